/*
 * Each RecordsBean feeds one XBanner page.
 */
package com.example.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * Banner items; each shows one picture.
 */
public class BannerBean {

    public static class RecordsBean extends SimpleBannerInfo {

        private String pic;

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * XBanner loads whatever this returns: the pic string, or null until setPic is called.
         */
        @Override
        public Object getXBannerUrl() {
            return pic;
        }
    }
}
