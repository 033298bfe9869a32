package com.elsatec.player;

/** Start-up hook that LTVApp calls before anything else; it runs once per process. */
public final class NovaEngine {

    private static boolean initialized;

    private NovaEngine() {}

    public static synchronized void ensureInit() {
        if (!initialized) {
            initialized = true;
        }
    }
}
