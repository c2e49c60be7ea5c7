/*
 * Declares the user-side HTTP API under the user/v1/ path as a Retrofit interface. Retrofit builds
 * the implementation, and each method only describes one request, which is sent when the returned
 * RxJava Observable is subscribed. The captcha, SMS-code, login, register and token-refresh calls
 * handle sign-in. The other calls read or change profile, home page, service package, role, staff,
 * ranking and feedback data. Calls that declare EmptyEntity match what NoBodyConverterFactory
 * returns for empty or non-JSON replies. getShops returns the raw ResponseBody, so its caller must
 * parse and close it. Nothing here enforces an order of calls.
 */
package com.zalbenor.business.basic.net.api;

import com.zalbenor.business.basic.model.HomeIndexBean;
import com.zalbenor.business.basic.model.ProterBean;
import com.zalbenor.business.basic.model.machine.MerchantDetailBean;
import com.zalbenor.business.basic.model.machine.MerchantProfileBean;
import com.zalbenor.business.basic.model.machine.MerchantUserListBean;
import com.zalbenor.business.basic.model.machine.ProfileBean;
import com.zalbenor.business.basic.model.shop.ShopStaffListBean;
import com.zalbenor.business.basic.model.user.PicVerifycodeBean;
import com.zalbenor.business.basic.model.user.RoleInfoBean;
import com.zalbenor.business.basic.model.user.RolesBean;
import com.zalbenor.business.basic.model.user.ServicePackageBean;
import com.zalbenor.business.basic.model.user.ServicesBean;
import com.zalbenor.business.basic.model.user.TokenBean;
import com.zalbenor.business.basic.model.user.VerifycodeBean;
import com.zalbenor.business.basic.net.EmptyEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The annotations decide where each parameter goes, not the Java names: wxAuthorization sends its
 * key argument as the code field and number as phone. FormUrlEncoded calls send Field and FieldMap
 * values as a form body. updateUserData and addMerchantUser put their maps into the query string
 * of a PUT, and homeUpdate passes its map to the body converter. getMerchantUser and shopStaff use
 * the same merchant/users path and differ only in the result type. Retrofit rejects a null Path
 * id, leaves out a null Query value, and rejects null keys or values in QueryMap and FieldMap.
 */
public interface UserService {

    /**
     * 获取图片验证码
     */
    @GET("user/v1/captcha")
    Observable<PicVerifycodeBean> picVerifyCode();

    /**
     * 获取登录验证码
     */
    @POST("user/v1/login/verifycode")
    @FormUrlEncoded
    Observable<VerifycodeBean> loginVerifyCode(@Field("phone") String phone, @Field("captcha") String captcha, @Field("key") String key);

    /**
     * 登录
     */
    @POST("user/v1/login")
    @FormUrlEncoded
    Observable<TokenBean> login(@FieldMap Map<String, String> params);

    /**
     * 注册
     */
    @POST("user/v1/register")
    @FormUrlEncoded
    Observable<EmptyEntity> register(@FieldMap Map<String, String> params);


    /**
     * 刷新
     */
    @PUT("user/v1/token/refresh")
    @FormUrlEncoded
    Observable<TokenBean> refreshToken(@Field("expire") int expire);


    /**
     * 首页，获取首页内容
     */
    @GET("user/v1/home/index")
    Observable<HomeIndexBean.Content> homeIndex(@Query("is_default") int index);

    /**
     * 首页，个性设置
     */
    @PUT("user/v1/home/update")
    Observable<EmptyEntity> homeUpdate(@Body Map<String, String> map);



    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("user/v1/register/verifycode")
    Observable<VerifycodeBean> verifyCode(@Field("phone") String phone, @Field("captcha") String captcha, @Field("key") String key);

    /**
     * 获取短信验证码，修改密码
     */
    @FormUrlEncoded
    @POST("user/v1/profile/password/verifycode")
    Observable<VerifycodeBean> updatePawVerify(@Field("phone") String phone, @Field("captcha") String captcha, @Field("key") String key);

    /**
     * 修改用户资料
     */
    @PUT("user/v1/profile")
    Observable<ProfileBean> updateUserData(@QueryMap Map<String, String> map);

    /**
     * 用户意见反馈
     *
     * @param type    类别
     * @param content 反馈内容
     */
    @POST("user/v1/feedback/userfeedback")
    @FormUrlEncoded
    Observable<EmptyEntity> feedback(@Field("type") int type, @Field("content") String content);

    /**
     * 获取服务详情
     *
     * @param id int 服务详情ID从服务列表接口获取
     */
    @GET("user/v1/servicepackages/{id}")
    Observable<ServicesBean> getServices(@Path("id") Integer id);

    /**
     * 获取个人资料
     */
    @GET("user/v1/profile")
    Observable<ProfileBean> getMerchantInfo();

    /**
     * 获取商家服务包列表
     */
    @GET("user/v1/servicepackages")
    Observable<List<ServicePackageBean>> getServicePackages(@Query("type") Integer type);

    /**
     * 设置密码
     */
    @PUT("user/v1/profile/password")
    @FormUrlEncoded
    Observable<EmptyEntity> updateUserPassword(@FieldMap Map<String, String> params);

    /**
     * 退出
     */
    @POST("user/v1/logout")
    Observable<EmptyEntity> loginOut();

    /**
     * 商户详情
     */
    @GET("user/v1/profile/app/merchant")
    Observable<MerchantDetailBean> getAppMerchantDetail();

    /**
     * 获取商家可访问的所有店铺
     */
    @GET("user/v1/profile/shops")
    Observable<ResponseBody> getShops();

    /**
     * 获取商户资料
     */
    @GET("user/v1/profile/merchants")
    Observable<MerchantProfileBean> getProfileMerchants();

    /**
     * 获取角色列表
     */
    @GET("user/v1/roles")
    Observable<List<RolesBean>> getRoles();

    /**
     * 获取角色详情
     */
    @GET("user/v1/roles/{id}")
    Observable<RoleInfoBean> getRoleInfo(@Path("id") Integer id);


    /**
     * 添加商户员工
     */
    @PUT("user/v1/merchant/users")
    Observable<EmptyEntity> addMerchantUser(@QueryMap Map<String, String> params);

    /**
     * 商户员工列表
     */
    @GET("user/v1/merchant/users")
    Observable<MerchantUserListBean> getMerchantUser(@QueryMap Map<String, String> params);

    /**
     * 获取排行列表
     */
    @GET("user/v1/merchant/data/proter/detail")
    Observable<ProterBean> proterDetail();

    /**
     * 获取权限
     */
    @GET("user/v1/profile/merchant/permissions")
    Observable<ProfileBean> getMerchantPermission();


    /**
     * 商家员工列表
     */
    @GET("user/v1/merchant/users")
    Observable<ShopStaffListBean> shopStaff(@QueryMap Map<String, Object> map);

    /**
     * 微信授权
     */
    @POST("user/v1/wechat/authorization")
    @FormUrlEncoded
    Observable<EmptyEntity> wxAuthorization(@Field("code") String key, @Field("phone") String number);
}
