/*
 * Plain data holder for a payment flow record nested as params.body; callers reach every value
 * through the public fields, since no accessors are defined.
 */
package com.zalbenor.data.model;

public class FlowDetailsBean {

    public ParamsDTO params;

    @Override
    public String toString() {
        // Prints the params reference only; ParamsDTO inherits Object.toString, so none of the
        // body values appear in the output.
        return "FlowDetailsBean{" +
                "params=" + params +
                '}';
    }

    public static class ParamsDTO {

        public BodyDTO body;

        /**
         * Amount and arrears values are kept as strings, not numbers, so any arithmetic on them
         * needs parsing first, while num, profit and status arrive as ints.
         */
        public static class BodyDTO {

            public String amount;
            public String created_at;
            public String customer_name;
            public int id;
            public int merchantid;
            public String merge_order_sn;
            public String new_arrears;
            public int num;
            public String oc_id;
            public int operatorid;
            public String operatorname;
            public String paytime;
            public int paytype;
            public String pre_arrears;
            public int profit;
            public String repayment;
            public int shopid;
            public int status;
            public String total_arrears;
            public int tran_entity_id;
            public int tran_entity_type;
            public String updated_at;
            public String voucherid;
            public int vouchertype;
            public String vouchertype_name;
        }
    }
}
