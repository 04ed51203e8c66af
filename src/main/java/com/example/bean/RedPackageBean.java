package com.example.bean;


/**
 * A coupon (red packet) of the user: its money and how many the user holds.
 */
public class RedPackageBean {

    /**
     * Both values are text; parse them before any arithmetic, e.g. money "5" times count "2" is
     * 10.
     */
    private String money;
    private String count;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
