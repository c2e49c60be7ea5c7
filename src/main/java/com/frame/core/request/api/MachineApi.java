package com.frame.core.request.api;

import com.frame.core.model.devices.TemplateModel;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @Description 设备
 */
public interface MachineApi {

    /**
     * 根据id获得打印机权限
     */
    @GET("machine/v2/merchant/shops/printers")
    Flowable<MachineBean> getPrinterStatus(@Query("id") int id, @Query("shopid") int shopid);

    /**
     * 获得云打印机
     */
    @GET("machine/v2/merchant/shops/{shopId}/printers")
    Flowable<List<MachineBean>> getShopPrinters(@Path("shopId") int shopId);

    /**
     * 修改打印机
     */
    @PUT("machine/v2/machines/shop/{shopId}/printer/update")
    @FormUrlEncoded
    Flowable<MachineBean> updateShopPrinter(@Path("shopId") int shopId, @FieldMap Map<String, String> map);

    /**
     * 云打印
     */
    @POST("machine/v2/machines/printer/yun")
    @FormUrlEncoded
    Flowable<EmptyEntity> printYun(@FieldMap Map<String, String> map);

    /**
     * 获取自定义模版列表
     */
    @GET("machine/v2/user/print/template/list")
    Flowable<PageEntity<List<TemplateModel>>> getCustomTemplateList(@QueryMap Map<String, Object> map);

    /**
     * 查看ERP设备sn码是否绑定了三方的探测器和秤和PADSn码
     */
    @GET("machine/v2/machine/pad/{machineSn}/exist")
    Flowable<Map<String, String>> checkMachineExist(@Path("machineSn") String sn, @Query("phone") String phone);
}
