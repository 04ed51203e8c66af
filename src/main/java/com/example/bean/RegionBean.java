package com.example.bean;

import java.util.List;

/**
 * The city picker's data: cities grouped under a label (a letter, or a heading such as hot cities).
 */
public class RegionBean {
    public static class CityBean {
        private String label;
        /**
         * The names grouped under label, in the order the picker lists them.
         */
        private List<String> region;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<String> getRegion() {
            return region;
        }

        public void setRegion(List<String> region) {
            this.region = region;
        }
    }
}
