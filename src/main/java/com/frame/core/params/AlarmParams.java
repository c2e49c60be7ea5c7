/*
 * Models a stock-warning request. Warn carries a warehouse_id, an other_warehouse_id string and a
 * list of SkuBean lines, each pairing a sku_id with a num amount. Both levels are Serializable, so
 * a Warn and its lines can be serialized together.
 */
package com.frame.core.params;

import java.io.Serializable;
import java.util.List;

/**
 * description : 预警参数
 */
public final class AlarmParams {

    public static class Warn implements Serializable {
        /**
         * Primitive int, so it reads 0 until set.
         */
        private int warehouse_id;
        private String other_warehouse_id;

        private List<SkuBean> warning;

        public int getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(int warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getOther_warehouse_id() {
            return other_warehouse_id;
        }

        public void setOther_warehouse_id(String other_warehouse_id) {
            this.other_warehouse_id = other_warehouse_id;
        }

        public List<SkuBean> getWarning() {
            return warning;
        }

        public void setWarning(List<SkuBean> warning) {
            this.warning = warning;
        }

        public static class SkuBean implements Serializable {

            /**
             * Boxed Long stays null until set, while num defaults to 0.
             */
            private Long sku_id;
            private double num;

            public Long getSku_id() {
                return sku_id;
            }

            public void setSku_id(Long sku_id) {
                this.sku_id = sku_id;
            }

            public double getNum() {
                return num;
            }

            public void setNum(double num) {
                this.num = num;
            }

        }
    }
}
