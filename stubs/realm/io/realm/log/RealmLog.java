package io.realm.log;

import android.util.Log;

/** Part of the in-memory Realm stand-in (see io.realm.Realm): Realm's logger, writing to the Android log. */
public final class RealmLog {
    private RealmLog() {
    }

    public static void warn(String message, Object... args) {
        Log.w("REALM_JAVA", String.format(message, args));
    }
}
