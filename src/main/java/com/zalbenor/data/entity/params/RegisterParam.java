/*
 * Holds the sign-up form: phone, password and its repeat, a verification code with its random
 * string, and optional profile fields. checkRegisterParams reports errors in a SparseArray keyed
 * by field group, checkParams stops at the first error as one message, and getMapParams or
 * getMapByGson turn the object into a string map. Only checkParams compares password with
 * password_verify.
 */
package com.zalbenor.data.entity.params;

import android.util.SparseArray;

import com.frame.core.gson.GsonFactory;
import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RegisterParam implements Serializable {
    private String phone;//手机、账号
    private String password;//密码
    private String password_verify;//密码验证
    private String verifycode;//验证码
    private String no;//验证码随机字符串
    private String username;//用户名
    private String email;//邮箱
    private String realname;//真实名字
    private String wangwang;//网络昵称
    private int idtype;//证件类型
    private String idcard;//证件号码
    /**
     * 获取手机、账号
     * @return
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 设置手机、账号
     * @param phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 获取密码
     * @return
     */
    public String getPassword() {
        return password;
    }

    /**
     * 设置密码
     * @param password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 获取密码验证
     * @return
     */
    public String getPasswordVerify() {
        return password_verify;
    }

    /**
     * 设置密码验证
     * @param password_verify
     */
    public void setPasswordVerify(String password_verify) {
        this.password_verify = password_verify;
    }

    /**
     * 获取验证码
     * @return
     */
    public String getVerifycode() {
        return verifycode;
    }

    /**
     * 设置验证码
     * @param verifycode
     */
    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    /**
     * 获取验证码随机字符串
     * @return
     */
    public String getNo() {
        return no;
    }

    /**
     * 设置验证码随机字符串
     * @param no
     */
    public void setNo(String no) {
        this.no = no;
    }

    /**
     * 校验注册参数
     * @return
     */
    public  SparseArray<String> checkRegisterParams(){
        // Keys group the messages: 1 for the phone, 2 for the verification code, 3 for the
        // password. An empty array means every check passed, and each key holds at most one
        // message.
        SparseArray<String> result = new SparseArray<>();
        if (StringUtils.isEmpty(phone)) {
            result.put(1, "手机号不能为空");
        }else {
            if (!RegexUtils.isMobileSimple(phone)) {
                result.put(1, "手机号格式不正确");
            }
        }
        // A password shorter than 6 characters gets the length message; otherwise it is rejected
        // when RegexUtils.isMatch reports a match for either digit pattern.
        if (StringUtils.isEmpty(password)) {
            result.put(3, "密码不能为空");
        }else {
            if (password.length() < 6) {
                result.put(3, "密码不能小于6位");
            }else if (RegexUtils.isMatch("^\\d+$", password) || RegexUtils.isMatch("[0-9]{1,}", password)) {
                result.put(3,"密码必须字母数字组合");
            }
        }
        if (StringUtils.isEmpty(verifycode)) {
            result.put(2, "验证码不能为空");
        }else {
            // A code that was entered without its random string is reported under key 2 as
            // expired.
            if ( StringUtils.isEmpty(no)) {
                result.put(2, "验证码已过期，请重新获取");
            }
        }
        return result;
    }

    public String checkParams(){
        // Same checks in a fixed order, phone, password, repeat, then code, returning the first
        // message; "" means valid.
        if (StringUtils.isEmpty(phone)) {
            return "手机号不能为空";
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            return "手机号格式不正确";
        }
        if (StringUtils.isEmpty(password)) {
            return "密码不能为空";
        }
        if (password.length() < 6) {
            return "密码不能小于6位";
        }
        if (RegexUtils.isMatch("^\\d+$", password) || RegexUtils.isMatch("[0-9]{1,}", password)) {
            return "密码必须字母数字组合";
        }
        // Called on password, which is non-empty here, so a null password_verify gives the
        // mismatch message rather than an exception.
        if (!password.equals(password_verify)) {
            return "两次密码不相同";
        }
        if (StringUtils.isEmpty(verifycode)) {
            return "验证码不能为空";
        }
        if ( StringUtils.isEmpty(no)) {
            return "验证码已过期，请重新获取";
        }
        return "";
    }

    public Map<String,String> getMapParams(){
        Map<String,String> params = new HashMap<>();
        // The five sign-up values are always put, null included; optional fields are added only
        // when non-empty and idtype only when not 0, so idtype 1 becomes "1".
        params.put("phone",phone);
        params.put("password",password);
        params.put("password_verify",password_verify);
        params.put("verifycode",verifycode);
        params.put("no",no);
        if (!StringUtils.isEmpty(username)) {
            params.put("username",username);
        }
        if (!StringUtils.isEmpty(email)) {
            params.put("email",email);
        }
        if (!StringUtils.isEmpty(realname)) {
            params.put("realname",realname);
        }
        if (!StringUtils.isEmpty(wangwang)) {
            params.put("wangwang",wangwang);
        }
        if (idtype != 0){
            params.put("idtype",String.valueOf(idtype));
        }
        if (!StringUtils.isEmpty(idcard)) {
            params.put("idcard",idcard);
        }
        return  params;
    }

    public static Map<String,String> getMapByGson(RegisterParam registerParam) {
        // Serializes the whole object with the shared Gson instance and parses it back as a map,
        // so keys are the Java field names, such as password_verify, and the result depends on how
        // GsonFactory sets up Gson.
        String json=GsonFactory.getGson().toJson(registerParam);
        Map<String, String> map = GsonFactory.getGson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        return  map;
    }
}
