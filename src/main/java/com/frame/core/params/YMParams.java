/*
 * Builds request parameter maps from three beans: Yun carries shop, machine, order and print-data
 * fields; Content carries the fields of a print job; and Token carries an app id, timestamp,
 * signature type and signature. Each map builder copies only non-null fields into a String map and
 * converts Integer values with String.valueOf, so an unset field is left out rather than sent
 * empty. The setters must be called before the builder, and the only state the classes share is
 * Yun's set of static order-kind numbers.
 */
package com.frame.core.params;

import java.util.HashMap;
import java.util.Map;

/**
 * Only a namespace for the nested static classes.
 */
public class YMParams {

    /**
     * Order request bean whose map uses snake-case keys that differ from the field names.
     */
    public static class Yun{
        /**
         * Order kinds numbered 1 to 10, shared by every Yun instance. orderType is sent as
         * whatever value was set, whether or not it is one of these.
         */
        public static int DRAFT_ORDER=1;
        public static int INVOICE_ORDER=2;
        public static int BALANCE_ORDER=3;
        public static int DETAILS_ORDER=4;
        public static int REPAY_ORDER=5;
        public static int PAY_ORDER=6;
        public static int SUPPLIER_REPAY_ORDER=7;
        public static int SUPPLIER_PAY_ORDER=8;
        public static int REPLENISH_ORDER=9;
        public static int ALLOT_ORDER=10;
        /**
         * Boxed types let null mean unset, so 0 stays a value that can be sent, unlike
         * UserParams.UpdateInfo.idtype.
         */
        private  Integer shopId;
        private  String machinesn;
        private  Integer machineType;
        private  Integer orderType;
        private  String version;
        private  Integer orderMode;
        private  String orderId;
        private  String printData;

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public String getMachinesn() {
            return machinesn;
        }

        public void setMachinesn(String machinesn) {
            this.machinesn = machinesn;
        }

        public Integer getMachineType() {
            return machineType;
        }

        public void setMachineType(Integer machineType) {
            this.machineType = machineType;
        }

        public Integer getOrderType() {
            return orderType;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Integer getOrderMode() {
            return orderMode;
        }

        public void setOrderMode(Integer orderMode) {
            this.orderMode = orderMode;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPrintData() {
            return printData;
        }

        public void setPrintData(String printData) {
            this.printData = printData;
        }


        /**
         * Renames fields to snake-case keys, for example shopId to shop_id and machineType to
         * machine_type. A shopId of 12 is sent as "12". An empty string is still sent, because
         * only null is tested.
         */
        public Map<String, String> getParam() {
            Map<String, String> param=new HashMap<>();
            if (shopId!=null)
                param.put("shop_id",String.valueOf(shopId));
            if (machinesn!=null)
                param.put("machinesn",machinesn);
            if (machineType!=null)
                param.put("machine_type",String.valueOf(machineType));
            if (orderType!=null)
                param.put("order_type",String.valueOf(orderType));
            if (version!=null)
                param.put("version",version);
            if (orderMode!=null)
                param.put("order_mode",String.valueOf(orderMode));
            if (orderId!=null)
                param.put("order_id",orderId);
            if (printData!=null)
                param.put("print_data",printData);
            return param;
        }
    }


    /**
     * Print-job bean whose field names are exactly the keys written by getParams.
     */
    public static class Content{
        // 客户端申请的应用ID
        private String app_id;
        // 访问token
        private String access_token;
        // 设备SN码
        private String device_ids;
        // 打印内容模板id
        private String template_id;
        // 打印份数
        private Integer copies;
        // 客户自己定义的订单号
        private String cus_orderid;
        // 打印数据
        private String bill_content;
        // 小票纸类型
        private Integer paper_type;
        // 打印任务订单有效期
        private Integer time_out;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getDevice_ids() {
            return device_ids;
        }

        public void setDevice_ids(String device_ids) {
            this.device_ids = device_ids;
        }

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public Integer getCopies() {
            return copies;
        }

        public void setCopies(Integer copies) {
            this.copies = copies;
        }

        public String getCus_orderid() {
            return cus_orderid;
        }

        public void setCus_orderid(String cus_orderid) {
            this.cus_orderid = cus_orderid;
        }

        public String getBill_content() {
            return bill_content;
        }

        public void setBill_content(String bill_content) {
            this.bill_content = bill_content;
        }

        public Integer getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(Integer paper_type) {
            this.paper_type = paper_type;
        }

        public Integer getTime_out() {
            return time_out;
        }

        public void setTime_out(Integer time_out) {
            this.time_out = time_out;
        }

        /**
         * Copies each non-null field under a key identical to its field name; copies 2 becomes
         * "2", and a paper_type left null is omitted entirely.
         */
        public Map<String,String> getParams(){
            Map<String,String> map =new HashMap<>();
            if (app_id!=null)
                map.put("app_id",app_id);
            if (access_token!=null)
                map.put("access_token",access_token);
            if (device_ids!=null)
                map.put("device_ids",device_ids);
            if (template_id!=null)
                map.put("template_id",template_id);
            if (copies!=null)
                map.put("copies",String.valueOf(copies));
            if (cus_orderid!=null)
                map.put("cus_orderid",cus_orderid);
            if (bill_content!=null)
                map.put("bill_content",bill_content);
            if (paper_type!=null)
                map.put("paper_type",String.valueOf(paper_type));
            if (time_out!=null)
                map.put("time_out",String.valueOf(time_out));
            return map;
        }
    }

    /**
     * Token request bean; getParams sends up to four entries.
     */
    public static class Token{

        /**
         * 客户端申请的应用ID
         */
        private String app_id;
        /**
         * 时间戳
         */
        private String time_stamp;
        /**
         * 签名加密算法
         */
        private String sign_type;
        /**
         * 签名字符串
         */
        private String sign;
        /**
         * Stored alongside the other fields but never placed in the map by getParams, so it is not
         * among the request parameters.
         */
        private String key;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        /**
         * Sends sign exactly as it was set, because nothing in this class computes it from the
         * other fields. With only app_id and time_stamp set, the map has two entries.
         */
        public Map<String,String> getParams(){
            Map<String,String> map =new HashMap<>();
            if (app_id!=null)
                map.put("app_id",app_id);
            if (time_stamp!=null)
                map.put("time_stamp",time_stamp);
            if (sign_type!=null)
            map.put("sign_type",sign_type);
            if (sign!=null)
            map.put("sign",sign);
            return map;
        }
    }
}
