/*
 * Converts one in-store order between this bean and the byte frames exchanged with a terminal.
 * orderData parses a 2756-byte upload into a DevOrderBean with its DevOrderGoodsBean items.
 * getData (3497 bytes), getData2 (3453 bytes) and getData3 (113 bytes) build fixed-layout outbound
 * frames from fields set earlier. Amounts travel as 4-byte BCD with the low byte first
 * (getPriceBytes/getPrice), times as 7 bytes with the year high byte first, and names as
 * zero-padded GB2312 fields. Every getData method calls getBytes on order_number, so it must be
 * set first; getData and getData2 also need a non-null order_goods and a non-null sku on each
 * item.
 */
package com.zalbenor.data.entity.device;

import com.frame.core.bluetooth.utils.HexUtil;
import com.frame.core.AppHelper;
import com.frame.core.util.DataConvertUtil;
import com.frame.core.util.utils.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 线下门店的订单信息：包含了终端返回的信息，和其他信息，比如门店信息，用户信息等等
 */
public class DevOrderBean implements Serializable {

    /**
     * Filled only by orderData, from the first two big-endian 16-bit counters of an upload; no
     * outbound frame writes all_number or now_number.
     */
    private int all_number;
    private int now_number;
    /**
     * Written as the first 22 bytes of every outbound frame, encoded with the platform default
     * charset rather than GB2312. orderData replaces it when the decoded text is not exactly 22
     * characters.
     */
    private String order_number;
    /**
     * Only getData sends this, as a single byte, so values above 255 keep just their low 8 bits.
     */
    private int order_type;
    /**
     * Sent as one byte by getData and getData2. It is a separate field and is not computed from
     * order_goods.size().
     */
    private int saling_count;
    /**
     * Amounts are whole integers sent as eight decimal digits in BCD, so only 0 to 99999999 fit
     * the 4-byte field.
     */
    private int all_sale_money;
    /**
     * vip_discount and all_vip_prince are filled by orderData but are not sent in any outbound
     * frame.
     */
    private int vip_discount;
    private int all_vip_prince;
    /**
     * Sent as a 16-bit big-endian count, so values above 65535 lose their high bits.
     */
    private int all_sale_number;
    private int other_discount;
    /**
     * Sent only by getData, in the 4-byte field after the sale total.
     */
    private int money_discounts;
    /**
     * Sent by getData and getData3 as the amount due.
     */
    private int money_should_accept;
    private int pay_flag;
    private int price_change;
    /**
     * At most the first 100 entries go out, one per fixed slot. orderData builds this list only
     * from slots whose 4-byte id is non-zero.
     */
    private List<DevOrderGoodsBean> order_goods;
    /**
     * Set by orderData in the form "yyyy-MM-dd HH:mm:ss".
     */
    private String order_time;
    private String user_info;
    /**
     * Milliseconds since the epoch; zero or a negative value is sent as seven zero bytes.
     */
    private long start_time;
    private long end_time;

    //顾客姓名和手机号
    private String customer_name;
    /**
     * getData sends this only when it is exactly 11 characters long; getData3 always sends it
     * through getStringBytes.
     */
    private String customer_phone;

    //记录当前订单中的用户手机号
    private String user_phone;

    //记录当前订单的店员昵称
    private String saller_name;
    //记录当前订单所在的机器码
    private String machinSn;
    //记录当前订单所属的门店
    private int shopId;

    public String getSaller_name() {
        return saller_name;
    }
    public void setSaller_name(String saller_name) {
        this.saller_name = saller_name;
    }
    public String getMachinSn() {
        return machinSn;
    }
    public void setMachinSn(String machinSn) {
        this.machinSn = machinSn;
    }
    public int getShopId() {
        return shopId;
    }
    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
    public String getUser_info() {
        return user_info;
    }
    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }
    public long getStart_time() {
        return start_time;
    }
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
    public long getEnd_time() {
        return end_time;
    }
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
    public String getCustomer_name() {
        return customer_name;
    }
    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }
    public String getCustomer_phone() {
        return customer_phone;
    }
    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }
    public String getUser_phone() {
        return user_phone;
    }
    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
    public int getOrder_type() {
        return order_type;
    }
    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
    public int getSaling_count() {
        return saling_count;
    }
    public void setSaling_count(int saling_count) {
        this.saling_count = saling_count;
    }
    public int getAll_sale_money() {
        return all_sale_money;
    }
    public void setAll_sale_money(int all_sale_money) {
        this.all_sale_money = all_sale_money;
    }
    public int getVip_discount() {
        return vip_discount;
    }
    public void setVip_discount(int vip_discount) {
        this.vip_discount = vip_discount;
    }
    public int getAll_vip_prince() {
        return all_vip_prince;
    }
    public void setAll_vip_prince(int all_vip_prince) {
        this.all_vip_prince = all_vip_prince;
    }
    public int getAll_sale_number() {
        return all_sale_number;
    }
    public void setAll_sale_number(int all_sale_number) {
        this.all_sale_number = all_sale_number;
    }
    public int getOther_discount() {
        return other_discount;
    }
    public void setOther_discount(int other_discount) {
        this.other_discount = other_discount;
    }
    public int getMoney_discounts() {
        return money_discounts;
    }
    public void setMoney_discounts(int money_discounts) {
        this.money_discounts = money_discounts;
    }
    public int getMoney_should_accept() {
        return money_should_accept;
    }
    public void setMoney_should_accept(int money_should_accept) {
        this.money_should_accept = money_should_accept;
    }
    public int getPay_flag() {
        return pay_flag;
    }
    public void setPay_flag(int pay_flag) {
        this.pay_flag = pay_flag;
    }
    public int getPrice_change() {
        return price_change;
    }
    public void setPrice_change(int price_change) {
        this.price_change = price_change;
    }
    public List<DevOrderGoodsBean> getOrder_goods() {
        return order_goods;
    }
    public void setOrder_goods(List<DevOrderGoodsBean> order_goods) {
        this.order_goods = order_goods;
    }
    public int getAll_number() {
        return all_number;
    }
    public void setAll_number(int all_number) {
        this.all_number = all_number;
    }
    public int getNow_number() {
        return now_number;
    }
    public void setNow_number(int now_number) {
        this.now_number = now_number;
    }
    public String getOrder_number() {
        return order_number;
    }
    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }
    public String getOrder_time() {
        return order_time;
    }
    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    @Override
    public String toString() {
        return "DevOrderBean{" +
                "all_number=" + all_number +
                ", now_number=" + now_number +
                ", order_number='" + order_number + '\'' +
                ", order_type=" + order_type +
                ", saling_count=" + saling_count +
                ", all_sale_money=" + all_sale_money +
                ", vip_discount=" + vip_discount +
                ", all_vip_prince=" + all_vip_prince +
                ", all_sale_number=" + all_sale_number +
                ", other_discount=" + other_discount +
                ", money_discounts=" + money_discounts +
                ", money_should_accept=" + money_should_accept +
                ", pay_flag=" + pay_flag +
                ", price_change=" + price_change +
                ", order_goods=" + order_goods +
                ", order_time='" + order_time + '\'' +
                ", user_info='" + user_info + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", customer_name='" + customer_name + '\'' +
                ", customer_phone='" + customer_phone + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", machinSn='" + machinSn + '\'' +
                ", shopId=" + shopId +
                '}';
    }

    /**
     * One item slot of an order. orderData fills hnn_sku_id, price, vip_rank, vip_price,
     * sale_number, sku_change and sku. The outbound frames read sku_change, sku, sku_color,
     * sku_size, price and sale_number.
     */
    public static class DevOrderGoodsBean implements Serializable {

        private int sku_change;
        /**
         * Read from a 10-byte slot on upload, but sent as only 6 bytes, padded with '-' when
         * shorter.
         */
        private String sku;
        /**
         * An unsigned 32-bit id from the upload, held in a long so that ids with the top bit set
         * stay positive. It is not sent in any outbound frame.
         */
        private long hnn_sku_id;
        private int price;
        /**
         * orderData forces this to 0 whenever sku_change is 1.
         */
        private int vip_rank;
        private int vip_price;
        /**
         * Travels as a 16-bit big-endian value in both directions.
         */
        private int sale_number;

        //sku颜色和尺码
        private String sku_color;
        private String sku_size;

        public String getSku_color() {
            return sku_color;
        }
        public void setSku_color(String sku_color) {
            this.sku_color = sku_color;
        }
        public String getSku_size() {
            return sku_size;
        }
        public void setSku_size(String sku_size) {
            this.sku_size = sku_size;
        }

        public int getSku_change() {
            return sku_change;
        }
        public void setSku_change(int sku_change) {
            this.sku_change = sku_change;
        }
        public String getSku() {
            return sku;
        }
        public void setSku(String sku) {
            this.sku = sku;
        }
        public long getHnn_sku_id() {
            return hnn_sku_id;
        }
        public void setHnn_sku_id(long hnn_sku_id) {
            this.hnn_sku_id = hnn_sku_id;
        }
        public int getPrice() {
            return price;
        }
        public void setPrice(int price) {
            this.price = price;
        }
        public int getVip_rank() {
            return vip_rank;
        }
        public void setVip_rank(int vip_rank) {
            this.vip_rank = vip_rank;
        }
        public int getVip_price() {
            return vip_price;
        }
        public void setVip_price(int vip_price) {
            this.vip_price = vip_price;
        }
        public int getSale_number() {
            return sale_number;
        }
        public void setSale_number(int sale_number) {
            this.sale_number = sale_number;
        }

        @Override
        public String toString() {
            return "DevOrderGoodsBean{" +
                    "sku_change=" + sku_change +
                    ", sku='" + sku + '\'' +
                    ", hnn_sku_id=" + hnn_sku_id +
                    ", price=" + price +
                    ", vip_rank=" + vip_rank +
                    ", vip_price=" + vip_price +
                    ", sale_number=" + sale_number +
                    '}';
        }
    }

    /**
     * 组装下发给终端的订单数据，共113字节
     */
    public byte[] getData3(){
        // Layout: 22-byte order number, 4-byte BCD amount due, 1-byte pay type, 8-byte clerk name,
        // 8-byte customer name, 11-byte phone and 7-byte start time, 61 bytes in all. The
        // remaining 52 bytes of the buffer stay zero.
        byte[] bytes = new byte[113];
        byte[] bytes1 = new byte[22];
        //订单号
        if(order_number.getBytes().length<22){
            System.arraycopy(order_number.getBytes(),0,bytes1,0,order_number.getBytes().length);
        }else{
            System.arraycopy(order_number.getBytes(),0,bytes1,0,22);
        }
        //应收金额，按BCD编码为4个字节
        byte[] sale_value_bytes = new byte[]{};
        // For example, 12345 becomes "00012345" and then the bytes 45 23 01 00.
        sale_value_bytes = getPriceBytes(String.valueOf(money_should_accept));

        //支付方式
        byte pay_type = (byte) (pay_flag&0xff);

        //店员名字
        byte[] bytes_saler_name = new byte[8];
        //顾客名字
        byte[] bytes_user_name = new byte[8];
        //顾客手机号码
        byte[] phone_bytes = new byte[11];

        // If the GB2312 charset is missing, any field not yet reassigned keeps its zeroed array of
        // the right length, so the offsets below still add up.
        try {
            bytes_saler_name = getStringBytes(saller_name,8);
            bytes_user_name = getStringBytes(customer_name,8);
            phone_bytes = getStringBytes(customer_phone,11);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // index adds up the field lengths, so the phone starts at 22+4+1+8+8 = 43 and the start
        // time fills bytes 54 to 60.
        int index = 0;
        System.arraycopy(bytes1,0,bytes,index,bytes1.length);
        index+=bytes1.length;
        System.arraycopy(sale_value_bytes,0,bytes,index,sale_value_bytes.length);
        index+=sale_value_bytes.length;
        System.arraycopy(new byte[]{pay_type},0,bytes,index,1);
        index+=1;
        System.arraycopy(bytes_saler_name,0,bytes,index,bytes_saler_name.length);
        index+=bytes_saler_name.length;
        System.arraycopy(bytes_user_name,0,bytes,index,bytes_user_name.length);
        index+=bytes_user_name.length;
        System.arraycopy(phone_bytes,0,bytes,index,phone_bytes.length);
        index+=phone_bytes.length;
        //开始时间
        System.arraycopy(getTimeBytes(start_time),0,bytes,index,getTimeBytes(start_time).length);

        return bytes;
    }


    /**
     * 组装下发给终端的订单数据，共3453字节
     */
    public byte[] getData2(){
        // Offsets: order number 0, item count 22, sku_change list 23, codes 123, colors 723, sizes
        // 1723, prices 2723, counts 3123, total count 3323, total amount 3325, clerk 3329, start
        // time 3337, end time 3344. Bytes from 3351 on stay zero.
        byte[] bytes = new byte[3453];
        byte[] bytes1 = new byte[22];
        //订单号
        if(order_number.getBytes().length<22){
            System.arraycopy(order_number.getBytes(),0,bytes1,0,order_number.getBytes().length);
        }else{
            System.arraycopy(order_number.getBytes(),0,bytes1,0,22);
        }

        //待售机商品总件数
        byte sale_number_count = (byte) (saling_count&0xff);
        //sku变更列表 100byte
        byte[] sale_number_bytes = new byte[100];
        //sku列表 600byte
        byte[] sku_code_bytes = new byte[600];
        //sku 颜色列表 1000byte
        byte[] sku_color_bytes = new byte[1000];
        //sku尺码列表 1000byte
        byte[] sku_size_bytes = new byte[1000];
        //sku单品销售金额 400byte
        byte[] sku_total_price_bytes = new byte[400];
        //sku单品销售数量 200byte
        byte[] sku_sale_count_bytes = new byte[200];


        String sku_bianma = "";
        byte[] sku_bm_bytes = null;
        byte[] sku_price_bytes = null;
        int now_pos = 0;

        // There are 100 fixed slots. Item i goes to offset i in the change list, i*6 in the codes,
        // i*10 in colors and sizes, i*4 in the prices and i*2 in the counts. Slots past
        // order_goods.size() stay zero. Only UnsupportedEncodingException is caught here.
        for(int i = 0; i< 100; i++){
            try {
                if(i<order_goods.size()){

                    DevOrderGoodsBean dev_good = order_goods.get(i);
                    //sku变更
                    sale_number_bytes[i] = (byte) ((dev_good.getSku_change())&0xff);
                    //sku编码，不足6位时在末尾补"-"
                    sku_bianma = dev_good.getSku();
                    // For example, "A12" becomes "A12---". Only the first 6 bytes are copied, so a
                    // longer code is cut at 6 bytes.
                    if(sku_bianma.length()<6){
                        for(int j=sku_bianma.length();j<6;j++){
                            sku_bianma = String.format("%s%s",sku_bianma,"-");
                        }
                    }
                    sku_bm_bytes = sku_bianma.getBytes();
                    //商家SKU编码
                    System.arraycopy(sku_bm_bytes,0,sku_code_bytes,i*6,6);
                    //颜色编码
                    byte[] sku_chima_color_bytes =  getStringBytes(dev_good.getSku_color(),10);
                    System.arraycopy(sku_chima_color_bytes,0,sku_color_bytes,i*10,10);
                    //尺码编码
                    byte[] sku_chima_size_bytes =  getStringBytes(dev_good.getSku_size(),10);
                    System.arraycopy(sku_chima_size_bytes,0,sku_size_bytes,i*10,10);

                    //单品价格，4个字节
                    sku_price_bytes = getPriceBytes(String.valueOf(dev_good.getPrice()));
                    System.arraycopy(sku_price_bytes,0,sku_total_price_bytes,i*4,4);
                    //销售件数
                    now_pos = i*2;
                    // The count is written big-endian in two bytes; for example, 300 gives 0x01
                    // 0x2C.
                    sku_sale_count_bytes[now_pos] = (byte) (((dev_good.getSale_number())>>8)&0xff);
                    sku_sale_count_bytes[now_pos+1] = (byte) ((dev_good.getSale_number())&0xff);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Stopping here leaves every later slot zero, but the frame is still assembled and
                // returned.
                break;
            }
        }
        //本单销售总数
        byte all_sale_count[] = new byte[2];
        // Same big-endian 16-bit form as the per-item counts.
        all_sale_count[0] = (byte) ((all_sale_number >> 8)&0xff);
        all_sale_count[1] = (byte) ((all_sale_number)&0xff);
        //本单销售总额
        byte[] all_total_money = new byte[]{};
        all_total_money = getPriceBytes(String.valueOf(all_sale_money));

        //店员名字(用名称做区分店员)
        byte[] bytes_saler_name = new byte[8];
        // If encoding fails, the preallocated 8 zero bytes are sent instead, which keeps later
        // offsets fixed.
        try {
            bytes_saler_name = getStringBytes(saller_name,8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // The copy order below sets the wire layout, so reordering or resizing any field shifts
        // every field after it.
        int index = 0;
        System.arraycopy(bytes1,0,bytes,index,bytes1.length);
        index+=bytes1.length;
        bytes[index] = sale_number_count;
        index+=1;
        System.arraycopy(sale_number_bytes,0,bytes,index,sale_number_bytes.length);
        index+=sale_number_bytes.length;
        System.arraycopy(sku_code_bytes,0,bytes,index,sku_code_bytes.length);
        index+=sku_code_bytes.length;
        System.arraycopy(sku_color_bytes,0,bytes,index,sku_color_bytes.length);
        index+=sku_color_bytes.length;
        System.arraycopy(sku_size_bytes,0,bytes,index,sku_size_bytes.length);
        index+=sku_size_bytes.length;
        System.arraycopy(sku_total_price_bytes,0,bytes,index,sku_total_price_bytes.length);
        index+=sku_total_price_bytes.length;
        System.arraycopy(sku_sale_count_bytes,0,bytes,index,sku_sale_count_bytes.length);
        index+=sku_sale_count_bytes.length;
        System.arraycopy(all_sale_count,0,bytes,index,all_sale_count.length);
        index+=all_sale_count.length;
        System.arraycopy(all_total_money,0,bytes,index,all_total_money.length);
        index+=all_total_money.length;
        System.arraycopy(bytes_saler_name,0,bytes,index,bytes_saler_name.length);

        index+=bytes_saler_name.length;
        //开始时间
        System.arraycopy(getTimeBytes(start_time),0,bytes,index,getTimeBytes(start_time).length);
        index+=getTimeBytes(start_time).length;
        //结束时间
        System.arraycopy(getTimeBytes(end_time),0,bytes,index,getTimeBytes(end_time).length);

        return bytes;
    }

    //组装下发给终端的订单数据，共3497字节，字节顺序固定
    public byte[] getData(){
        // Offsets: order number 0, order type 22, item count 23, change list 24, codes 124, colors
        // 724, sizes 1724, prices 2724, counts 3124, total count 3324, total amount 3326,
        // discounts 3330, amount due 3334, pay type 3338, start 3339, end 3346, customer name
        // 3353, phone 3373. All bytes from 3384 to the end are zero.
        byte[] bytes = new byte[3497];

        byte[] bytes1 = new byte[22];
        //订单号
        if(order_number.getBytes().length<22){
            System.arraycopy(order_number.getBytes(),0,bytes1,0,order_number.getBytes().length);
        }else{
            System.arraycopy(order_number.getBytes(),0,bytes1,0,22);
        }
        //订单操作类型
        byte order_type_byte = (byte) (order_type&0xff);

        //待售机商品总件数
        byte sale_number_count = (byte) (saling_count&0xff);
        //sku变更列表 100byte
        byte[] sale_number_bytes = new byte[100];
        //sku列表 600byte
        byte[] sku_code_bytes = new byte[600];
        //sku 颜色列表 1000byte
        byte[] sku_color_bytes = new byte[1000];
        //sku尺码列表 1000byte
        byte[] sku_size_bytes = new byte[1000];
        //sku单品销售金额 400byte
        byte[] sku_total_price_bytes = new byte[400];
        //sku单品销售数量 200byte
        byte[] sku_sale_count_bytes = new byte[200];


        String sku_bianma = "";
        byte[] sku_bm_bytes = null;
        byte[] sku_price_bytes = null;
        int now_pos = 0;

        // The slot loop matches getData2's: fixed per-slot offsets, zero slots beyond the list,
        // entries past 100 dropped, and a non-null order_goods required.
        for(int i = 0; i< 100; i++){
            try {
                if(i<order_goods.size()){

                    DevOrderGoodsBean dev_good = order_goods.get(i);
                    //sku变更
                    sale_number_bytes[i] = (byte) ((dev_good.getSku_change())&0xff);
                    //sku编码，不足6位时在末尾补"-"
                    sku_bianma = dev_good.getSku();
                    // Short codes are padded with '-' to 6 characters, and only the first 6 bytes
                    // are kept.
                    if(sku_bianma.length()<6){
                        for(int j=sku_bianma.length();j<6;j++){
                            sku_bianma = String.format("%s%s",sku_bianma,"-");
                        }
                    }
                    sku_bm_bytes = sku_bianma.getBytes();
                    //商家SKU编码
                    System.arraycopy(sku_bm_bytes,0,sku_code_bytes,i*6,6);
                    //颜色编码
                    byte[] sku_chima_color_bytes =  getStringBytes(dev_good.getSku_color(),10);
                    System.arraycopy(sku_chima_color_bytes,0,sku_color_bytes,i*10,10);
                    //尺码编码
                    byte[] sku_chima_size_bytes =  getStringBytes(dev_good.getSku_size(),10);
                    System.arraycopy(sku_chima_size_bytes,0,sku_size_bytes,i*10,10);

                    //单品价格，4个字节
                    sku_price_bytes = getPriceBytes(String.valueOf(dev_good.getPrice()));
                    // Each slot's price is the 4-byte BCD form from getPriceBytes, with the low
                    // digit pair first.
                    System.arraycopy(sku_price_bytes,0,sku_total_price_bytes,i*4,4);
                    //销售件数
                    now_pos = i*2;
                    // The sale count is stored high byte first.
                    sku_sale_count_bytes[now_pos] = (byte) (((dev_good.getSale_number())>>8)&0xff);
                    sku_sale_count_bytes[now_pos+1] = (byte) ((dev_good.getSale_number())&0xff);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                break;
            }
        }
        //本单销售总数
        byte all_sale_count[] = new byte[2];
        // The total count is split into high and low bytes, so 65535 is the largest value that
        // fits.
        all_sale_count[0] = (byte) ((all_sale_number >> 8)&0xff);
        all_sale_count[1] = (byte) ((all_sale_number)&0xff);
        //本单销售总额
        byte[] all_total_money = new byte[]{};
        //优惠券折抵及门店优惠总额
        byte[] all_discount_money = new byte[]{};
        //本单应收金额
        byte[] all_should_need = new byte[]{};
        // All three amounts use the same 4-byte BCD form, so each must lie between 0 and 99999999.
        all_total_money = getPriceBytes(String.valueOf(all_sale_money));
        all_discount_money = getPriceBytes(String.valueOf(money_discounts));
        all_should_need = getPriceBytes(String.valueOf(money_should_accept));

        //支付方式
        byte pay_type = (byte) (pay_flag&0xff);

        //用户名
        byte[] user_name = new byte[20];

        //手机号码
        byte[] phone_num_bytes = new byte[]{};

        byte[] emptay_phone = new byte[11];
        // Only a non-empty string of exactly 11 characters is sent; a 10-character string, for
        // example, is replaced by 11 zero bytes. The phone uses the default charset, not GB2312.
        phone_num_bytes = !StringUtils.isEmpty(customer_phone)&&customer_phone.length()==11?customer_phone.getBytes():emptay_phone;
        try {
            // The customer name gets 20 bytes here, against 8 in getData3. On encoding failure it
            // stays 20 zero bytes.
            user_name = getStringBytes(customer_name,20);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Each field is copied at the running index, in wire order.
        int index = 0;
        System.arraycopy(bytes1,0,bytes,index,bytes1.length);
        index+=bytes1.length;
        bytes[index] = order_type_byte;
        index+=1;
        bytes[index] = sale_number_count;
        index+=1;
        System.arraycopy(sale_number_bytes,0,bytes,index,sale_number_bytes.length);
        index+=sale_number_bytes.length;
        System.arraycopy(sku_code_bytes,0,bytes,index,sku_code_bytes.length);
        index+=sku_code_bytes.length;
        System.arraycopy(sku_color_bytes,0,bytes,index,sku_color_bytes.length);
        index+=sku_color_bytes.length;
        System.arraycopy(sku_size_bytes,0,bytes,index,sku_size_bytes.length);
        index+=sku_size_bytes.length;
        System.arraycopy(sku_total_price_bytes,0,bytes,index,sku_total_price_bytes.length);
        index+=sku_total_price_bytes.length;
        System.arraycopy(sku_sale_count_bytes,0,bytes,index,sku_sale_count_bytes.length);
        index+=sku_sale_count_bytes.length;
        System.arraycopy(all_sale_count,0,bytes,index,all_sale_count.length);
        index+=all_sale_count.length;
        System.arraycopy(all_total_money,0,bytes,index,all_total_money.length);
        index+=all_total_money.length;
        System.arraycopy(all_discount_money,0,bytes,index,all_discount_money.length);
        index+=all_discount_money.length;
        System.arraycopy(all_should_need,0,bytes,index,all_should_need.length);
        index+=all_should_need.length;
        System.arraycopy(new byte[]{pay_type},0,bytes,index,1);
        index+=1;
        //开始时间
        System.arraycopy(getTimeBytes(start_time),0,bytes,index,getTimeBytes(start_time).length);
        index+=getTimeBytes(start_time).length;
        //结束时间
        System.arraycopy(getTimeBytes(end_time),0,bytes,index,getTimeBytes(end_time).length);
        index+=getTimeBytes(end_time).length;
        //顾客名字 20字节
        System.arraycopy(user_name,0,bytes,index,user_name.length);
        index+=user_name.length;
        //顾客手机号码 11字节
        System.arraycopy(phone_num_bytes,0,bytes,index,11);
        index+=11;
        // This zeroes bytes 3384 to 3435 of the new buffer.
        for(int i=0;i<52;i++){
            bytes[index+i] = 0;
        }

        return bytes;
    }

    //时间传输专用
    private byte[] getTimeBytes(long time){
        // Layout: year high byte, year low byte, month (1 to 12), day, hour (0 to 23), minute,
        // second. getDateTime and getDateTime2 read the same layout.
        byte[] need_bytes = new byte[7];
        // Non-positive times skip formatting and return seven zero bytes.
        if(time > 0){
            // Both formatters use the JVM default time zone, so the bytes show local wall-clock
            // time on the sending device.
            SimpleDateFormat sdf_v = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
            SimpleDateFormat sdf3_v = new SimpleDateFormat("HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
            String str_date =  sdf_v.format(new Date(time));
            String str_time = sdf3_v.format(new Date(time));

            String[] date_v = str_date.split("-");
            String[] time_v = str_time.split(":");
            //7个字节
            int index = 0;
            int year_v = Integer.parseInt(date_v[0]);
            int month_v = Integer.parseInt(date_v[1]);
            int day_v = Integer.parseInt(date_v[2]);
            int hour_v = Integer.parseInt(time_v[0]);
            int minute_v = Integer.parseInt(time_v[1]);
            int season_v = Integer.parseInt(time_v[2]);

            // The year needs two bytes because it exceeds 255; it is sent as year >> 8 followed by
            // year & 0xff.
            need_bytes[index] = (byte) ((year_v >> 8)&0xff);
            need_bytes[index+1] =(byte) ((year_v)&0xff);
            need_bytes[index+2] =(byte) ((month_v)&0xff);
            need_bytes[index+3] =(byte) ((day_v)&0xff);
            need_bytes[index+4] =(byte) ((hour_v)&0xff);
            need_bytes[index+5] =(byte) ((minute_v)&0xff);
            need_bytes[index+6] =(byte) ((season_v)&0xff);
        }
        return need_bytes;
    }


    //价格处理，将String补足8位后按每两位一个字节转成4个字节的byte，低位在前
    private byte[] getPriceBytes(String str_price){
        // Leading zeros pad the decimal text to 8 digits; for example, "5" becomes "00000005".
        if(str_price.length()<8){
            for(int i=str_price.length();i<8;i++){
                str_price = String.format("%s%s","0",str_price);
            }
        }

        // Each pair of decimal digits is parsed in radix 16, so the two digits become the two
        // nibbles of one byte (packed BCD). The last pair goes to byte 0. getPrice undoes this.
        byte[] need_bytes = new byte[4];
        need_bytes[0] =(byte)((DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s",str_price.charAt(6),str_price.charAt(7)),16)))&0xff);
        need_bytes[1] =(byte)( (DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s",str_price.charAt(4),str_price.charAt(5)),16)))&0xff);
        need_bytes[2] = (byte)((DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s",str_price.charAt(2),str_price.charAt(3)),16)))&0xff);
        need_bytes[3] = (byte)((DataConvertUtil.getUint8(Short.parseShort(String.format("%s%s",str_price.charAt(0),str_price.charAt(1)),16)))&0xff);
        return need_bytes;
    }

    /**
     * Encodes as GB2312 into exactly max_size bytes. Null or empty text gives all zeros, shorter
     * text is zero-padded on the right, and longer text keeps the whole characters that fit in its
     * first max_size bytes.
     */
    private byte[] getStringBytes(String org_str,int max_size) throws UnsupportedEncodingException {
        byte[] bytes = new byte[max_size];
        if(!StringUtils.isEmpty(org_str)){
            // In GB2312, ASCII characters take one byte and Chinese characters take two bytes with
            // the high bit set, so their bytes are negative as Java bytes.
            byte[] byte_v = org_str.getBytes("GB2312");
            if(byte_v.length<max_size){
                //拷贝byte[len]为0
                System.arraycopy(byte_v,0,bytes,0,byte_v.length);
                for(int i=byte_v.length;i<max_size;i++){
                    bytes[i] = 0;
                }
            }else if(byte_v.length>max_size){
                //截取数组
                int len =byte_v.length;
                // The loop walks back from the end and treats a negative byte as the second half
                // of a two-byte character, clearing both halves. For example, with max_size 2, the
                // bytes 41 H1 H2 H1 H2 become 41 00: the character that would straddle the limit
                // is cleared in full.
                for(int i=len-1;i>=max_size;i--){
                    if(byte_v[i]<0){
                        byte_v[i] = 0;
                        byte_v[i-1] = 0;
                        i--;
                    }else{
                        byte_v[i] = 0;
                    }
                }
                System.arraycopy(byte_v,0,bytes,0,max_size);
            }else{
                //拷贝
                System.arraycopy(byte_v,0,bytes,0,max_size);
            }

        }else{
            for(int i=0;i<max_size;i++){
                bytes[i] = 0;
            }

        }
        return bytes;
    }


    //处理终端上传的表
    public static DevOrderBean orderData(byte[] data){
        // Any other length returns null, and any exception while parsing also returns null.
        if(data.length==2756){
            try {
                DevOrderBean result = new DevOrderBean();
                // Bytes 0-1 and 2-3 are two big-endian 16-bit counters.
                int size = DataConvertUtil.getUint8((short)data[0]) <<8|(DataConvertUtil.getUint8((short)data[1]));
                int now_size = DataConvertUtil.getUint8((short)data[2]) <<8|(DataConvertUtil.getUint8((short)data[3]));
                result.setAll_number(size);
                result.setNow_number(now_size);

                // Bytes 4 to 25 hold the order number; bytesToString drops its zero padding and
                // spaces.
                byte[] order_code = new byte[22];
                System.arraycopy(data,4,order_code,0,22);
                result.setOrder_number(bytesToString(order_code));

                // Byte 26 is the order type and byte 27 the item count.
                result.setOrder_type(DataConvertUtil.getUint8((short)data[26]));
                result.setSaling_count(DataConvertUtil.getUint8((short)data[27]));

                // BCD amounts sit at offsets 28, 32, 36, 42, 46 and 50, with the 16-bit total
                // count at 40-41. Each is copied into a fresh array because getPrice reverses its
                // argument in place.
                byte[] all_sale_money_bytes = new byte[4];
                System.arraycopy(data,28,all_sale_money_bytes,0,4);
                result.setAll_sale_money(getPrice(all_sale_money_bytes));
                byte[] vip_discount_bytes = new byte[4];
                System.arraycopy(data,32,vip_discount_bytes,0,4);
                result. setVip_discount(getPrice(vip_discount_bytes));

                byte[] all_vip_prince_bytes = new byte[4];
                System.arraycopy(data,36,all_vip_prince_bytes,0,4);
                result.setAll_vip_prince(getPrice(all_vip_prince_bytes));
                result.setAll_sale_number(DataConvertUtil.getUint8((short)data[40]) <<8|(DataConvertUtil.getUint8((short)data[41])));
                byte[] other_discount_bytes = new byte[4];
                System.arraycopy(data,42,other_discount_bytes,0,4);
                result.setOther_discount(getPrice(other_discount_bytes));

                byte[] money_discounts_bytes = new byte[4];
                System.arraycopy(data,46,money_discounts_bytes,0,4);
                result.setMoney_discounts(getPrice(money_discounts_bytes));

                byte[] should_accent_money_bytes = new byte[4];
                System.arraycopy(data,50,should_accent_money_bytes,0,4);
                result.setMoney_should_accept(getPrice(should_accent_money_bytes));


                // Byte 54 is the pay flag and byte 55 the price-change flag.
                result.setPay_flag(DataConvertUtil.getUint8((short)data[54]));
                result.setPrice_change(DataConvertUtil.getUint8((short)data[55]));
                // The per-slot blocks start at 56 (change), 156 (10-byte codes), 1156 (4-byte
                // ids), 1556 (prices), 1956 (VIP ranks), 2056 (VIP prices) and 2456 (2-byte
                // counts). A 100-byte tail block runs from 2656 to the end.
                byte[] sku_change_bytes = new byte[100];
                byte[] sku_list_bytes = new byte[1000];
                byte[] sku_id_bytes = new byte[400];
                byte[] sku_price_bytes = new byte[400];
                byte[] sku_vip_rank_bytes = new byte[100];
                byte[] sku_vip_price_bytes = new byte[400];
                byte[] sku_sale_number_bytes = new byte[200];
                byte[] order_time_bytes = new byte[100];
                System.arraycopy(data,56,sku_change_bytes,0,100);
                System.arraycopy(data,156,sku_list_bytes,0,1000);
                System.arraycopy(data,1156,sku_id_bytes,0,400);
                System.arraycopy(data,1556,sku_price_bytes,0,400);
                System.arraycopy(data,1956,sku_vip_rank_bytes,0,100);
                System.arraycopy(data,2056,sku_vip_price_bytes,0,400);
                System.arraycopy(data,2456,sku_sale_number_bytes,0,200);
                System.arraycopy(data,2656,order_time_bytes,0,100);

                List<DevOrderGoodsBean> goodsBeans = new ArrayList<>();
                // A slot whose 4-byte id is all zero is skipped, so once any slot is skipped, list
                // positions no longer match slot numbers.
                for(int i=0;i<100;i++){
                    byte[] sku_byte = new byte[4];
                    int now_pos = i*4;
                    System.arraycopy(sku_id_bytes,now_pos,sku_byte,0,4);
                    if(sku_byte[0]==0&&sku_byte[1]==0&&sku_byte[2]==0&&sku_byte[3]==0){
                        continue;
                    }else{
                        DevOrderGoodsBean goodsBean = new DevOrderGoodsBean();
                        //设置商品SKU
                        long sku_id = ((long)DataConvertUtil.getUint8((short)sku_byte[0])) <<24|(DataConvertUtil.getUint8((short)sku_byte[1]) <<16)|(DataConvertUtil.getUint8((short)sku_byte[2]) <<8)|(DataConvertUtil.getUint8((short)sku_byte[3]));
                        goodsBean.setHnn_sku_id(sku_id);

                        byte[] price_b = new byte[4];
                        System.arraycopy(sku_price_bytes,now_pos,price_b,0,4);
                        // Prices and VIP prices use getPrice on 4-byte copies taken at i*4 in
                        // their blocks.
                        goodsBean.setPrice(getPrice(price_b));

                        goodsBean.setVip_rank(DataConvertUtil.getUint8((short)sku_vip_rank_bytes[i]));

                        byte[] vip_price_b = new byte[4];
                        System.arraycopy(sku_vip_price_bytes,now_pos,vip_price_b,0,4);
                        goodsBean.setVip_price(getPrice(vip_price_b));

                        byte[] sale_number_byte = new byte[2];
                        System.arraycopy(sku_sale_number_bytes,i*2,sale_number_byte,0,2);
                        int value = DataConvertUtil.getUint8((short)sale_number_byte[0]) <<8|(DataConvertUtil.getUint8((short)sale_number_byte[1]));
                        goodsBean.setSale_number(value);

                        goodsBean.setSku_change(DataConvertUtil.getUint8((short)sku_change_bytes[i]));

                        //sku变更为1时，vip等级置0
                        if(goodsBean.getSku_change()==1){
                            goodsBean.setVip_rank(0);
                        }

                        // The code is read from a 10-byte slot, wider than the 6 bytes that
                        // getData writes.
                        byte[] sku_byte2 = new byte[10];
                        System.arraycopy(sku_list_bytes,i*10,sku_byte2,0,10);

                        goodsBean.setSku(bytesToString(sku_byte2));
                        goodsBeans.add(goodsBean);
                    }

                }

                // An upload in which every id slot is zero is treated as no order.
                if(goodsBeans.size()==0){
                    return null;
                }
                result.setOrder_goods(goodsBeans);
                // The order time sits at bytes 7 to 13 of the tail block (absolute 2663 to 2669),
                // the phone at 14 to 24 and the name at 25 to 32.
                result.setOrder_time(getDateTime(order_time_bytes,7));


                byte[] phone_bytes = new byte[11];
                System.arraycopy(order_time_bytes,14,phone_bytes,0,11);
                // Zero padding is removed, so a short phone or name comes back without filler.
                result.setCustomer_phone(bytesToString(phone_bytes));

                byte[] name_bytes = new byte[8];
                System.arraycopy(order_time_bytes,25,name_bytes,0,8);
                result.setCustomer_name(bytesToString(name_bytes));


                String order_code_check = result.getOrder_number();
                //做订单号的判断
                if(StringUtils.isEmpty(order_code_check)||order_code_check.length()!=22){
                    order_code_check = String.format("%s%s",getDateTime2(order_time_bytes,7), AppHelper.getRandomString(8));
                    result.setOrder_number(order_code_check);
                }

                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        return null;
    }



    /**
     * Zero bytes are rewritten as spaces in the caller's array, and then every space is removed.
     * For example, 41 42 00 00 gives "AB", and any real spaces inside the text are removed too. An
     * encoding failure returns "".
     */
    private static String bytesToString(byte[] bytes) {
        for(int i=0;i<bytes.length;i++){
            if(bytes[i]==0){
                bytes[i] = 0x20;
            }
        }
        try {
            String str = new String(bytes,"GB2312");
            str = str.replace(" ","");
            return str;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getDateTime(byte[] order_time_bytes,int index){
        // The 7-byte time is read with the same layout that getTimeBytes writes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        short first = DataConvertUtil.getUint8((short)order_time_bytes[index]);
        short second = DataConvertUtil.getUint8((short)order_time_bytes[index+1]);
        int year = (first <<8)|(second);
        short month = DataConvertUtil.getUint8((short)order_time_bytes[index+2]);
        short day = DataConvertUtil.getUint8((short)order_time_bytes[index+3]);
        short hour = DataConvertUtil.getUint8((short)order_time_bytes[index+4]);
        short minutes = DataConvertUtil.getUint8((short)order_time_bytes[index+5]);
        short second2 = DataConvertUtil.getUint8((short)order_time_bytes[index+6]);
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence month-1. Calendar is lenient by default, so
        // out-of-range fields roll over instead of throwing.
        calendar.set(year,month-1,day,hour,minutes,second2);

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Same decoding as getDateTime, but the output is compact "yyyyMMddHHmmss" (14 digits) for use
     * in the fallback order number.
     */
    private static String getDateTime2(byte[] order_time_bytes,int index){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        short first = DataConvertUtil.getUint8((short)order_time_bytes[index]);
        short second = DataConvertUtil.getUint8((short)order_time_bytes[index+1]);
        int year = (first <<8)|(second);
        short month = DataConvertUtil.getUint8((short)order_time_bytes[index+2]);
        short day = DataConvertUtil.getUint8((short)order_time_bytes[index+3]);
        short hour = DataConvertUtil.getUint8((short)order_time_bytes[index+4]);
        short minutes = DataConvertUtil.getUint8((short)order_time_bytes[index+5]);
        short second2 = DataConvertUtil.getUint8((short)order_time_bytes[index+6]);
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,month-1,day,hour,minutes,second2);

        return simpleDateFormat.format(calendar.getTime());
    }

    //获取 价格：4个字节低位在前，反转后的十六进制串按十进制解析
    private static int getPrice(byte[] all_sale_money_bytes){
        if(all_sale_money_bytes.length==4){
            for(int i=0;i<2;i++){
                byte b = all_sale_money_bytes[i];
                all_sale_money_bytes[i] = all_sale_money_bytes[all_sale_money_bytes.length-1-i];
                all_sale_money_bytes[all_sale_money_bytes.length-1-i] = b;
            }
            String value = HexUtil.encodeHexStr(all_sale_money_bytes);
            int price = 0;
            try {
                price = Integer.parseInt(value);
            } catch (Exception e) {
                //解析失败时价格按0处理
            }
            return price;
        }else{
            return 0;
        }
    }
}
