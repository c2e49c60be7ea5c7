/*
 * Carries a list of per-SKU stock totals for an edit; the class and its items implement
 * Serializable.
 */
package com.zalbenor.data.entity.params;

import java.io.Serializable;
import java.util.List;

public class StockEditParam implements Serializable {

    private List<SkuStockBean> skuStock;

    public List<SkuStockBean> getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(List<SkuStockBean> skuStock) {
        this.skuStock = skuStock;
    }

    public static class SkuStockBean implements Serializable{
        /**
         * Both values are strings, so a number such as 10 must be formatted by the caller; nothing
         * here checks that they parse.
         */
        private String sku_id; //1
        private String gross_stock;  //10

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getGross_stock() {
            return gross_stock;
        }

        public void setGross_stock(String gross_stock) {
            this.gross_stock = gross_stock;
        }
    }
}
