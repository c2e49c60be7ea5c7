package com.zalbenor.business.basic.model.finance;

public class FinanceBillBean {

    public ParamsDTO params;

    /**
     * The label reads BillDetailsBean. Params is printed with ParamsDTO's inherited toString,
     * which shows only a class name and hash and never the body fields. A null params prints as
     * null.
     */
    @Override
    public String toString() {
        return "BillDetailsBean{" +
                "params=" + params +
                '}';
    }

    public static class ParamsDTO {
        public BodyDTO body;


        /**
         * The int fields default to 0 when unset, so 0 cannot be told apart from an absent value.
         * Amounts and times stay strings and are never parsed here.
         */
        public static class BodyDTO {
            //客户名称或供应商名称
            public String customer_name;
            //订单编号
            public String order_sn;
            //进货单号
            public String merge_id;
            //	退单id
            public String back_order_id;
            //订单id
            public String order_id;
            //商号id
            public int shop_id;
            //支付类型：1 现金，2 微信，3 支付宝，4 银行卡，5 其他
            public int payment_type;


            //余额
            public String amount;
            //时间
            public String order_time;
            //订单主体
            public String order_name;
            //	客户：1; 普通供应商：2;加盟供应商：3;
            public int type;
            //单据类型：1； 进货订单: 2; 批发订单:3
            public int oc_id;
            //数量
            public int num;
            //交易记录字段
            //主键 id
            public int id;
            //商户ID
            public int merchant_id;
            //利润预留字段
            public int profit;
            //预留字段
            public int warehouse_id;
            //单据类型：1：客户还款流水， 2：客户应收款项， 3：供应商挂账流水， 4：供应商应付款项
            public int status;
            //备注
            public String remark;
            //创建时间
            public String created_at;
            //修改时间
            public String updated_at;
            //删除时间
            public Object deleted_at;
        }
    }
}
