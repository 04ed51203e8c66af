package com.example.bean;

/**
 * The address an order is shipped to.
 */
public class ShippingAddressBean {
}
