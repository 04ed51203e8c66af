// Stand-in of the XBanner library (com.stx.xhb.xbanner), which no registry here serves: a banner
// that shows the images it is given, one swipeable page each.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

public class XBanner extends ViewPager {

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows one page per item, loading the item's image address into it.
     */
    public void setBannerData(final List<? extends SimpleBannerInfo> models) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(getContext());
                // This stub loads the image itself; XBanner leaves that to the callback given to
                // loadImage.
                image.setImageURI(String.valueOf(models.get(position).getXBannerUrl()));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
