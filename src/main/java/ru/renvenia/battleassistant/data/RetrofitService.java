/*
 * Builds one Retrofit instance for the PUBG API. Its OkHttp client adds the JSON:API accept
 * header, logs each exchange, adds a Bearer Authorization header from hello, and logs 404
 * responses. Its Gson setup picks the concrete telemetry event class from each event's _T field.
 * createRetrofitClient then turns an interface such as PUBGClient into calls against the shards
 * base URL that return RxJava 2 types.
 */
package ru.renvenia.battleassistant.data;

import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;

import timber.log.Timber;

public class RetrofitService {
    /**
     * Taken from the pubg.api.url system property, or a built-in address when that is unset.
     */
    public static final String END_URL = System.getProperty("pubg.api.url", "https://api.playbattlegrounds.com");
    private static final String BASE_URL = END_URL + "/shards/";
    /**
     * A telemetry class name is this prefix plus the _T value, so each event type needs a class
     * with exactly that name in this package.
     */
    private static final String TELEMETRY_PACKAGE_NAME = "ru.renvenia.battleassistant.data.telemetry.event.";
    private final Retrofit client;
    private final GsonConverterFactory gsonConverterFactory;
    private final GsonConverterFactory gsonTimeConverterFactory;
    private final OkHttpClient httpClient;
    private final Dispatcher dispatcher;
    private final String hello;

    public RetrofitService(String hello) {

        this.hello = hello;

        // Sends each log line to both Timber and Logcat.
        HttpLoggingInterceptor.Logger interceptorMessage = message -> {
            Timber.tag("OkHttp").d(message);
            Log.d("OkHttp", message);
        };
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(interceptorMessage);
        // BODY level logs the headers and full body of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Искусственная задержка запросов для отладки; в клиент не добавляется
        Interceptor interceptorNetworkDebug = chain -> {
                SystemClock.sleep(7000);

            return chain.proceed(chain.request());
        };

        Interceptor interceptor404 = chain -> {

            Response response = chain.proceed(chain.request());

            if (response.code() == 404){
                Log.e("404", response.toString());
            }

            return response;
        };


        dispatcher = new Dispatcher();
        // Allows only one asynchronous OkHttp call in flight at a time, and the others wait in the
        // dispatcher's queue.
        dispatcher.setMaxRequests(1);

        // Interceptors run in the order they are added. The logger therefore sees the accept
        // header but not the Authorization header, and the 404 check sits closest to the network.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();

                    Request.Builder mBuilder = request.newBuilder()
                            .addHeader("accept", "application/vnd.api+json");

                    return chain.proceed(mBuilder.build());

                }).addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    Request original = chain.request();

                    Request.Builder requestBuilder = original.newBuilder();

                    requestBuilder.addHeader("Authorization", "Bearer " + hello);

                    return chain.proceed(requestBuilder.build());
                })
                .addInterceptor(interceptor404)
                .dispatcher(dispatcher)
                .readTimeout(70, TimeUnit.SECONDS)
                .build();

        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                .registerTypeAdapter(Date.class, new GsonUTCDateAdapter())
                .registerTypeAdapter(TelemetryEvent.class, (JsonDeserializer<TelemetryEvent>) (json, type, context) -> {
                    // A telemetry object without a _T string makes getAsString fail on null while
                    // the list is parsed.
                    final String telemetryEventName = json.getAsJsonObject().get("_T").getAsString();
                    try {
                        return context.deserialize(json, Class.forName(
                                TELEMETRY_PACKAGE_NAME + telemetryEventName));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        // An unknown _T yields null, so telemetry lists may contain null entries.
                        return null;
                    }
                })
                .create();

        gsonConverterFactory = GsonConverterFactory.create(gson);
        gsonTimeConverterFactory = null;

        client = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    public <T> T createRetrofitClient(Class<T> tClass){
        return client.create(tClass);
    }
}
