/*
 * The outer bean keeps only the shop's name. GoodsListBean describes one recommended goods with
 * its pictures, its name and two prices, all stored as strings.
 */
package com.example.bean;

/**
 * Goods a local shop recommends.
 */
public class LocalShopCommendBean {
    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Both prices are text, so showing discountPrice against price needs no parsing; comparing
     * them does.
     */
    public static class GoodsListBean {

        /**
         * Picture address text for the goods, kept as received.
         */
        private String pics;
        private String name;
        private String discountPrice;
        private String price;

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
