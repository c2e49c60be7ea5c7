/*
 * Holds the phone, verification code, its no value and the new password for a password reset,
 * validates them and builds the reset request. checkForgotPawParam reports one error per field,
 * while checkParam returns only the first failure. getForgotPawParam builds the request map from
 * the same fields.
 */
package com.zalbenor.data.entity.params;

import android.util.SparseArray;

import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ForgotPasswordParam implements Serializable {
    //手机号
    private String phone;
    //验证码
    private String verifyCode;
    //密码
    private String password;

    /**
     * Required by checkForgotPawParam: if a code of six or more characters is entered but this
     * value is empty, the code is reported as expired.
     */
    private String no;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Map<String, String> getForgotPawParam() {
        Map<String, String> map = new HashMap<>();

        // Every field is put even when null; the password fills both the new and the confirm keys,
        // and type is always "2".
        map.put("phone", phone);
        map.put("newpassword", password);
        map.put("newpassword_verify", password);
        map.put("verifycode", verifyCode);
        map.put("no", no);
        map.put("type", "2");

        return map;
    }

    /**
     * Keys errors by field (1 phone, 2 code, 3 password) with at most one message each; an empty
     * array means all checks passed.
     */
    public SparseArray<String> checkForgotPawParam() {

        SparseArray<String> arrays = new SparseArray<>();
        // Matches a single character in the CJK range 4E00 to 9FA5 and is used to reject Chinese
        // characters in passwords.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        if (StringUtils.isEmpty(phone)) {
            arrays.put(1, "手机号码不能为空");
        } else if (!RegexUtils.isMobileSimple(phone)) {
            arrays.put(1, "手机号码格式错误");
        }

        if (StringUtils.isEmpty(verifyCode)) {
            arrays.put(2, "验证码不能为空");
        } else if (verifyCode.length() < 6) {
            arrays.put(2, "验证码错误");
        } else if (StringUtils.isEmpty(no)) {
            arrays.put(2, "验证码失效");
        }

        if (StringUtils.isEmpty(password)) {
            arrays.put(3, "密码不能为空");
        } else if (password.length() < 6) {
            arrays.put(3, "密码长度不能小于6个字符");
        } else if (password.length() > 20) {
            arrays.put(3, "密码长度不能大于20个字符");
        } else if (p.matcher(password).find()) {
            arrays.put(3, "密码不能包含中文");
        } else if (!password.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[a-zA-Z0-9\\D]+$")) {
            arrays.put(3, "格式错误，密码必须包含两种以上字符");
        }

        return arrays;
    }

    /**
     * Stops at the first failure and returns an empty string when all checks pass; the phone is
     * checked only for having 11 characters, and the code only for being present.
     */
    public String checkParam() {

        String errorMsg = "";
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        if (StringUtils.isEmpty(phone)) {
            errorMsg = "手机号码不能为空";
        } else if (phone.length() != 11) {
            errorMsg = "手机号码格式错误";
        } else if (StringUtils.isEmpty(verifyCode)) {
            errorMsg = "验证码不能为空";
        } else if (StringUtils.isEmpty(password)) {
            errorMsg = "密码不能为空";
        } else if (password.length() < 6) {
            errorMsg = "密码长度不能小于6个字符";
        } else if (password.length() > 20) {
            errorMsg = "密码长度不能大于20个字符";
        } else if (p.matcher(password).find()) {
            errorMsg = "密码不能包含中文";
        } else if (!password.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[a-zA-Z0-9\\D]+$")) {
            errorMsg = "格式错误，密码必须包含两种以上字符";
        }

        return errorMsg;
    }
}
