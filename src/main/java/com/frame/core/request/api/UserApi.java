/*
 * Declares Retrofit endpoints for user accounts, sessions, profile and password, roles, merchants,
 * the home page, feedback and service packages. Every method returns an RxJava Flowable, so no
 * request runs until it is subscribed. Login and refreshToken both yield a TokenBean. The
 * verification-code calls send a phone number, a captcha and a key in form fields, and
 * updatePawVerify documents that key as the picture captcha key. Parameters travel in several
 * ways: form fields, paths, query strings and JSON bodies. updateUserData and addMerchantUser are
 * PUTs that carry their data in the query string rather than the body.
 */
package com.frame.core.request.api;

import com.frame.core.model.HomeIndexBean;
import com.frame.core.model.machine.MerchantDetailBean;
import com.frame.core.model.machine.MerchantProfileBean;
import com.frame.core.model.machine.MerchantUserListBean;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.model.machine.ProterBean;
import com.frame.core.model.user.PicVerifycodeBean;
import com.frame.core.model.user.RoleInfoBean;
import com.frame.core.model.user.RolesBean;
import com.frame.core.model.user.ServicePackageBean;
import com.frame.core.model.user.ServicesBean;
import com.frame.core.model.user.TokenBean;
import com.frame.core.model.user.VerifycodeBean;
import com.frame.core.request.entity.EmptyEntity;

import io.reactivex.Flowable;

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
 * 用户信息Api
 *
 */
public interface UserApi {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/v2/login")
    Flowable<TokenBean> login(@FieldMap Map<String,String> map);

    /**
     * 登录验证码
     *
     * @param phone         账号
     * @param captchaNumber 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("user/v2/login/verifycode")
    Flowable<VerifycodeBean> loginVerifyCode(@Field("phone") String phone, @Field("captcha") String captchaNumber, @Field("key") String captchaKey);

    /**
     * 用户注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/v2/register")
    Flowable<EmptyEntity> register(@FieldMap Map<String,String> map);

    /**
     * 用户注册验证码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("user/v2/register/verifycode")
    Flowable<VerifycodeBean> verifyCode(@Field("phone") String phone, @Field("captcha") String captchaNumber, @Field("key") String captchaKey);

    /**
     * 退出登录
     */
    @POST("user/v2/logout")
    Flowable<EmptyEntity> loginOut();
    /**
     * 获取用户信息
     */
    @GET("user/v2/profile")
    Flowable<ProfileBean> getUserData();

    /**
     *  checkLogin 验证token是否有效
     */
    @GET("user/v2/pad/login/check/{userId}")
    Flowable<EmptyEntity> checkLogin( @Path("userId") int userId);

    /**
     * 修改用户信息
     */
    @PUT("user/v2/profile")
    Flowable<ProfileBean> updateUserData(@QueryMap Map<String, String> params);

    /**
     * 修改用户密码
     */
    @FormUrlEncoded
    @PUT("user/v2/profile/password")
    Flowable<EmptyEntity> updateUserPassword(@FieldMap Map<String, String> params);

    /**
     * 获取用户权限
     */
    @GET("user/v2/profile/merchant/permissions")
    Flowable<ProfileBean> getMerchantPermission();


    /**
     * 获取空白的人员权限信息
     */
    @GET("user/v2/roles")
    Flowable<List<RolesBean>> getRoles();

    /**
     * 获取人员权限
     * @param id 权限的id
     */
    @GET("user/v2/roles/{id}")
    Flowable<RoleInfoBean> getRoleInfo(@Path("id") Integer id);

    /**
     * 获取用户店铺信息
     */
    @GET("user/v2/profile/shops")
    Flowable<ResponseBody> getShops();

    /**
     * 商户详情
     */
    @GET("user/v2/profile/app/merchant")
    Flowable<MerchantDetailBean> getAppMerchantDetail();

    /**
     * 商户列表
     */
    @GET("user/v2/profile/merchants")
    Flowable<MerchantProfileBean> getProfileMerchants();

    /**
     * 发送验证码
     *
     * @param map 请求参数
     * @return
     */
    @POST("user/v2/order/online/refund/verifycode")
    Flowable<VerifycodeBean> onlineRefundVerifyCode(@QueryMap Map<String, Object> map);

    /**
     * 获取验证码图片
     *
     * @return
     */
    @GET("user/v2/captcha")
    Flowable<PicVerifycodeBean> picVerifyCode();

    /**
     * 修改密码，发送短信回调
     *
     * @param phone       电话
     * @param smsCaptcha  短信验证码
     * @param captchaKey  图片验证码key
     * @return 此回调返回验证码
     */
    @FormUrlEncoded
    @POST("user/v2/profile/password/verifycode")
    Flowable<VerifycodeBean> updatePawVerify(@Field("phone") String phone, @Field("captcha") String smsCaptcha, @Field("key") String captchaKey);

    /**
     * 刷新token
     */
    @FormUrlEncoded
    @PUT("user/v2/token/refresh")
    Flowable<TokenBean> refreshToken(@Field("expire") int expire);

    /**
     * 微信返回code 上传到服务器上
     */
    @FormUrlEncoded
    @POST("user/v2/wechat/authorization")
    Flowable<EmptyEntity> wxAuthorization(@Field("code") String expire, @Field("phone") String phone);

    /**
     * Sends isDefault as the "is_default" query value. Only the content part of the home index
     * model is deserialized.
     */
    @GET("user/v2/home/index")
    Flowable<HomeIndexBean.Content> homeIndex(@Query("is_default") int isDefault);

    /**
     * The map is sent as the request body through the configured converter. It does not go as form
     * fields or query values, as the other PUT calls here do.
     */
    @PUT("user/v2/home/update")
    Flowable<EmptyEntity> homeUpdate(@Body Map<String, String> map);

    /**
    * 新增人员
    */
    @PUT("user/v2/merchant/users")
    Flowable<EmptyEntity> addMerchantUser(@QueryMap Map<String, String> map);

    /*
    * 获取人员信息
    * */
    @GET("user/v2/merchant/users")
    Flowable<MerchantUserListBean> getMerchantUser(@QueryMap Map<String, Object> map);

    /*用户反馈*/
    @FormUrlEncoded
    @POST("user/v2/feedback/userfeedback")
    Flowable<EmptyEntity> feedback(@Field("type") int type, @Field("content") String content);

    /**
     * Takes no arguments, so nothing in the request itself selects which detail record is
     * returned.
     */
    @GET("user/v2/merchant/data/proter/detail")
    Flowable<ProterBean> proterDetail();

    @GET("user/v2/servicepackages")
    Flowable<List<ServicePackageBean>> getServicePackages(@Query("type") Integer integer);

    @GET("user/v2/servicepackages/{id}")
    Flowable<ServicesBean> getServices(@Path("id") Integer id);

    /**
     * Both ids are sent as query values. The reply is typed as Object, so callers get only a
     * generic converted structure and in practice can rely only on whether the call succeeded.
     */
    @GET("user/v2/home/updateReminderRecord")
    Flowable<Object> updateReminderRecord(@Query("users_id")int usersId,@Query("homes_id") int homesId);

}
