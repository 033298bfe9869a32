/*
 * Rewrites every outgoing OkHttp request with a fixed User-Agent and a JSON Accept header before
 * passing it down the chain.
 */
package app.dispatch;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any existing value of the same name instead of adding a second one.
        requestBuilder.header("User-Agent", "IPV6/VLC/3.0.20-4");
        requestBuilder.header("Accept", "application/json");
        return chain.proceed(requestBuilder.build());
    }
}
