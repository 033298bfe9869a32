package app.dispatch;

import I4.D_2;
import I4.K_2;
import I4.v_2;

import N4.g_2;

public final class UserAgentInterceptor implements v_2 {
    @Override // I4.v_2
    public final K_2 a(g_2 chain) {
        D_2 requestBuilder = chain.f.a();
        requestBuilder.b("User-Agent", "IPV6/VLC/3.0.20-4");
        requestBuilder.b("Accept", "application/json");
        return chain.b(requestBuilder.a());
    }
}
