/*
 * Builds one Retrofit service on the shared OkHttp client. Each download runs as an Rx chain that
 * fetches, saves and reports, each step on a fixed thread.
 */
package com.frame.core.net.download;

import com.frame.core.Constants;
import com.frame.core.net.okhttp.OkHttpEngine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file by its full URL: the body is written through the callback's saveFile on an io
 * thread, and the callback hears the result on the main thread.
 */
public class DownLoadManager {
    private static DownLoadManager instance;
    private final DownLoadService service;

    interface DownLoadService {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    private DownLoadManager() {
        service = new Retrofit.Builder()
                .baseUrl(Constants.getHost())
                .client(OkHttpEngine.getInstance().getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownLoadService.class);
    }

    /**
     * Created lazily under the class lock, so concurrent first calls still build a single
     * instance.
     */
    public static synchronized DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    public void load(String downUrl, final ProgressCallBack<ResponseBody> callBack) {
        // The second observeOn(io) puts saveFile on an io thread. The following observeOn moves
        // only the subscriber's callbacks to the main thread.
        service.download(downUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(callBack::saveFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownLoadSubscriber<>(callBack));
    }
}
