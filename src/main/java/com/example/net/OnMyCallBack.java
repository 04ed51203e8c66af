/*
 * Forwards each emitted body to onSuccess with a null message. Any failure goes to onError with
 * the HTTP status as text, or "-1" when the throwable is not a Retrofit HttpException.
 */
package com.example.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of a request's body that passes the outcome on to an OnDataListener.
 */
public class OnMyCallBack implements Observer<String> {

    private OnDataListener listener;

    public OnMyCallBack(OnDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String body) {
        listener.onSuccess(body, null);
    }

    @Override
    public void onError(Throwable e) {
        // For example, a 404 response gives "404", while a timeout or an offline failure is an
        // IOException and gives "-1".
        int status = e instanceof HttpException ? ((HttpException) e).code() : -1;
        listener.onError(String.valueOf(status), e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
