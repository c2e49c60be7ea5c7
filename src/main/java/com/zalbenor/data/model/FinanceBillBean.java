/*
 * Plain data holder for a bill record nested as params.body, with public fields read and written
 * directly and no accessors or serialization code.
 */
package com.zalbenor.data.model;

public class FinanceBillBean {

    public ParamsDTO params;

    @Override
    public String toString() {
        // Only the params reference is printed; ParamsDTO does not override toString, so the body
        // values show up as a default object string rather than field by field.
        return "BillDetailsBean{" +
                "params=" + params +
                '}';
    }

    public static class ParamsDTO {

        public BodyDTO body;

        public static class BodyDTO {
            public String amount;
            public String back_order_id;
            public String created_at;
            public String customer_name;
            public Object deleted_at;
            public int id;
            public int merchant_id;
            public String merge_id;
            public int num;
            public int oc_id;
            public String order_id;
            public String order_name;
            public String order_sn;
            public String order_time;
            public int payment_type;
            public int profit;
            public String remark;
            public int shop_id;
            public int status;
            public int type;
            public String updated_at;
            public int warehouse_id;
        }
    }
}
