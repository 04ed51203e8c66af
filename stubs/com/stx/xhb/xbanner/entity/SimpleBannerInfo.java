// Stand-in of the XBanner library's banner item type (com.stx.xhb.xbanner, which no registry here
// serves): an item says where its image is.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
