/*
 * Runs HTTP requests as RxJava chains and delivers their results to subscribers on the Android
 * main thread. get, post and the fromJson helpers all funnel into execute, which builds a
 * Dispatcher for the request and runs its observable on the event thread pool. Errors and
 * unsuccessful results become subscriber.failure calls, and successes reach the subscriber itself.
 * A static map from request to subscriber is shared by execute and the cancel methods: execute
 * adds the entry, and termination or cancel removes it.
 */
package com.brivezo.rxnet;

import com.brivezo.rxnet.entity.HttpResult;
import com.brivezo.rxnet.httpclient.OkHttpClientConfig;
import com.brivezo.rxnet.httpclient.OkHttpClientManager;
import com.brivezo.rxnet.interception.HttpRequestInterception;
import com.brivezo.rxnet.query.BaseHttpRequest;
import com.brivezo.rxnet.request.HttpRequest;
import com.brivezo.rxnet.request.HttpResultFactory;
import com.brivezo.rxnet.subscriber.AbsHttpResultSubscriber;
import com.brivezo.rxnet.subscriber.HttpResultSubscriber;
import com.brivezo.rxnet.subscriber.OnHttpResponseListener;
import com.brivezo.rxnet.subscriber.transformer.JsonArrayHttpResultTransform;
import com.brivezo.rxnet.subscriber.transformer.JsonHttpResultTransform;
import com.brivezo.rxnet.threadpool.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求执行器 目前需执行工作有：
 * OkHttpClient初始化
 * 请求方法的选择（GET/POST）以及将请求内容下达给Dispatcher对象
 * 从Dispatcher拿到数据后在主线程更新UI，并进行回调的调用工作
 */
public class HttpExecutor {

    /**
     * Created lazily by getHttpExecutor with double-checked locking.
     */
    private static HttpExecutor instance;
    /**
     * Keyed by request so the cancel methods can reach the subscriber. Entries are added on every
     * execute and removed by cancel or when the request terminates.
     */
    private final static HashMap<HttpRequest, AbsHttpResultSubscriber> subscriberMap = new HashMap<>();

    /**
     * Installs the default OkHttp client configuration, and only the first initialization in
     * OkHttpClientManager takes effect.
     */
    public static void init(){
        OkHttpClientManager.initOkHttpClient(OkHttpClientConfig.createDefault());
    }

    private HttpExecutor(){}

    public static HttpExecutor getHttpExecutor() {
        if (instance == null) {
            synchronized (HttpExecutor.class) {
                if (instance == null) {
                    instance = new HttpExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Leaves the request's HTTP method as it is, whereas post overwrites it.
     */
    public void get(HttpRequest request, AbsHttpResultSubscriber subscriber, HttpRequestInterception interception){
        execute(request, subscriber, interception);
    }

    public void post(HttpRequest request, AbsHttpResultSubscriber subscriber, HttpRequestInterception interception){
        // Mutates the caller's request, so reusing the same object later keeps POST.
        request.setHttpMethod("POST");
        execute(request, subscriber, interception);
    }


    /**
     * Builds a JSON transform for clazz at nodeName, wraps the listener in a subscriber and sends
     * the request with its own interception.
     */
    public static <T> void fromJson(BaseHttpRequest httpRequest, OnHttpResponseListener<T> responseListener, Class<T> clazz, String nodeName) {
        JsonHttpResultTransform transform = new JsonHttpResultTransform(clazz, nodeName);
        HttpResultSubscriber<T> subscriber = new HttpResultSubscriber<T>(transform, responseListener);
        HttpExecutor.getHttpExecutor().get(httpRequest, subscriber, httpRequest.getRequestInterception());


    }

    public static <T> void fromJsonArray(BaseHttpRequest httpRequest, OnHttpResponseListener<List<T>> responseListener, Class<T> clazz, String nodeName){
        JsonArrayHttpResultTransform transform = new JsonArrayHttpResultTransform(clazz, nodeName);
        HttpResultSubscriber<List<T>> subscriber = new HttpResultSubscriber<List<T>>(transform, responseListener);
        HttpExecutor.getHttpExecutor().get(httpRequest, subscriber, httpRequest.getRequestInterception());
    }

    /**
     * Registers the subscriber before dispatching, so cancel can reach it while the request runs;
     * an equal request key replaces the earlier subscriber.
     */
    private void execute(final HttpRequest request, final AbsHttpResultSubscriber subscriber, HttpRequestInterception interception) {
        subscriberMap.put(request, subscriber);
        Dispatcher dispatcher = new Dispatcher(request, interception, subscriber);
        Observable<HttpResult> observable = dispatcher.getHttpResult();
        observable
                .subscribeOn(Schedulers.from(ThreadPoolManager.eventExecutor))
                .onErrorReturn(new Func1<Throwable, HttpResult>() {
                    @Override
                    public HttpResult call(Throwable e) {
                        e.printStackTrace();
                        return HttpResultFactory.makeDefaultExceptionResult();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<HttpResult, Boolean>() {
                    @Override
                    public Boolean call(HttpResult result) {
                        if (!result.isSuccess()) {
                            subscriber.failure(result);
                            return false;
                        }
                        return true;
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Removes the entry only if it still holds this subscriber, so a newer
                        // execute for an equal request keeps its registration.
                        if (subscriberMap.get(request) == subscriber) {
                            subscriberMap.remove(request);
                        }
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Keys are copied first because removing map entries while iterating keySet would throw
     * ConcurrentModificationException.
     */
    public void cancel() {
        List<HttpRequest> list = new ArrayList<HttpRequest>();
        for (HttpRequest httpRequest : subscriberMap.keySet()) {
            list.add(httpRequest);
        }

        // Each subscriber is unsubscribed from the chain, has its request cancelled, and then
        // loses its map entry.
        for (int i = 0, size = list.size(); i < size; i++) {
            //取消当前订阅请求
            subscriberMap.get(list.get(i)).unsubscribe();
            //取消网络请求
            subscriberMap.get(list.get(i)).cancel();
            subscriberMap.remove(list.get(i));
        }
        list.clear();
    }

    /**
     * Cancels through subscriber.cancel alone, unlike cancel(), which also unsubscribes; the entry
     * is removed even if no subscriber was found.
     */
    public void cancel(final HttpRequest request) {
        //取消网络请求
        AbsHttpResultSubscriber subscriber = subscriberMap.get(request);
        if (subscriber != null) {
            subscriber.cancel();
        }
        //移除内存中该请求
        subscriberMap.remove(request);
    }

    /**
     * Matches tags by identity, not by equals, so only the very same tag object counts, and a null
     * tag matches requests without a tag.
     */
    public void cancel(final Object tag) {
        List<HttpRequest> list = new ArrayList<HttpRequest>();
        for (HttpRequest httpRequest : subscriberMap.keySet()) {
            if (tag == httpRequest.getTag()) {
                list.add(httpRequest);
            }
        }

        // Cancellation runs after collection so that cancel(request) can remove map entries
        // without disturbing the iteration.
        for (int i = 0, size = list.size(); i < size; i++) {
            cancel(list.get(i));
        }
        list.clear();
    }
}
