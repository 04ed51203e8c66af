/*
 * A shop's details as plain string fields, each with a getter and setter returning what was
 * stored, or null before. The class is Serializable so a shop can be serialized whole.
 */
package com.example.bean;

import java.io.Serializable;

/**
 * A local shop; pics holds its image URLs, comma-separated.
 */
public class LocalShopBean implements Serializable {

    /**
     * A string id, so it is compared as text, not as a number.
     */
    private String id;
    private String name;
    private String type;
    private String address;
    private String phone;
    private String time;
    /**
     * Split on commas to get single URLs; for example, "a.jpg,b.jpg" yields two entries.
     */
    private String pics;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }
}
