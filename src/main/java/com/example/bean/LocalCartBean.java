/*
 * InsideCart holds one goods line's name, unit price and count. Unlike the string prices of the
 * other beans, price is a double and num an int, so they can be used in arithmetic without
 * parsing.
 */
package com.example.bean;

/**
 * The local store's cart; InsideCart is one line of it.
 */
public class LocalCartBean {

    public static class InsideCart {
        private String localGoodsName;
        private double price;
        /**
         * Count of this goods in the cart; 0 until set.
         */
        private int num;

        public String getLocalGoodsName() {
            return localGoodsName;
        }

        public void setLocalGoodsName(String localGoodsName) {
            this.localGoodsName = localGoodsName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
