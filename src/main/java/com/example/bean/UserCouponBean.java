package com.example.bean;

/**
 * A coupon a user can claim: its amount, the spend it needs (0 for none), its expiry and whether
 * the user holds it already.
 */
public class UserCouponBean {

    /**
     * Whole amounts as ints, e.g. minPoint 100 with amount 10 takes 10 off once the spend reaches
     * 100.
     */
    private int minPoint;
    private int amount;
    private String endTime;
    private boolean has;

    public int getMinPoint() {
        return minPoint;
    }

    public void setMinPoint(int minPoint) {
        this.minPoint = minPoint;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * isHas is the bean getter name for the boolean field has; renaming it changes the property
     * name.
     */
    public boolean isHas() {
        return has;
    }

    public void setHas(boolean has) {
        this.has = has;
    }
}
