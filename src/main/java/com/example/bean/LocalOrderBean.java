/*
 * All order values, money included, are strings, so any sum or comparison has to parse them first.
 * The order and its nested line type are both Serializable, which lets the whole order travel
 * through Java serialization. That also needs the item list's own implementation to be
 * serializable, as ArrayList is.
 */
package com.example.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A local shop order with its goods lines.
 */
public class LocalOrderBean implements Serializable {

    /**
     * Only this field and the item list have setters; the other order fields stay null unless
     * filled some other way, such as by deserialization.
     */
    private String shopName;
    private String deliveryType;
    /**
     * Delivery, reduction, coupon and total amounts are kept as text exactly as received; nothing
     * here checks that total matches the others.
     */
    private String deliveryMoney;
    private String reduceMoney;
    private String totalMoney;
    private String address;
    private String orderSn;
    private String createTime;
    private String payType;
    private String couponMoney;
    private String type;
    /**
     * Null until set; callers reading it must handle a missing list.
     */
    private List<LocalOrderItemListBean> localOrderItemList;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryMoney() {
        return deliveryMoney;
    }

    public String getReduceMoney() {
        return reduceMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getAddress() {
        return address;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public String getType() {
        return type;
    }

    public List<LocalOrderItemListBean> getLocalOrderItemList() {
        return localOrderItemList;
    }

    public void setLocalOrderItemList(List<LocalOrderItemListBean> localOrderItemList) {
        this.localOrderItemList = localOrderItemList;
    }

    /**
     * One goods line of the order.
     */
    public static class LocalOrderItemListBean implements Serializable {

        /**
         * Count is an int while price and picture are strings, so a line total needs the price
         * parsed, for example "9.90" × 2 gives 19.8.
         */
        private String goodsPic;
        private String goodsName;
        private int goodsNum;
        private String goodsPrice;

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }
    }
}
