/*
 * Requests the user's coupons through RetrofitUtil with the parameters MapUtil builds. It
 * subscribes with an OnMyCallBack wrapping a listener, and on success parses the body into
 * RedPackageBean objects. An adapter over them goes to the view only while a view is attached;
 * errors are only logged.
 */
package com.example.coupon_wallet;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.adapter.CouponWalletAdapter;
import com.example.bean.RedPackageBean;
import com.example.module_local.R;
import com.example.mvp.BasePresenter;
import com.example.net.OnDataListener;
import com.example.net.OnMyCallBack;
import com.example.net.RetrofitUtil;
import com.example.utils.LogUtil;
import com.example.utils.MapUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * Loads the user's coupons from the shop server and hands a ready adapter to the wallet screen.
 */
public class CouponWalletPresenter extends BasePresenter<CouponWalletView> {

    public CouponWalletPresenter(Context context) {
        super(context);
    }

    public void loadCoupons() {
        Observable observable = RetrofitUtil
                .getInstance()
                .getApi("http://203.0.113.10:9999")
                .getData("/mall/coupon/rest/coupon/userCoupon", MapUtil.getInstance().build());

        RetrofitUtil.getInstance().toSubscribe(observable, new OnMyCallBack(new OnDataListener() {
            @Override
            public void onSuccess(String body, String message) {
                // Logs the raw body with a Chinese prefix before parsing, so a malformed answer
                // can still be seen in the log.
                LogUtil.log("卡券：" + body);
                // The body must be a JSON array; each element becomes one RedPackageBean.
                List<RedPackageBean> coupons = JSON.parseArray(body, RedPackageBean.class);
                // The view may already be detached when the answer arrives, and then the result is
                // dropped.
                if (getView() != null) {
                    getView().showAdapter(new CouponWalletAdapter(context, coupons, R.layout.rv_coupon_wallet));
                }
            }

            @Override
            public void onError(String code, String message) {
                // Nothing reaches the screen on failure; the code and message only go to the log.
                LogUtil.log(code + "----------" + message);
            }
        }));
    }
}
