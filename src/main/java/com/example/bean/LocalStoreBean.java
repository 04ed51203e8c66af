/*
 * A store's goods as one flat list, with each item naming its own category. Grouping under
 * headings therefore comes from consecutive items sharing a categoryName.
 */
package com.example.bean;

import java.util.List;

/**
 * A store's goods, listed in category order.
 */
public class LocalStoreBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String name;
        private String price;
        /**
         * Items of one category are adjacent, so a heading is needed only where this differs from
         * the item before it.
         */
        private String categoryName;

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

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
