/*
 * Models a payment flow detail as public nested fields reached through params.body, with no logic
 * apart from a toString that prints params.
 */
package com.zalbenor.business.basic.model.finance;

public class FlowDetailsBean {


    /**
     * Stays null until assigned, in which case toString prints params=null.
     */
    public ParamsDTO params;

    @Override
    public String toString() {
        // Neither nested class overrides toString, so this shows only the default class name and
        // hash code of params, not the body fields.
        return "FlowDetailsBean{" +
                "params=" + params +
                '}';
    }

    public static class ParamsDTO {
        public BodyDTO body;

        /**
         * Amounts, arrears and order ids are strings, while codes, ids and counts are ints that
         * read 0 until set.
         */
        public static class BodyDTO {
            //	金额
            public String amount;
            //操作人姓名
            public String operatorname;
            //支付方式名称
            public String vouchertype_name;
            //合并单号
            public String merge_order_sn;
            //往来客户名称
            public String customer_name;
            //操作时间
            public String paytime;

            //售价
            public String repayment;
            //销售单号
            public String voucherid;
            //期间欠款
            public String pre_arrears;
            //定金
            public String new_arrears;
            //	订单id
            public String oc_id;
            //单据类型：1；进货单： 2; 销售单:3
            public int tran_entity_type;
            //合计欠款
            public String total_arrears;

            /**
             * Unlike tran_entity_type and paytype, the codes for status are not listed.
             */
            public int status;
            //0 全款 1 定金
            public int vouchertype;
            //商户ID
            public int merchantid;
            //交易实体ID
            public int tran_entity_id;
            //操作人id
            public int operatorid;
            //盈利
            public int profit;
            //商号id
            public int shopid;
            //支付类型：1 现金，2 微信，3 支付宝，4 银行卡，5 其他
            public int paytype;
            //主键 id
            public int id;
            //数量
            public int num;
            //创建时间
            public String created_at;
            //修改时间
            public String updated_at;


        }
    }
}
