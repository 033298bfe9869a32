package app.dispatch;

import I4.A_2;
import I4.B_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class ApiFactory {
    public static StreamApi createApi(String baseUrl) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.j = true;
        Gson gson = gsonBuilder.create();
        N4.b_2 interceptor = new N4.b_2(1);
        A_2 clientBuilder = new A_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        u4.d_2.f(timeUnit, "unit");
        clientBuilder.u = J4.b_2.b();
        clientBuilder.v = J4.b_2.b();
        clientBuilder.w = J4.b_2.b();
        clientBuilder.b = new DispatchHandler(0, 1L, timeUnit);
        clientBuilder.f = true;
        clientBuilder.c.add(new UserAgentInterceptor());
        clientBuilder.c.add(interceptor);
        return new Retrofit.Builder().baseUrl(baseUrl).client(new B_2(clientBuilder)).addConverterFactory(GsonConverterFactory.create(gson)).addConverterFactory(ScalarsConverterFactory.create()).build().create(StreamApi.class);
    }
}
