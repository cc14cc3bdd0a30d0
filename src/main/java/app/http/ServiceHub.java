/*
 * Acts as the central factory for the app's Retrofit service proxies and JSON request bodies. A
 * single, lazily created ServiceHub reuses the OkHttpClient and logging interceptor it inherits
 * from BaseApi. Each create method copies that client, adds a fresh HttpConfig from buildClient
 * followed by its own interceptors, and builds a new Retrofit for its base URL. The Companion
 * holds the singleton and the Java-facing helpers, and the outer static methods forward to it.
 * Services are built anew on every get call, not cached.
 */
package app.http;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;

import api.AudioService;
import api.BaseApi;
import api.MobileService;
import api.WebService;

import app.core.AppLogger;
import app.core.AppUtils;
import app.core.FileKt;

import app.network.interceptor.CommonParamsInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.network.interceptor.SessionIdInterceptor;
import app.network.interceptor.UserParamsInterceptor;

import app.config.AppConfig;
import app.factory.ClientFactory;
import app.factory.JsonConverterFactory;

import com.welvidor.natives.ivp.common.bean.ImiRequestBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.links.AgreementLinks;
import app.config.RequestStamp;

import app.im.IMService;

import retrofit2.Retrofit;

import app.monitor.HttpConfig;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ServiceHub extends BaseApi {

  /**
   * The Companion object also serves as the lock that getInstance synchronizes on.
   */
  @NotNull public static final Companion Companion = new Companion(null);
  public static final int $stable = 8;
  /**
   * Volatile so a published instance is seen by other threads; it is written only inside
   * getInstance's synchronized block.
   */
  @Nullable public static volatile ServiceHub instance;
  /**
   * Plain Gson converter, used directly by the audio and IM services and wrapped by ClientFactory
   * for the mobile and web ones.
   */
  public final retrofit2.converter.gson.GsonConverterFactory clientConfig;
  /**
   * Read once at construction and passed to ClientFactory.
   */
  public final AppConfig appConfig;

  public ServiceHub() {
    this.clientConfig = retrofit2.converter.gson.GsonConverterFactory.create();
    this.appConfig = AppConfig.getInstance();
  }

  public static final class Companion {
    /**
     * Bridge constructor that ignores the Kotlin marker and runs the plain one.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {}

    /** Java调用静态方法获取ServiceHub实例单例 */
    @JvmStatic
    @NotNull
    public final ServiceHub getInstance() {
      ServiceHub instance;
      // Every call takes the Companion's lock, so only one ServiceHub is created even when several
      // threads race on the first call.
      synchronized (this) {
        instance = ServiceHub.instance;
        if (instance == null) {
          instance = new ServiceHub();
          ServiceHub.instance = instance;
        }
      }
      return instance;
    }

    @JvmStatic
    @NotNull
    public final AudioService getAudioService() {
      // Builds a new AudioService, with its own Retrofit and client copy, on each call.
      return getInstance().createAudioService();
    }

    @JvmStatic
    @NotNull
    public final MobileService getMobileService() {
      return getInstance().createMobileService();
    }

    @JvmStatic
    @NotNull
    public final WebService getWebService() {
      return getInstance().createWebService();
    }

    @NotNull
    public final IMService getImService() {
      return getInstance().createImService();
    }

    @JvmStatic
    @NotNull
    public final RequestBody buildJsonBody(@Nullable HashMap<String, Object> map) {
      // 构建 JSON RequestBody
      final Gson gson = new GsonBuilder().serializeNulls().create();
      // A null map becomes empty, so the body is then {}.
      if (map == null) {
        map = new HashMap<>();
      }
      // serializeNulls keeps entries whose value is null instead of dropping them; a map with "a"
      // mapped to null gives the body {"a":null}.
      String jsonMap = gson.toJson(map);
      return RequestBody.Companion.create(jsonMap.toString(), FileKt.jsonMediaType());
    }

    public static /* synthetic */ RequestBody buildJsonBody$default(
        Companion companion, HashMap map, int i11, Object obj) {
      // Bit value 1 marks map as omitted, which yields the empty-object body.
      if ((i11 & 1) != 0) {
        map = null;
      }
      return companion.buildJsonBody(map);
    }

    /**
     * 构建Json格式的RequestBody
     *
     * @param map 请求参数
     */
    @JvmStatic
    @NotNull
    public final RequestBody buildRequestBody(@NotNull HashMap<String, Object> map) {
      // Unlike buildJsonBody, a null map is rejected here with an exception rather than treated as
      // empty.
      Intrinsics.checkNotNullParameter(map, "map");
      // 构建 JSON RequestBody
      final Gson gson = new GsonBuilder().serializeNulls().create();
      // The map is wrapped as the data of an ImiRequestBean with a freshly generated request
      // stamp, so two calls with the same map can give different bodies.
      ImiRequestBean body = new ImiRequestBean();
      body.setRequeststamp(RequestStamp.generate());
      body.setData(map);
      String jsonMap = gson.toJson(body);
      return RequestBody.Companion.create(jsonMap.toString(), FileKt.jsonMediaType());
    }
  }

  public final MobileService createMobileService() {
    // newBuilder copies the inherited client's settings, so the interceptors added below apply
    // only to this service.
    final OkHttpClient.Builder builder = client.newBuilder();
    AppLogger.log(client.toString());
    AppLogger.log("new builder mobile: " + builder);

    // Interceptors run in the order added: HttpConfig, session id, user params, then the inherited
    // logging interceptor last.
    builder.addInterceptor(buildClient())
        .addInterceptor(new SessionIdInterceptor())
        .addInterceptor(new UserParamsInterceptor())
        .addInterceptor(loggingInterceptor);

    // The converter comes from ClientFactory, which wraps the Gson factory and appConfig. Retrofit
    // asks call adapter factories in order, so JsonConverterFactory gets the first chance. The
    // RxJava 2 factory handles the rest and subscribes calls on the io scheduler.
    Object retrofit =
        new Retrofit.Builder()
            .baseUrl(AgreementLinks.getMobileUrl())
            .addConverterFactory(ClientFactory.create(clientConfig, appConfig))
            .addCallAdapterFactory(new JsonConverterFactory())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
            .client(builder.build())
            .build()
            .create(MobileService.class);

    // Checks the created proxy for null before the cast.
    Intrinsics.checkNotNullExpressionValue(retrofit, "retrofit.create(MobileService::class.java)");
    return (MobileService) retrofit;
  }

  /**
   * Audio variant: audio base URL, the header interceptor in place of the session id one, and the
   * plain Gson converter.
   */
  public final AudioService createAudioService() {
    final OkHttpClient.Builder builder = client.newBuilder();

    builder.addInterceptor(buildClient())
        .addInterceptor(new HeaderInterceptor())
        .addInterceptor(new UserParamsInterceptor())
        .addInterceptor(loggingInterceptor);

    return  new Retrofit.Builder()
        .baseUrl(AgreementLinks.getAudioUrl())
        .addConverterFactory(clientConfig)
        .addCallAdapterFactory(new JsonConverterFactory())
        .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
        .client(builder.build())
        .build().create(AudioService.class);

  }

  /**
   * Builds a new HttpConfig with logging on at each call, so every service and RtHttp's builder
   * gets its own instance. getApp must already return the Application, or the null check throws.
   */
  @NotNull
  public final HttpConfig buildClient() {
    final Application app = AppUtils.getApp();
    Intrinsics.checkNotNullExpressionValue(app, "getApp()");
    final HttpConfig config = new HttpConfig.Builder(app).setLogEnabled(true).build();
    return config;
  }

  /**
   * IM variant: IM base URL, session id and common params interceptors, and the plain Gson
   * converter.
   */
  public final IMService createImService() {

    final OkHttpClient.Builder builder = client.newBuilder();

    AppLogger.log(client.toString());

    builder.addInterceptor(buildClient())
            .addInterceptor(new SessionIdInterceptor())
            .addInterceptor(new CommonParamsInterceptor())
            .addInterceptor(loggingInterceptor);


    return new Retrofit.Builder()
            .baseUrl(AgreementLinks.getImUrl())
            .addConverterFactory(clientConfig)
            .addCallAdapterFactory(new JsonConverterFactory())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
            .client(builder.build())
            .build().create(IMService.class);

  }

  /**
   * Web variant: mobile base URL and the ClientFactory converter like MobileService, but only the
   * HttpConfig and logging interceptors, so no session id or user params are added.
   */
  public final WebService createWebService() {

    final OkHttpClient.Builder builder = client.newBuilder();

    builder.addInterceptor(buildClient()).addInterceptor(loggingInterceptor);

    Object retrofit =  new Retrofit.Builder()
            .baseUrl(AgreementLinks.getMobileUrl())
            .addConverterFactory(ClientFactory.create(clientConfig, appConfig))
            .addCallAdapterFactory(new JsonConverterFactory())
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
            .client(builder.build())
            .build().create(WebService.class);

    Intrinsics.checkNotNullExpressionValue(retrofit, "retrofit.create(WebService::class.java)");

    return (WebService) retrofit;
  }

  /**
   * Static forwarders like this one let Java write ServiceHub.method() instead of going through
   * Companion; each one only delegates.
   */
  @JvmStatic
  @NotNull
  public static final AudioService getAudioService() {
    return Companion.getAudioService();
  }

  @JvmStatic
  @NotNull
  public static final ServiceHub getInstance() {
    return Companion.getInstance();
  }

  @JvmStatic
  @NotNull
  public static final MobileService getMobileService() {
    return Companion.getMobileService();
  }

  @JvmStatic
  @NotNull
  public static final RequestBody buildJsonBody(@Nullable HashMap<String, Object> map) {
    return Companion.buildJsonBody(map);
  }

  @JvmStatic
  @NotNull
  public static final RequestBody buildRequestBody(@NotNull HashMap<String, Object> map) {
    return Companion.buildRequestBody(map);
  }

  @JvmStatic
  @NotNull
  public static final WebService getWebService() {
    return Companion.getWebService();
  }
}
