/*
 * Holds the request parameters for user account operations: registration, password recovery,
 * password changes, profile updates and error log uploads. Each nested class is filled through its
 * setters. A check method then validates the fields locally, and a separate map method copies them
 * into string key/value pairs for a request. The map methods never call the check methods, so they
 * return whatever values are currently set. The check methods report failures either as a
 * SparseArray keyed by field (1 phone, 2 verification code, 3 password) or as a single message
 * string; an empty result means every rule passed. ErrorInfo only carries values and has no checks
 * or map method.
 */
package com.zalbenor.business.basic.params;

import android.util.SparseArray;

import com.frame.core.util.utils.RegexUtils;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * @PackageName: com.zalbenor.business.basic.params
 * @ClassName: UserParams
 * @Description: 用户相关参数
 */
public final class UserParams {

    /**
     * 注册参数类
     */
    public static class Register implements Serializable{

        /**
         * No setters are declared here for username, realname, idtype, idcard, email or wangwang.
         * getMapParams adds those fields only when they are non-empty, or non-zero for idtype.
         */
        private String username;
        private String realname;
        private String phone;
        private String password;
        private String password_verify;
        private String verifycode;
        private String no;
        /**
         * Zero is the int default and is treated as "not set": getMapParams leaves idtype out when
         * it is 0.
         */
        private int idtype;
        private String idcard;
        private String email;
        private String wangwang;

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

        public void setPasswordVerify(String password_verify) {
            this.password_verify = password_verify;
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
         * 注册参数校验
         * @return 不正确则返回对应错误提示消息
         */
        public SparseArray<String> checkRegisterParams() {
            // Each key holds at most one message, because every field uses an else-if chain that
            // stops at its first failure. An empty array therefore means all three fields passed.
            SparseArray<String> result=new SparseArray<>();

            // The emptiness test comes first in each chain, so the later format and length checks
            // only run on a non-empty value.
            if (StringUtils.isEmpty(phone)) {
                result.put(1, "手机号不能为空");
            } else if (!RegexUtils.isMobileSimple(phone)) {
                result.put(1, "手机号格式不正确");
            }

            if (StringUtils.isEmpty(password)) {
                result.put(3, "密码不能为空");
            }else if(password.length()<6){
                result.put(3, "密码不能小于6位");
            }else if(RegexUtils.isMatch("^\\d+$",password) || RegexUtils.isMatch("^[a-zA-Z]+$",password)) {
                result.put(3, "密码必须字母数字组合");
            }
            // A filled code still fails under key 2 when no is empty, so both values must be set
            // before registration passes this check.
            if (StringUtils.isEmpty(verifycode)) {
                result.put(2, "验证码不能为空");
            }else if(StringUtils.isEmpty(no)){
                result.put(2, "验证码已过期，请重新获取");
            }
            return result;
        }

        public Map<String, String> getMapParams() {
            // The five required keys are always put, even when their values are null, which a
            // HashMap accepts. Optional keys appear only when they have a value.
            Map<String, String>map=new HashMap<>();
            map.put("phone", phone);
            map.put("password", password);
            map.put("password_verify", password_verify);
            map.put("verifycode", verifycode);
            map.put("no", no);
            if(!StringUtils.isEmpty(username))map.put("username", username);
            if(!StringUtils.isEmpty(email))map.put("email", email);
            if(!StringUtils.isEmpty(realname))map.put("realname", realname);
            if(!StringUtils.isEmpty(wangwang))map.put("wangwang", wangwang);
            // idtype is sent as its decimal text, so 2 becomes "2".
            if(idtype!=0)map.put("idtype", String.valueOf(idtype));
            if(!StringUtils.isEmpty(idcard))map.put("idcard", idcard);
            return map;
        }

    }

    /**
     * 忘记密码参数实体类
     */
    public static class ForgotPwd implements Serializable {

        /**
         * phone : 手机号
         * password : 新密码
         * password_verify : 重复新密码
         * verifyCode : 验证码
         * no : 验证码no参数值
         * type : 1：修改登入密码 2：修改安全密码
         */

        private String phone;
        /**
         * There is no separate confirmation field. getForgotPawParam sends this one password under
         * both new-password keys.
         */
        private String password;
        private String verifyCode;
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

        /**
         * The field names are mapped to different request keys: password goes to newpassword and
         * newpassword_verify, and verifyCode goes to verifycode. type is always "2", whatever the
         * caller sets.
         */
        public Map<String, String> getForgotPawParam() {
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("newpassword", password);
            params.put("newpassword_verify", password);
            params.put("verifycode", verifyCode);
            params.put("no", no);
            params.put("type", "2");
            return params;
        }

        /**
         * 忘记密码前端校验
         *
         * @return 各项错误提示，为空表示校验通过
         */
        public SparseArray<String> checkForgotPawParam() {
            //key=1-手机号 key=2-验证码 key=3-密码
            SparseArray<String> sparseArray = new SparseArray<>();
            // The character class covers U+4E00 to U+9FA5, the CJK unified ideographs. find()
            // fails the password if even one such character appears anywhere in it.
            Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
            if (StringUtils.isEmpty(this.phone)) {
                sparseArray.put(1, "手机号码不能为空");
            }else if(!RegexUtils.isMobileSimple(this.phone)){
                sparseArray.put(1, "手机号码格式错误");
            }
            if (StringUtils.isEmpty(this.verifyCode)) {
                sparseArray.put(2, "验证码不能为空");
            }else if(this.verifyCode.length()<6){
                sparseArray.put(2, "验证码错误");
            }else if(StringUtils.isEmpty(this.no)){
                sparseArray.put(2, "验证码失效");
            }
            if (StringUtils.isEmpty(this.password)) {
                sparseArray.put(3, "密码不能为空");
            } else if (this.password.length() < 6) {
                sparseArray.put(3, "密码长度不能小于6个字符");
            }else if (this.password.length() > 20) {
                sparseArray.put(3, "密码长度不能大于20个字符");
            }else if(p.matcher(this.password).find()){
                sparseArray.put(3, "密码不能包含中文");
            } else if (!this.password.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^a-zA-Z0-9]+$)[a-zA-Z0-9\\D]+$")) {
                sparseArray.put(3, "格式错误，密码必须包含两种以上字符");
            }
            return sparseArray;
        }

    }

    /**
     * 修改密码参数实体类
     */
    public static class UpdatePwd implements Serializable {

        /**
         * newpassword : 新密码
         * newpassword_verify : 重复新密码
         * password : 原密码
         * type : 1：修改登入密码 2：修改安全密码
         */

        private String newpassword;
        /**
         * newpassword_verify is stored separately here, unlike ForgotPwd, so both check methods
         * can compare it with newpassword.
         */
        private String newpassword_verify;
        private String password;
        //验证码参数
        private String verifycode;
        /**
         * verifycode and no are used only by getPhoneMap and checkPhoneParam. getMap and
         * checkParam ignore them.
         */
        private String no;

        /**
         * 获取验证码请求参数
         */
        public String getVerifycode() {
            return verifycode;
        }

        /**
         * 设置验证码请求参数
         */
        public void setVerifycode(String verifycode) {
            this.verifycode = verifycode;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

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

        /**
         * This map carries the original password and a fixed type of "1", with no verification
         * code. It pairs with checkParam.
         */
        public Map<String, String> getMap() {
            Map<String, String> map = new HashMap<>();
            map.put("newpassword", newpassword);
            map.put("newpassword_verify", newpassword_verify);
            map.put("password", password);
            map.put("type", "1");
            return map;
        }

        //修改安全密码
        public Map<String, String> getPhoneMap() {
            // Instead of the original password, this map carries the verification code and no,
            // with a fixed type of "2". It pairs with checkPhoneParam.
            Map<String, String> map = new HashMap<>();
            map.put("newpassword", newpassword);
            map.put("newpassword_verify", newpassword_verify);
            map.put("verifycode",verifycode);
            map.put("no", no);
            map.put("type", "2");
            return map;
        }

        /**
         * 修改安全密码
         */
        public String checkPhoneParam() {
            // S starts empty and receives only the message of the first failing rule. An empty
            // return means every check passed.
            String S = "";
            Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
            if (null == verifycode || verifycode.isEmpty()) {
                S = "请输入验证码";
            } else if (null == no || no.isEmpty()) {
                S = "验证码已失效，请重新获取";
            } else if (null == newpassword || newpassword.isEmpty()) {
                    S = "请输入新密码";
                } else if (null == newpassword_verify || newpassword_verify.isEmpty()) {
                    S = "请再次输入新密码";
                } else if (!newpassword.equals(newpassword_verify)) {
                    S = "两次输入新密码不同，请重新输入";
                } else if (newpassword.length() < 6) {
                    S = "密码长度不能小于6个字符";
                } else if (newpassword.length() > 20) {
                    S = "密码长度不能大于20个字符";
                } else if (p.matcher(newpassword).find()) {
                    S = "密码不能包含中文";
                } else if (!newpassword.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[a-zA-Z0-9\\D]+$")) {
                    S = "格式错误，密码必须包含两种以上字符";
                }
            return S;
        }

        /**
         * This follows the same order as checkPhoneParam, but it first requires the original
         * password instead of the code and no. Like checkPhoneParam, it returns "" when everything
         * passes.
         */
        public String checkParam() {
            String S = "";
            Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
            if (null == password || password.isEmpty()) {
                S = "请输入原密码";
            } else if (null == newpassword || newpassword.isEmpty()) {
                S = "请输入新密码";
            } else if (null == newpassword_verify || newpassword_verify.isEmpty()) {
                S = "请再次输入新密码";
            } else if (!newpassword.equals(newpassword_verify)) {
                S = "两次输入新密码不同，请重新输入";
            } else if (newpassword.length() < 6) {
                S = "密码长度不能小于6个字符";
            } else if (newpassword.length() > 20) {
                S = "密码长度不能大于20个字符";
            } else if (p.matcher(newpassword).find()) {
                S = "密码不能包含中文";
            } else if (!newpassword.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?![^0-9a-zA-Z]+$)[a-zA-Z0-9\\D]+$")) {
                S = "格式错误，密码必须包含两种以上字符";
            }
            return S;
        }
    }

    /**
     * 更新认证信息请求参数实体类
     */
    public static class UpdateInfo implements Serializable {

        /**
         * realname : 真实姓名
         * wangwang : 阿里旺旺
         * idtype : 证件类型1身份证2驾驶证3其它
         * idcard : 证件号码
         * username:用户名称
         */

        private String username;
        private String realname;
        private String wangwang;
        private int idtype;
        private String idcard;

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

        /**
         * Unlike Register, these tests check only for null, so an empty string is still sent.
         * idtype is left out when it is 0; otherwise it is concatenated to text, so 1 becomes "1".
         */
        public Map<String, String> getMap() {
            Map<String, String> map = new HashMap<>();
            if (null != realname) {
                map.put("realname", realname);
            }
            if (null != wangwang) {
                map.put("wangwang", wangwang);
            }
            if (0 != idtype) {
                map.put("idtype", idtype + "");
            }
            if (null != idcard) {
                map.put("idcard", idcard);
            }
            if (null != username) {
                map.put("username", username);
            }
            return map;
        }

    }

    /**
     * 错误信息日志上传格式
     */
    public static class ErrorInfo {

        /**
         * describe : 错误描述
         * context : 用户操作步骤
         * trace : 错误的代码日志
         */

        private String platform;
        /**
         * Every field is a String, including date. The class does not implement Serializable and
         * offers only plain getters and setters.
         */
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
}
