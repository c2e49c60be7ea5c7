/*
 * Holds form input for account flows (profile update, password change, password reset,
 * registration and error reporting) as serializable beans, and turns each bean into a string-keyed
 * map of request parameters. A caller fills a bean through its setters, runs its check method
 * where one exists, and then calls the map builder. The check methods and the map builders are
 * independent, so nothing stops a map being built from unchecked input, and validation has to be
 * called first. A check passes when it returns an empty string or an empty SparseArray. The
 * password rules (6 to 20 characters, no Chinese characters, at least two of digits, letters and
 * other characters) are repeated in UpdatePwd and ForgotPwd rather than shared, and Register
 * applies its own smaller set, so a rule change must be made in each copy.
 */
package com.frame.core.params;

import android.util.SparseArray;

import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Only a namespace for the nested static classes; it holds no state of its own.
 */
public class UserParams {
    /**
     * Profile-update input; getParams sends only the fields that have been set.
     */
    public static class UpdateInfo implements Serializable{
        private String username;
        private String realname;
        private String wangwang;
        /**
         * A primitive int defaults to 0, and getParams treats 0 as unset.
         */
        private int idtype;
        private String idcard;
        private String versionNo;
        private String machineSn;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getWangwang() {
            return wangwang;
        }

        public void setWangwang(String wangwang) {
            this.wangwang = wangwang;
        }

        public int getIdtype() {
            return idtype;
        }

        public void setIdtype(int idtype) {
            this.idtype = idtype;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getMachineSn() {
            return machineSn;
        }

        public void setMachineSn(String machineSn) {
            this.machineSn = machineSn;
        }

        /**
         * Builds the update request and skips null strings, so fields left unset are not sent. It
         * renames versionNo and machineSn to the snake-case keys version_no and machine_sn. An
         * empty string is still sent, because only null is tested.
         */
        public Map<String,String> getParams(){
            Map<String,String> map =new HashMap<>();
            if(username!=null)
                map.put("username",username);
            if(realname!=null)
                map.put("realname",realname);
            if(wangwang!=null)
                map.put("wangwang",wangwang);
            // An idtype of 0 counts as unset, so a type code of 0 can never be sent; an idtype of
            // 3 becomes the string "3".
            if(idtype!=0)
                map.put("idtype",idtype+"");
            if(idcard!=null)
                map.put("idcard",idcard);
            if(versionNo!=null)
                map.put("version_no",versionNo);
            if(machineSn!=null)
                map.put("machine_sn",machineSn);
            return map;
        }
    }

    /**
     * Password-change input for two paths: by old password (checkParam then getParams, type "1")
     * or by phone verification code (checkPhoneParam then getPhoneMap, type "2").
     */
    public static class UpdatePwd implements Serializable{
        private String newpassword;
        private String newpassword_verify;
        private String password;
        private String verifycode;
        /**
         * Paired with verifycode; when it is empty, checkPhoneParam reports the code as expired
         * and asks for a new one.
         */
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
         * Request for changing the password with the old one; verifycode and no are left out and
         * type is fixed to "1". Null fields go in as null values, which HashMap allows, so
         * checkParam should pass first.
         */
        public Map<String,String> getParams(){
            Map<String,String> map =new HashMap<>();
            map.put("newpassword",newpassword);
            map.put("newpassword_verify",newpassword_verify);
            map.put("password",password);
            map.put("type","1");
            return map;
        }

        /**
         * Validates the phone path and returns the message of the first rule that fails, or ""
         * when all pass. The checks run in order, so for newpassword "abc" with confirmation "abd"
         * the mismatch message wins over the length message.
         */
        public String checkPhoneParam(){
            String msg="";
            // Matches any single character in the CJK Unified Ideographs range and backs the
            // no-Chinese rule; it is compiled anew on every call.
            Pattern pattern=Pattern.compile("[\u4e00-\u9fa5]");

            if(verifycode==null||verifycode.isEmpty())
                msg="请输入验证码";
            else if (no==null||no.isEmpty())
                msg="验证码已失效，请重新获取";

             else if (newpassword==null||newpassword.isEmpty()) {
                msg="请输入新密码";
            } else if (newpassword_verify==null||newpassword_verify.isEmpty()) {
                msg="请再次输入新密码";
            } else if (!newpassword.equals(newpassword_verify)) {
                msg="两次输入新密码不同，请重新输入";
            } else if (newpassword.length()<6) {
                msg="密码长度不能小于6个字符";
            } else if (newpassword.length()>20) {
                msg="密码长度不能大于20个字符";
            } else if (pattern.matcher(newpassword).find()) {
                msg="密码不能包含中文";
            } else if (!newpassword.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[a-zA-Z0-9\\D]+$")) {
                msg="格式错误，密码必须包含两种以上字符";
            }
            return msg;
        }


        /**
         * Request for the verification-code path: sends verifycode and no in place of the old
         * password, with type "2".
         */
        public Map<String,String> getPhoneMap(){
            Map<String,String> map =new HashMap<>();
            map.put("newpassword",newpassword);
            map.put("newpassword_verify",newpassword_verify);
            map.put("verifycode",verifycode);
            map.put("no",no);
            map.put("type","2");
            return map;
        }

        /**
         * Runs the same rule chain as checkPhoneParam, except that the first step requires the old
         * password instead of the code and no.
         */
        public String checkParam(){
            String msg="";
            Pattern pattern=Pattern.compile("[\u4e00-\u9fa5]");
            if (password==null||password.isEmpty()) {
                msg="请输入原密码";
            } else if (newpassword==null||newpassword.isEmpty()) {
                msg="请输入新密码";
            } else if (newpassword_verify==null||newpassword_verify.isEmpty()) {
                msg="请再次输入新密码";
            } else if (!newpassword.equals(newpassword_verify)) {
                msg="两次输入新密码不同，请重新输入";
            } else if (newpassword.length()<6) {
                msg="密码长度不能小于6个字符";
            } else if (newpassword.length()>20) {
                msg="密码长度不能大于20个字符";
            } else if (pattern.matcher(newpassword).find()) {
                msg="密码不能包含中文";
            } else if (!newpassword.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[a-zA-Z0-9\\D]+$")) {
                msg="格式错误，密码必须包含两种以上字符";
            }

            return msg;
        }
    }

    /**
     * Password-reset input keyed by phone number and verification code; the new password is
     * entered only once.
     */
    public static class ForgotPwd implements Serializable{
        private String no;
        private String phone;
        private String verifyCode;//验证码
        private String password;//新密码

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


        /**
         * Sends password as both newpassword and newpassword_verify, so the two always agree. The
         * keys and type "2" match UpdatePwd.getPhoneMap, with phone added.
         */
        public Map<String,String> getParams(){
            Map<String,String> map =new HashMap<>();
            map.put("phone",phone);
            map.put("newpassword",password);
            map.put("newpassword_verify",password);
            map.put("verifycode",verifyCode);
            map.put("no",no);
            map.put("type","2");
            return map;
        }

        /**
         * Checks phone (key 1), code (key 2) and password (key 3) independently, so the result can
         * hold up to three messages at once, one per field. An empty array means the input is
         * valid. Within each field, only the first failing rule is recorded.
         */
        public SparseArray<String> checkParam(){
            SparseArray<String> checkArray=new SparseArray<>();
            Pattern pattern=Pattern.compile("[\u4e00-\u9fa5]");
            if (StringUtils.isEmpty(phone)) {
                //判断手机号不能为空
                checkArray.put(1,"手机号码不能为空");
            } else if (!RegexUtils.isMobileSimple(phone)) {
                //判断手机号格式
                checkArray.put(1,"手机号码格式错误");
            }

            if (StringUtils.isEmpty(verifyCode)) {
                //判断验证码不能为空
                checkArray.put(2,"验证码不能为空");
            } else if (verifyCode.length()<6) {
                checkArray.put(2,"验证码错误");
            }else if (StringUtils.isEmpty(no)) {
                checkArray.put(2,"验证码失效");
            }


            if (StringUtils.isEmpty(password)) {
                //判断密码不能为空
                checkArray.put(3,"密码不能为空");
            } else if (password.length()<6) {
                //判断密码不能小于6位
                checkArray.put(3,"密码长度不能小于6个字符");
            } else if (password.length()>20) {
                //判断密码不能大于20位
                checkArray.put(3,"密码长度不能大于20个字符");
            } else if (pattern.matcher(password).find()) {
                checkArray.put(3,"密码不能包含中文");
            } else if (!password.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[a-zA-Z0-9\\D]+$")) {
                checkArray.put(3,"格式错误，密码必须包含两种以上字符");
            }

            return checkArray;
        }

    }

    /**
     * Plain holder for an error report. Unlike the other beans it builds no parameter map, so its
     * values are reached only through the getters.
     */
    public static class ErrorInfo implements Serializable{
        private String platform;
        private String uid;
        private String describe;
        private String grade;
        private String context;
        private String trace;
        private String date;

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTrace() {
            return trace;
        }

        public void setTrace(String trace) {
            this.trace = trace;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * Registration input: phone, password, verification code and no are required, and the profile
     * fields are optional.
     */
    public static class Register implements Serializable{
        private String phone;
        /** 用户名 **/
        private String username;
        /**
         * 资料 - 电子邮箱
         */
        private String email;
        /**
         * 资料 - 真实姓名
         */
        private String realname;
        /**
         * 资料 - 旺旺号
         */
        private String wangwang;
        /**
         * 资料 - 证件类型
         */
        private int idtype;
        /**
         * 资料 - 证件号码
         */
        private String idcard;
        private String password;
        private String password_verify;
        private String no;
        private String verifycode;



        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPasswordVerify() {
            return password_verify;
        }

        public void setPasswordVerify(String passwordVerify) {
            this.password_verify = passwordVerify;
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
         * Uses the same key scheme as ForgotPwd.checkParam (1 phone, 2 code, 3 password) but fills
         * the keys in the order 1, 3, 2. Iteration still follows key order, because SparseArray
         * keeps its keys sorted.
         */
        public SparseArray<String> checkRegisterParams() {
            SparseArray<String> checkArray=new SparseArray<>();
            if (StringUtils.isEmpty(phone)) {
                checkArray.put(1,"手机号不能为空");
            } else if (!RegexUtils.isMobileSimple(phone)) {
                checkArray.put(1,"手机号格式不正确");
            }

            // Unlike UpdatePwd and ForgotPwd, there is no 20-character limit and no
            // Chinese-character check here.
            if (StringUtils.isEmpty(password)) {
                checkArray.put(3,"密码不能为空");
            } else if (password.length()<6) {
                checkArray.put(3,"密码不能小于6位");
            } else if (RegexUtils.isMatch("^\\d+$",password)||RegexUtils.isMatch("[a-zA-Z]{1,}",password)) {
                checkArray.put(3,"密码必须字母数字组合");
            }

            if (StringUtils.isEmpty(verifycode)) {
                checkArray.put(2,"验证码不能为空");
            } else if (StringUtils.isEmpty(no)) {
                checkArray.put(2,"验证码已过期，请重新获取");
            }

            return checkArray;
        }


        /**
         * The five core fields are always put, null included. The optional profile fields are sent
         * only when StringUtils.isEmpty returns false for them, and idtype is sent only when it is
         * non-zero.
         */
        public Map<String,String> getParams(){
            Map<String,String> map =new HashMap<>();
            map.put("phone",phone);
            map.put("password",password);
            map.put("password_verify",password_verify);
            map.put("verifycode",verifycode);
            map.put("no",no);
            if (!StringUtils.isEmpty(username)) {
                map.put("username",username);
            }
            if (!StringUtils.isEmpty(email)) {
                map.put("email",email);
            }
            if (!StringUtils.isEmpty(realname)) {
                map.put("realname",realname);
            }
            if (!StringUtils.isEmpty(wangwang)) {
                map.put("wangwang",wangwang);
            }
            if (idtype!=0) {
                map.put("idtype",String.valueOf(idtype));
            }
            if (!StringUtils.isEmpty(idcard)) {
                map.put("idcard",idcard);
            }
            return map;
        }
    }
}
