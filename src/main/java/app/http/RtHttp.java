/*
 * Builds Retrofit CustomApi clients and drives subscriptions through one process-wide singleton.
 * RequestBuilder copies a given OkHttpClient, stacks interceptors chosen by its flags, picks a
 * base URL and converter, and returns the CustomApi proxy. The outer RtHttp holds one Observable
 * at a time, and setObservable must run before subscribe. Both methods, like addAcid, return the
 * shared instance so calls can be chained.
 */
package app.http;

import android.text.TextUtils;

import api.CustomApi;

import app.core.AppLogger;

import app.error.BaseErrorObserver;

import app.network.interceptor.DebugLogInterceptor;
import app.network.interceptor.ExtraHeaderInterceptor;
import app.network.interceptor.MockResponseInterceptor;
import app.network.interceptor.SessionIdInterceptor;
import app.network.interceptor.UserParamsInterceptor;

import app.config.AcidRegistry;
import app.links.AgreementLinks;

import io.reactivex.Observable;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

import java.util.HashMap;

public class RtHttp {

  /**
   * Created in the static block when the class loads, so getInstance returns it from the first
   * call on.
   */
  public static RtHttp instance;
  /**
   * Shared by every caller of the singleton; a later setObservable replaces whatever an earlier
   * caller stored before it subscribed.
   */
  public Observable observable;
    public static final String TAG = "RtHttp";

  public static class RequestBuilder {
    public final OkHttpClient client;
    public Converter.Factory convertFactory;
      public boolean noCache;
      public boolean retryEnabled;
      public boolean loggingEnabled;
      public HashMap<String, String> headers;
      public String baseUrl;

    public RequestBuilder(OkHttpClient client) {
      this.client = client;
    }

    public RequestBuilder setHeaders(HashMap<String, String> headers) {
      this.headers = headers;
      return this;
    }

    public RequestBuilder enableNoCache() {
      noCache = true;
      return this;
    }

    public RequestBuilder enableRetry() {
      retryEnabled = true;
      return this;
    }

    public RequestBuilder enableLogging() {
      loggingEnabled = true;
      return this;
    }

    public RequestBuilder setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public RequestBuilder setConvertFactory(Converter.Factory convertFactory) {
      this.convertFactory = convertFactory;
      return this;
    }

    public CustomApi build() {
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // newBuilder keeps the given client's settings and shares its connection pool, so
        // interceptors added here do not change that client.
        OkHttpClient.Builder builder = client.newBuilder();

        AppLogger.log("rthttp: " + client);
        AppLogger.log(builder.toString());


      // A null or empty base URL falls back to the mobile URL.
      if (!TextUtils.isEmpty(baseUrl)) {
        retrofit.baseUrl(baseUrl);
      } else {
        retrofit.baseUrl(AgreementLinks.getMobileUrl());
      }

      // A fresh HttpConfig from ServiceHub is always the first interceptor; the optional ones
      // follow in the order below.
      builder.addInterceptor(ServiceHub.getInstance().buildClient());
      // The loggingEnabled flag adds the session id interceptor, and retryEnabled adds the user
      // params one.
      if (loggingEnabled) {
        builder.addInterceptor(new SessionIdInterceptor());
      }
      if (retryEnabled) {
        builder.addInterceptor(new UserParamsInterceptor());
      }
      if (headers != null) {
        builder.addInterceptor(new ExtraHeaderInterceptor(headers));
      }
        // Debug log and mock response interceptors are added only while AppLogger is enabled,
        // after every other interceptor.
        if (AppLogger.isEnabled()) {
            builder.addInterceptor(new DebugLogInterceptor());
            builder.addInterceptor(new MockResponseInterceptor());
        }

        // Without a custom converter the standard Gson converter is used.
        if (convertFactory != null) {
            retrofit.addConverterFactory(convertFactory);
        } else {
            retrofit.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        }
        // The RxJava 2 adapter lets CustomApi methods return Observable types.
        retrofit.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());

        retrofit.client(builder.build());

        CustomApi customApi = retrofit.build().create(CustomApi.class);
        return customApi;
    }
  }

  /**
   * Adds the ACID to the shared AcidRegistry collection and returns the singleton, not this.
   */
  public RtHttp addAcid(int acid) {
    AcidRegistry.acids.add(acid);

    return instance;
  }

  /**
   * A null observable is logged and rejected with a NullPointerException, leaving the previous
   * observable in place.
   */
  public RtHttp setObservable(Observable observable) {

    if (observable != null) {
      this.observable = observable;
    } else {
      AppLogger.logError(TAG, "setObservable RtHttp observalbe null");
      throw new NullPointerException("RtHttp null");
    }

    return instance;
  }

  /**
   * Subscribes the given observer to the observable stored by setObservable, so that call must
   * come first.
   */
  public RtHttp subscribe(BaseErrorObserver subscriber) {

    if (this.observable == null) {
      AppLogger.logError(TAG, "RtHttp observalbe null");
    }

    this.observable.subscribe(subscriber);

    return instance;
  }

  public static RtHttp getInstance() {
    return instance;
  }

  static {
    instance = new RtHttp();
  }
}
