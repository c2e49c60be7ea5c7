/*
 * Models a bill payload nested as params then body, using public fields with no accessors, so
 * values are read and set directly on the nested objects.
 */
package com.frame.core.model.finance;

public class FinanceBillBean {
    @Override
    public String toString() {
        return "BillDetailsBean{" +
                "params=" + params +
                '}';
    }

    public ParamsDTO params;


    public static class ParamsDTO {

        public BodyDTO body;


        public static class BodyDTO {

            public int id;
            public int shop_id;
            public int merchant_id;
            public String order_id;
            public String order_sn;
            public String order_time;
            public String amount;
            public String customer_name;
            public int profit;
            public String remark;
            public int type;
            public String updated_at;
            public String created_at;
            public Object deleted_at;
            public String back_order_id;
            public String merge_id;
            public String order_name;
            public int oc_id;
            public int warehouse_id;
            public int status;
            public int payment_type;

        }
    }
}
