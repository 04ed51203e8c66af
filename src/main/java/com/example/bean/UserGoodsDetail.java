package com.example.bean;

/**
 * The detail of a goods item that the goods-detail screen shows.
 */
public class UserGoodsDetail {
}
