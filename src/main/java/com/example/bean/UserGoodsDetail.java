package com.example.bean;

/**
 * The detail of a goods item that the goods-detail screen shows.
 */
public class UserGoodsDetail {
    private String name;
    /**
     * The price stays text. The detail screen puts ￥ in front and shows it unparsed.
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
