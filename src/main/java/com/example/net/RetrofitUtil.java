/*
 * One shared instance builds a new Retrofit API on every getApi call; bodies are read as plain
 * strings and calls return RxJava 2 Observables. toSubscribe runs the request on the io scheduler
 * and posts each result through a main-looper Handler. OnMyCallBack's listener therefore runs on
 * the main thread.
 */
package com.example.net;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Makes the shop server's API and runs its requests off the main thread, answering on it. The
 * system property "shop.server", when set, replaces every base URL the screens name.
 */
public class RetrofitUtil {

    private static final RetrofitUtil INSTANCE = new RetrofitUtil();

    public static RetrofitUtil getInstance() {
        return INSTANCE;
    }

    public Api getApi(String baseUrl) {
        // The property is read on every call, so setting it affects only APIs built afterwards.
        // Retrofit rejects a base URL whose path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("shop.server", baseUrl))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    public void toSubscribe(Observable<String> observable, OnMyCallBack callBack) {
        // The Handler is bound to the main looper, whatever thread calls toSubscribe.
        final Handler main = new Handler(Looper.getMainLooper());
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                }))
                .subscribe(callBack);
    }

    public interface Api {
        @GET
        Observable<String> getData(@Url String path, @QueryMap Map<String, String> params);
    }
}
