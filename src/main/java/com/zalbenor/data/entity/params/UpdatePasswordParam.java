/*
 * Holds the fields of a change-password request and serves two paths: one proves identity with the
 * old password, and the other uses a phone verification code together with its no value. Callers
 * run checkParam or checkPhoneParam first. Each returns the message of the first rule that fails,
 * or an empty string when every rule passes. getMap or getPhoneMap then turns the same fields into
 * the request map, marking the path with type "1" or "2".
 */
package com.zalbenor.data.entity.params;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class UpdatePasswordParam implements Serializable {

    private String newpassword;//新密码
    private String newpassword_verify;//新密码确认
    private String password;//老密码
    private String verifycode;
    private String no;

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public String getNewpassword_verify() {
        return newpassword_verify;
    }

    public void setNewpassword_verify(String newpassword_verify) {
        this.newpassword_verify = newpassword_verify;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * Old-password form: it carries password but not verifycode or no, and sends type "1". Unset
     * fields go in as null values, which HashMap accepts.
     */
    public Map<String, String> getMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("newpassword", this.newpassword);
        map.put("newpassword_verify", this.newpassword_verify);
        map.put("password", this.password);
        map.put("type","1");
        return map;
    }

    /**
     * Verification-code form: it carries verifycode and no instead of password, and sends type
     * "2".
     */
    public Map<String, String> getPhoneMap() {
        Map<String, String> map = new HashMap<>();
        map.put("newpassword", this.newpassword);
        map.put("newpassword_verify", this.newpassword_verify);
        map.put("verifycode", this.verifycode);
        map.put("no", this.no);
        map.put("type","2");
        return map;
    }

    /**
     * 校验验证码修改密码的参数，返回错误提示，全部通过时返回空串
     */
    public String checkPhoneParam() {
        // Matches any single character from U+4E00 to U+9FA5, the common CJK ideograph block;
        // find() later looks for one anywhere in the new password.
        String reg = "[\u4E00-\u9FA5]";
        Pattern pat = Pattern.compile(reg);
        // The checks run in a fixed order and only the first failure is reported, so a missing
        // code is reported before any problem with the password.
        if (verifycode == null || verifycode.isEmpty()) {
            return "请输入验证码";
        } else if (no == null || no.isEmpty()) {
            return "验证码已失效，请重新获取";
        } else if (newpassword == null || newpassword.isEmpty()) {
            return "请输入新密码";
        } else if (newpassword_verify == null || newpassword_verify.isEmpty()) {
            return "请再次输入新密码";
        } else if (!newpassword.equals(newpassword_verify)) {
            return "两次输入新密码不同，请重新输入";
        } else if (newpassword.length() < 6) {
            return "密码长度不能小于6个字符";
        } else if (newpassword.length() > 20) {
            return "密码长度不能大于20个字符";
        } else if (pat.matcher(newpassword).find()) {//是否包含中文
            return "密码不能包含中文";
        } else if (!newpassword.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[a-zA-Z0-9\\D]+$")) {
            return "格式错误，密码必须包含两种以上字符";
        }

        return "";
    }

    /**
     * 校验原密码修改密码的参数，返回错误提示，全部通过时返回空串
     */
    public String checkParam() {
        String reg = "[\u4E00-\u9FA5]";
        Pattern pat = Pattern.compile(reg);
        // Same rules as checkPhoneParam, except that the old password takes the place of the code
        // and no checks. The new password is never compared with the old one.
        if (password == null || password.isEmpty()) {
            return "请输入原密码";
        } else if (newpassword == null || newpassword.isEmpty()) {
            return "请输入新密码";
        } else if (newpassword_verify == null || newpassword_verify.isEmpty()) {
            return "请再次输入新密码";
        } else if (!newpassword.equals(newpassword_verify)) {
            return "两次输入新密码不同，请重新输入";
        } else if (newpassword.length() < 6) {
            return "密码长度不能小于6个字符";
        } else if (newpassword.length() > 20) {
            return "密码长度不能大于20个字符";
        } else if (pat.matcher(newpassword).find()) {//是否包含中文
            return "密码不能包含中文";
        } else if (!newpassword.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[a-zA-Z0-9\\D]+$")) {
            return "格式错误，密码必须包含两种以上字符";
        }

        return "";
    }
}
