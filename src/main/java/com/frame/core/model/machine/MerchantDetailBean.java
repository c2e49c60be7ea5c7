/*
 * Models one merchant's detail record and carries it across Android components as a Parcelable. A
 * single static call fetches the record through the UserApi interface and hands the result to a
 * caller-supplied ResponseFlowable. writeToParcel and the Parcel constructor form a pair, and each
 * must match the other value for value and position for position. The nested ServiceBean keeps its
 * own pair under the same rule.
 */
package com.frame.core.model.machine;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.model.user.ServicePackageBean;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.UserApi;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

/**
 * Merchant detail: the MerchantsBean fields plus service packages and the current service. The
 * parcel holds the parent's fields first, then service_packages and area_id. service is not written, so it is
 * null on any copy made from a Parcel.
 */
public class MerchantDetailBean extends MerchantsListBean.MerchantsBean {

    /**
     * id : 3
     * name : 11
     * created_at : 2017-07-10 10:22:14
     * updated_at : 2017-07-10 10:22:26
     * merchant_config : {"id":2,"cloud_status":1,"pay_status":2,"loan_status":0}
     * cloud_id : 2
     * service : {"id":16,"merchantid":3,"service_package_id":7,"starttime":"2017-07-10 10:22:26","endtime":"2018-07-09 10:22:26","created_at":"2017-07-10 10:22:26","updated_at":"2017-07-10 10:22:26","deleted_at":null,"service_package_name":"体验版"}
     */

    private List<ServicePackageBean> service_packages;
    /**
     * Has a getter but no setter. In the shown code only the Parcel constructor assigns it, so a
     * bean made by the no-arg constructor starts at 0.
     */
    private int area_id;

    public int getArea_id() {
        return area_id;
    }

    public List<ServicePackageBean> getService_packages() {
        return service_packages;
    }

    public void setService_packages(List<ServicePackageBean> service_packages) {
        this.service_packages = service_packages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList records the list length first, or -1 for a null list, and then writes
        // each element through its own writeToParcel. That lets createTypedArrayList in the
        // constructor rebuild the list. A null list therefore comes back null rather than empty.
        dest.writeTypedList(this.service_packages);
        // area_id must stay after the list, because the reader pulls the list first and then this
        // int.
        dest.writeInt(this.area_id);
    }

    public MerchantDetailBean() {
    }

    protected MerchantDetailBean(Parcel in) {
        // super(in) must run first because the parent's writeToParcel put its values at the front.
        // Reading the list before it would consume the parent's bytes as list data.
        super(in);
        this.service_packages = in.createTypedArrayList(ServicePackageBean.CREATOR);
        this.area_id = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name when unparcelling a MerchantDetailBean,
     * including one held in a typed list inside another Parcelable.
     */
    public static final Creator<MerchantDetailBean> CREATOR = new Creator<MerchantDetailBean>() {
        @Override
        public MerchantDetailBean createFromParcel(Parcel source) {
            return new MerchantDetailBean(source);
        }

        @Override
        public MerchantDetailBean[] newArray(int size) {
            return new MerchantDetailBean[size];
        }
    };

    /**
     * <p>获取商铺详情
     */
    public static void getAppMerchantDetail(ResponseFlowable<MerchantDetailBean> observer) {
        // Takes no merchant id. The request is built with no arguments from UserApi through
        // RetroFactory.custom, and RxHelper.subscribe connects it to the observer, which is typed
        // to receive a MerchantDetailBean.
        RxHelper.subscribe(RetroFactory.custom(UserApi.class).getAppMerchantDetail(), observer);
    }

    private ServiceBean service;

    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are in the parcel. This override fixes
        // that value for the subclass regardless of what the parent returns.
        return 0;
    }

    /**
     * Its only constructor is the protected Parcel one, so plain new from outside the package or a
     * subclass is not available.
     */
    public static class ServiceBean implements Parcelable {
        /**
         * id : 16
         * merchantid : 3
         * service_package_id : 7
         * starttime : 2017-07-10 10:22:26
         * endtime : 2018-07-09 10:22:26
         * created_at : 2017-07-10 10:22:26
         * updated_at : 2017-07-10 10:22:26
         * deleted_at : null
         * service_package_name : 体验版
         */

        private int id;
        private int merchantid;
        private int service_package_id;
        private String starttime;
        private String endtime;
        private String created_at;
        private String updated_at;
        /**
         * Typed Object, matching the null in the sample. It is not among the eight values written
         * to or read from the parcel, so a copy rebuilt from a Parcel holds null here.
         */
        private Object deleted_at;
        private String service_package_name;

        /**
         * Reads three ints and then five strings, in the same order writeToParcel writes them. Any
         * value added to one method needs the matching call at the same position in the other, or
         * every later value shifts.
         */
        protected ServiceBean(Parcel in) {
            this.id = in.readInt();
            this.merchantid = in.readInt();
            this.service_package_id = in.readInt();
            this.starttime = in.readString();
            this.endtime = in.readString();
            this.created_at = in.readString();
            this.updated_at = in.readString();
            this.service_package_name = in.readString();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMerchantid() {
            return merchantid;
        }

        public void setMerchantid(int merchantid) {
            this.merchantid = merchantid;
        }

        public int getService_package_id() {
            return service_package_id;
        }

        public void setService_package_id(int service_package_id) {
            this.service_package_id = service_package_id;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        public String getService_package_name() {
            return service_package_name;
        }

        public void setService_package_name(String service_package_name) {
            this.service_package_name = service_package_name;
        }




        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.merchantid);
            dest.writeInt(this.service_package_id);
            dest.writeString(this.starttime);
            dest.writeString(this.endtime);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.service_package_name);
        }

        public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
            @Override
            public ServiceBean createFromParcel(Parcel source) {
                return new ServiceBean(source);
            }

            @Override
            public ServiceBean[] newArray(int size) {
                return new ServiceBean[size];
            }
        };
    }
}
