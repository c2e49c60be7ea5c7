/*
 * Holds one page of supplier discount entries, the PageBean fields plus DiscountGoodsBean items,
 * and parcels it the same way as the other list beans here. Its static methods call ShopApi to
 * fetch, upload, import from a file and delete supplier discounts. Each method passes its request
 * to RxHelper.subscribe with the caller's ResponseFlowable.
 */
package com.frame.core.model.supplier;

import android.os.Parcel;
import android.os.Parcelable;

import com.frame.core.AppHelper;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.RetroFactory;
import com.frame.core.request.RxHelper;
import com.frame.core.request.api.ShopApi;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageBean;
import com.frame.core.request.flowable.ResponseFlowable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 供货商折扣列表
 */
public class SupplierDiscountListBean extends PageBean {
    /**
     * Rebuilds through the protected Parcel constructor, which reads the PageBean fields and then
     * the DiscountGoodsBean list.
     */
    public static final Parcelable.Creator<SupplierDiscountListBean> CREATOR = new Parcelable.Creator<SupplierDiscountListBean>() {
        @Override
        public SupplierDiscountListBean createFromParcel(Parcel source) {
            return new SupplierDiscountListBean(source);
        }
        
        @Override
        public SupplierDiscountListBean[] newArray(int size) {
            return new SupplierDiscountListBean[size];
        }
    };
    /**
     * 列表
     */
    private List<DiscountGoodsBean> data;
    
    public List<DiscountGoodsBean> getData() {
        return data;
    }
    
    public void setData(List<DiscountGoodsBean> data) {
        this.data = data;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor: PageBean fields first, then the typed
        // list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }
    
    protected SupplierDiscountListBean(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(DiscountGoodsBean.CREATOR);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * 获取供货商折扣列表
     */
    public static void getSupplierDisGoods(SupplierParams.GetDiscount params,
                                           ResponseFlowable<SupplierDiscountListBean> observer) {
        // Unlike the other methods here, the shop id comes from params.getShop_id() rather than
        // AppHelper.getShopId(), so the caller chooses the shop.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .getSupplierDiscount(params.getShop_id(), params.getParams()), observer);
    }
    
    /**
     * 上传供货商折扣
     */
    public static void uploadSupplierDiscount(SupplierParams.UploadDiscount2 params,
                                              ResponseFlowable<EmptyEntity> observer) {
        // The params object itself is handed to ShopApi, not a map built by getParams().
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .uploadSupplierDiscount(AppHelper.getShopId(), params), observer);
    }
    
    /**
     * 上传供货商折扣文件
     */
    public static void uploadSupplierDiscountTxT(int supplierId, MultipartBody.Part params,
                                                 ResponseFlowable<List<SupplierGoodsListBean.SupplierGoodsBean>> observer) {
        // params is a multipart file part, and the reply is a list of SupplierGoodsBean rather
        // than a discount page.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .uploadSupplierDiscountTxT(AppHelper.getShopId(), supplierId, params), observer);
    }
    
    /**
     * 删除供货商折扣
     * @param skuids sku ids
     */
    public static void deleteSupplierDiscount(int sid, int type, String skuids,
                                              ResponseFlowable<EmptyEntity> observer) {
        // skuids carries all the sku ids in one string. sid and type are passed through unchanged
        // along with the shop id.
        RxHelper.subscribe(RetroFactory.custom(ShopApi.class)
                .deleteSupplierDiscount(AppHelper.getShopId(), sid, type, skuids), observer);
    }
}
