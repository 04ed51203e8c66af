/*
 * Loads a shop's goods from a remote API, turns them into a list adapter for the view, and starts
 * the payment screen for a shop. loadGoods builds the query parameters and subscribes through
 * RetrofitUtil. On success it parses the JSON body with fastjson, keeps the records and the
 * adapter in fields, then pushes the adapter to the view if one is still attached. goToPay needs
 * only the shop bean and the context given at construction.
 */
package com.example.local_detail.local_goods;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.example.bean.LocalGoodsBean;
import com.example.bean.LocalShopBean;
import com.example.local_detail.adapter.LocalDetailGoodsAdapter;
import com.example.local_pay.LocalPayActivity;
import com.example.mvp.BasePresenter;
import com.example.net.OnDataListener;
import com.example.net.OnMyCallBack;
import com.example.net.RetrofitUtil;
import com.example.user_store.R;
import com.example.utils.LogUtil;
import com.example.utils.MapUtil;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class LocalGoodsPresenter extends BasePresenter<LocalGoodsView> {

    private LocalDetailGoodsAdapter adapter;
    private List<LocalGoodsBean.RecordsBean> records;

    public LocalGoodsPresenter(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    public void loadGoods(String sellerId){
        // Asks for page 1 with a size of 1000, so one request covers up to 1000 goods; nothing
        // beyond that is fetched, since no further page is requested.
        Map<String,String> map = MapUtil.getInstance()
                .put("sellerId",sellerId)
                .put("page","1")
                .put("size","1000")
                .build();

        Observable observable = RetrofitUtil
                .getInstance()
                .getApi("http://203.0.113.10:9999")
                .getData("/mall/goods/rest/goods/localProduct",map);

        RetrofitUtil.getInstance().toSubscribe(observable,new OnMyCallBack(new OnDataListener() {
            @Override
            public void onSuccess(String body, String message) {
                LogUtil.log("本地商品："+body);
                // A null body leaves the list unchanged.
                if(body != null){
                    try{
                        // Parse failures, and any exception while the adapter is built, are caught
                        // below and only printed, so the view keeps its previous list.
                        LocalGoodsBean bean = JSON.parseObject(body,LocalGoodsBean.class);
                        records = bean.getRecords();

                        adapter = new LocalDetailGoodsAdapter(context,records,R.layout.rv_local_detail_goods);

                        // The view may have detached while the request was in flight; in that case
                        // the adapter is built but not shown.
                        if(getView()!=null){
                            getView().showGoods(adapter);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                // Errors are only logged; the view gets no notice and its list stays as it was.
                LogUtil.log(code+"----------"+message);
            }
        }));

    }

    public void goToPay(LocalShopBean bean){
        //跳转到支付界面
        Intent intent = new Intent(context, LocalPayActivity.class);
        // The fragment passes the same bean through Bundle.putSerializable, so here it is stored
        // as a Serializable extra.
        intent.putExtra("bean",bean);
        context.startActivity(intent);
    }
}
