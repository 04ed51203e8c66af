/*
 * The receiver's name, phone and detailed address, as plain strings, each null until its setter
 * runs.
 */
package com.example.bean;

/**
 * The address an order is shipped to.
 */
public class ShippingAddressBean {
    private String name;
    private String phone;
    /**
     * The full address line in a single string; it is not split into parts here.
     */
    private String detailAddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
