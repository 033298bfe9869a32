/*
 * Connects Volley's success and error callbacks to the sender's JsonCallback, passing the sender's
 * request code with each result.
 */
package app.dispatch;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ResponseCallbackListener implements Response.Listener, Response.ErrorListener {
    public final RequestSender sender;

    public ResponseCallbackListener(RequestSender requestSender) {
        this.sender = requestSender;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        RequestSender requestSender = this.sender;
        requestSender.callback.onResult(null, requestSender.requestCode);
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        RequestSender requestSender = this.sender;
        int requestCode = requestSender.requestCode;
        // If the callback throws on a real object, it is called a second time with null, so a
        // receiver can get two calls for one response.
        try {
            requestSender.callback.onResult(json, requestCode);
        } catch (Exception e) {
            requestSender.callback.onResult(null, requestCode);
            e.printStackTrace();
        }
    }
}
