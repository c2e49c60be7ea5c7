/*
 * Holds request data as plain serializable beans with getters and setters and no logic of their
 * own. The outer final class only nests Warn, which pairs an int warehouse id and a string
 * other-warehouse id with a list of SkuBean entries, each an SKU id and a count.
 */
package com.zalbenor.data.entity.params;

import java.io.Serializable;
import java.util.List;

public final class AlarmParams {


    public static class Warn implements Serializable {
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
             * sku_id is a boxed Long that stays null until set, while num is a primitive int that
             * reads as 0 when unset.
             */
            private Long sku_id;
            private int num;

            public Long getSku_id() {
                return sku_id;
            }

            public void setSku_id(Long sku_id) {
                this.sku_id = sku_id;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
