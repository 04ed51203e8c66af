package com.example.bean;

import java.util.List;

/**
 * One page of a shop's goods, as the shop server answers it.
 */
public class LocalGoodsBean {

    /**
     * Null when the answer has no records key, so check it before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One goods of the shop.
     */
    public static class RecordsBean {

        private String name;
        /**
         * The price stays text as the server sends it; parse it before doing sums.
         */
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
