package com.zenlator.api.api;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result to the subscriber on the main thread.
 */
public class HttpUtils {

    private static final HttpUtils INSTANCE = new HttpUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public <T> void toSubscribecaibei(Observable<T> ob, SimpleSubscriber<T> subscriber) {
        ob.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(mainHandler::post))
                .subscribe(subscriber);
    }
}
