/*
 * Declares Retrofit endpoints that list a shop's printers and update one printer's settings, with
 * results parsed into MachineBean.
 */
package com.zalbenor.business.basic.net.api;

import com.zalbenor.business.basic.model.machine.MachineBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Des: 关联设备
 */
public interface MachineService {

    @GET("machine/v1/merchant/shops/{shopId}/printers")
    Observable<List<MachineBean>> getShopPrinters(@Path("shopId") int shopId, @Header("x-merchant-id") String merchantId);

    /**
     * Both update methods send a form-encoded PUT to the same path. This one always sends
     * machinesn and alias, while updateShopPrinter sends whatever fields its map holds.
     */
    @FormUrlEncoded
    @PUT("machine/v1/machines/shop/{shopId}/printer/update")
    Observable<MachineBean> updateMachineInfo(@Path("shopId") int shopId, @Field("machinesn") String machineId
            , @Field("alias") String alias);

    @FormUrlEncoded
    @PUT("machine/v1/machines/shop/{shopId}/printer/update")
    Observable<MachineBean> updateShopPrinter(@Path("shopId") int shopId, @FieldMap Map<String, String> fieldMap);

}
