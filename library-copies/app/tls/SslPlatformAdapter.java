/*
 * Chooses how TLS sockets are set up by trying a fixed priority list of socket adapters and using
 * the first one that accepts a given socket. The constructor builds that list once and drops null
 * and unsupported adapters. configureTls and selectedProtocol scan it in order and hand the socket
 * to the first adapter whose matchesSocket accepts it; when none matches, they do nothing or
 * return null. buildChainCleaner prefers a cleaner backed by the platform's trust manager
 * extensions and otherwise falls back to the parent class.
 */
package app.tls;

import app.collections.ListUtils;
import app.compat.SecurityPolicyCompat;
import app.platform.PlatformInfo;
import app.sockets.BouncyCastleSocketAdapter;
import app.sockets.ConscryptSocketAdapter;
import app.sockets.DeferredSocketAdapter;
import app.sockets.ExtensionsChainCleaner;
import app.sockets.PlatformSocketAdapter;
import app.sockets.ProviderSocketAdapter;
import app.sockets.SocketAdapter;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class SslPlatformAdapter extends TlsPlatform {
    /**
     * True only on Android at API level 29 or higher; the constructor repeats the same test to
     * decide whether to create the platform adapter.
     */
    public static final boolean isPlatformSupported = PlatformInfo.isAndroid() && Build.VERSION.SDK_INT >= 29;
    /**
     * Supported adapters in priority order (platform, provider, Conscrypt, then Bouncy Castle),
     * fixed once the constructor finishes.
     */
    public final ArrayList providers;

    public SslPlatformAdapter() {
        SocketAdapter[] adapters = new SocketAdapter[4];

        PlatformSocketAdapter platformAdapter;
        // Off Android or below API 29 the platform slot stays null, and nonNullList drops it, so
        // at most three candidates remain.
        if (PlatformInfo.isAndroid() && Build.VERSION.SDK_INT >= 29) {
            platformAdapter = new PlatformSocketAdapter();
        } else {
            platformAdapter = null;
        }
        // The other three are wrapped with their factories; whether each ends up in providers
        // depends only on its isSupported answer below.
        DeferredSocketAdapter providerAdapter = new DeferredSocketAdapter(ProviderSocketAdapter.providerFactory);
        DeferredSocketAdapter conscryptAdapter = new DeferredSocketAdapter(ConscryptSocketAdapter.factory);
        DeferredSocketAdapter bouncyCastleAdapter = new DeferredSocketAdapter(BouncyCastleSocketAdapter.factory);
        adapters[0] = platformAdapter;
        adapters[1] = providerAdapter;
        adapters[2] = conscryptAdapter;
        adapters[3] = bouncyCastleAdapter;
        ArrayList candidates = ListUtils.nonNullList(adapters);
        ArrayList list = new ArrayList();

        Iterator iterator = candidates.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // isSupported is asked once here; an adapter rejected now is never consulted again by
            // this instance.
            if (((SocketAdapter) element).isSupported()) {
                list.add(element);
            }
        }
        this.providers = list;
    }

    @Override
    public final com.bumptech.glide.c_2 buildChainCleaner(X509TrustManager trustManager) {
        ExtensionsChainCleaner parentTrustManager = null;
        X509TrustManagerExtensions trustManagerExtensions = null;
        try {
            // An IllegalArgumentException here leaves trustManagerExtensions null, so the parent's
            // chain cleaner is returned instead.
            trustManagerExtensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException ignored) {
            // IGNORED
        }

        if (trustManagerExtensions != null) {
            parentTrustManager = new ExtensionsChainCleaner(trustManager, trustManagerExtensions);
        }
        return parentTrustManager != null ? parentTrustManager : super.buildChainCleaner(trustManager);
    }

    @Override
    public final void configureTls(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        Iterator iterator = this.providers.iterator();

        Object candidate;
        // The first adapter in priority order that matches wins; when the iterator runs out,
        // candidate is reset to null. For example, with providers [platform, Conscrypt], the
        // platform adapter is asked first, and Conscrypt is tried only if it does not match.
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }

            candidate = iterator.next();
        } while(!((SocketAdapter) candidate).matchesSocket(sslSocket));

        SocketAdapter provider = (SocketAdapter) candidate;
        // With no matching adapter the socket is left as it is and no error is raised.
        if (provider != null) {
            provider.configureTls(sslSocket, hostname, protocols);
        }
    }

    @Override
    public final String selectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        Iterator iterator = this.providers.iterator();

        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }

            candidate = iterator.next();
        } while(!((SocketAdapter) candidate).matchesSocket(sslSocket));

        SocketAdapter provider = (SocketAdapter) candidate;
        // Returns null when no adapter matches, so callers must handle a missing protocol.
        return provider != null ? provider.selectedProtocol(sslSocket) : null;
    }

    @Override
    public final boolean isCleartextPermitted(String serverName) {
        // The answer for the host comes from the platform NetworkSecurityPolicy, read through the
        // compat helper.
        return SecurityPolicyCompat.isCleartextTrafficPermitted(NetworkSecurityPolicy.getInstance(), serverName);
    }
}
