/*
 * Builds a Retrofit client for the stream API from a base URL. It uses lenient Gson and an OkHttp
 * client with 60-second timeouts, a pool that keeps no idle connections, and two interceptors.
 * Each call creates a new client and a new pool.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class ApiFactory {
    public static StreamApi createApi(String baseUrl) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Objects.requireNonNull(timeUnit, "unit");
        clientBuilder.connectTimeout(60, timeUnit);
        clientBuilder.readTimeout(60, timeUnit);
        clientBuilder.writeTimeout(60, timeUnit);
        // A maximum of zero idle connections means the pool evicts a connection as soon as it goes
        // idle.
        clientBuilder.connectionPool(new ConnectionPool(0, 1L, timeUnit));
        clientBuilder.retryOnConnectionFailure(true);
        clientBuilder.interceptors().add(new UserAgentInterceptor());
        // The header interceptor is added first, so the logging interceptor, which runs after it,
        // sees the rewritten User-Agent and Accept headers.
        clientBuilder.interceptors().add(interceptor);
        // Answers on the main thread, as Retrofit does on a device, on any host.
        return new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(new Handler(Looper.getMainLooper())::post).client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create(gson)).addConverterFactory(ScalarsConverterFactory.create()).build().create(StreamApi.class);
    }
}
