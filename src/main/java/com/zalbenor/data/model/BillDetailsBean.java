/*
 * Plain holder for a bill detail payload nested as params, then body, with public fields for the
 * order, shop, amounts, status and timestamps.
 */
package com.zalbenor.data.model;

public class BillDetailsBean {

    public ParamsDTO params;


    @Override
    public String toString() {
        // ParamsDTO does not override toString, so the output shows its class name and hash, not
        // the body fields.
        return "BillDetailsBean{" +
                "params=" + params +
                '}';
    }

    public static class ParamsDTO {

        public BodyDTO body;

        public static class BodyDTO {

            public int id;
            public int shop_id;
            public int warehouse_id;
            public int payment_type;
            public int profit;
            public String order_sn;
            public String order_id;
            public String order_name;
            public String customer_name;
            public String merge_id;
            public String remark;
            public int status;
            public int num;
            public int amount;
            public int type;
            public int oc_id;
            public int merchant_id;
            public String back_order_id;
            public String created_at;
            public String updated_at;
            /**
             * Typed Object, so it keeps whatever value is assigned, including null.
             */
            public Object deleted_at;
            public String order_time;


        }
    }
}
