/*
 * Holds one page of supplier payment records, the PageBean paging fields plus a list of
 * SupplierCashBean, and carries it between Android components as a Parcelable. Its static methods
 * issue PaymentApi requests for the shop id that AppHelper.getShopId() returns. Two list queries
 * yield this bean, and three detail queries yield a single SupplierCashBean. Each method hands its
 * request to RxHelper.subscribe, which delivers the result to the caller's ResponseFlowable.
 */
package com.frame.core.model.supplier;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.PaymentApi;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

public class SupPaymentListBean extends PageBean {
    /**
     * Rebuilds the bean through the Parcel constructor, so fields are read in the same order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<SupPaymentListBean> CREATOR = new Parcelable.Creator<SupPaymentListBean>() {
        @Override
        public SupPaymentListBean createFromParcel(
                Parcel source) {
            return new SupPaymentListBean(
                    source);
        }

        @Override
        public SupPaymentListBean[] newArray(int size) {
            return new SupPaymentListBean[size];
        }
    };
    /**
     * 列表
     */
    private List<SupplierCashBean> data;
    
    public List<SupplierCashBean> getData() {
        return data;
    }

    public void setData(List<SupplierCashBean> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The PageBean fields go first and the list after. The Parcel constructor reads them back
        // in this same order, and changing the order on only one side would misread the stream.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    public SupPaymentListBean() {
    }
    
    protected SupPaymentListBean(Parcel in) {
        super(in);
        // A list that was null when writeTypedList wrote it comes back as null here, not as an
        // empty list.
        this.data = in.createTypedArrayList(SupplierCashBean.CREATOR);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * 获取供货商付款预付款列表
     */
    public static void getRePayList(int id, SupplierParams.GetRepay params,
                                    ResponseFlowable<SupPaymentListBean> observable) {
        // The supplier id and params.getParams() are passed together with the current shop id. The
        // other four methods follow the same pattern.
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .getSupRePayList(AppHelper.getShopId(), id, params.getParams()), observable);
    }
    
    /**
     * 获取供货商付款付款列表
     */
    public static void getPayList(int id, SupplierParams.GetRepay params,
                                  ResponseFlowable<SupPaymentListBean> observable) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .getSupPayList(AppHelper.getShopId(), id, params.getParams()), observable);
    }
    
    /**
     * 获取供货商付款预付款详情
     */
    public static void getRePayInfo(int id, ResponseFlowable<SupplierCashBean> observable) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .getSupRePayInfo(AppHelper.getShopId(), id), observable);
    }
    
    /**
     * 获取供货商付款付款详情
     */
    public static void getPayInfo(int id, ResponseFlowable<SupplierCashBean> observable) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .getSupPayInfo(AppHelper.getShopId(), id), observable);
    }
    
    /**
     * 获取供货商应收账款详情（快速应收账款）
     */
    public static void getCollectionInfo(int id, ResponseFlowable<SupplierCashBean> observable) {
        RxHelper.subscribe(RetroFactory.custom(PaymentApi.class)
                .getCollectionInfo(AppHelper.getShopId(), id), observable);
    }
}
