package app.dispatch;

import android.content.Context;

/** The one Volley RequestQueue of RequestSender, kept in target. */
public final class RequestQueueHolder {
    public static RequestQueueHolder sharedInstance;
    public static Context appContext;
    public final int kind;
    public Object target;

    public RequestQueueHolder(int kind, boolean value) {
        this.kind = kind;
    }
}
