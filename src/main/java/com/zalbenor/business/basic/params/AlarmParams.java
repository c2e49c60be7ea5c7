/*
 * Carries stock warning settings: Warn holds a warehouse id, another warehouse id kept as text,
 * and a list of SkuBean entries that each pair a SKU id with a number, all private behind getters
 * and setters.
 */
package com.zalbenor.business.basic.params;

import java.io.Serializable;
import java.util.List;

/**
 * @ Package: com.zalbenor.business.basic.params
 * @ Description:库存预警设置
 */
public final class AlarmParams {
    public static class Warn implements Serializable {

        /**
         * warehouse_id :
         * other_warehouse_id :
         * warning : [{"sku_id":2224,"num":0},{"sku_id":2224,"num":0}]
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

        /**
         * SkuBean is Serializable too, so a Warn whose warning list holds entries can itself be
         * serialized; an element that isn't serializable would make that fail.
         */
        public static class SkuBean implements Serializable {
            /**
             * sku_id : 2224
             * num : 0
             */

            private Long sku_id;
            /**
             * Primitive, so an unset num reads as 0, while sku_id is a boxed Long and reads as
             * null.
             */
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
