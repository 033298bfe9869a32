/*
 * Sends a JSON POST with six auth headers through one Volley queue shared across the process. It
 * reports the outcome to its callback along with its request code. The callback field must be set
 * before send is called, since both listener paths and the catch block here call it.
 */
package app.dispatch;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public final class RequestSender {
    public JsonCallback callback;
    public final Context context;
    public final int requestCode;

    public RequestSender(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    public final void send(JSONObject body, String url, String gcToken, String hash, String hash2, String token, String token2, String token3) {
        try {
            GcAuthJsonRequest gcAuthJsonRequest = new GcAuthJsonRequest(url, body, new ResponseCallbackListener(this), new ResponseCallbackListener(this), gcToken, hash, hash2, token, token2, token3);
            // Sets a 20-second first timeout with one retry and backoff multiplier 1.0. The
            // timeout grows by 20000 × 1.0, so the single retry waits 40 seconds.
            gcAuthJsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
            Context context = this.context;
            RequestQueueHolder dispatchHandler2;
            // Locking on the class makes the first caller create the shared holder and its queue
            // exactly once; later callers reuse it, and only the first caller's context is stored.
            synchronized (RequestQueueHolder.class) {
                if (RequestQueueHolder.sharedInstance == null) {
                    RequestQueueHolder dispatchHandler = new RequestQueueHolder(0, false);
                    RequestQueueHolder.appContext = context;
                    if (((RequestQueue) dispatchHandler.target) == null) {
                        dispatchHandler.target = Volley.newRequestQueue(context.getApplicationContext());
                    }
                    dispatchHandler.target = dispatchHandler.target;
                    RequestQueueHolder.sharedInstance = dispatchHandler;
                }
                dispatchHandler2 = RequestQueueHolder.sharedInstance;
            }
            // Recreates the queue from the stored application context if the holder's target is
            // null.
            if (((RequestQueue) dispatchHandler2.target) == null) {
                dispatchHandler2.target = Volley.newRequestQueue(RequestQueueHolder.appContext.getApplicationContext());
            }
            ((RequestQueue) dispatchHandler2.target).add(gcAuthJsonRequest);
        } catch (Exception e) {
            // Any exception while building or queueing reports null, the same result as a network
            // error.
            this.callback.onResult(null, this.requestCode);
        }
    }
}
