/*
 * Passes a Volley JSON result to the holder's service: the parsed object on success, null on any
 * error, so the receiver treats null as failure.
 */
package app.dispatch;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ApiResponseListener implements Response.Listener, Response.ErrorListener {
    public final ServiceHolder holder;

    public ApiResponseListener(ServiceHolder serviceHolder) {
        this.holder = serviceHolder;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        // The holder's service must be set before a response arrives, because both paths call it.
        this.holder.service.saveSubtitleLogin(null);
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        ServiceHolder serviceHolder = this.holder;
        JSONObject json = (JSONObject) response;
        // If saving the object throws, the service is called again with null, so a failed save
        // ends the same way as a network error.
        try {
            serviceHolder.service.saveSubtitleLogin(json);
        } catch (Exception e) {
            serviceHolder.service.saveSubtitleLogin(null);
            e.printStackTrace();
        }
    }
}
