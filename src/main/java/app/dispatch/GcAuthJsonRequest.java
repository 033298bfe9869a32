/*
 * Makes a Volley JSON request with method 1, which is POST in Volley's method codes, and sends six
 * strings from the caller as custom headers. Its listeners are ResponseCallbackListeners, which
 * pass results back to a RequestSender.
 */
package app.dispatch;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class GcAuthJsonRequest extends JsonObjectRequest {
    public final String gcToken;
    public final String hash;
    public final String hash2;
    public final String token;
    public final String token2;
    public final String token3;

    public GcAuthJsonRequest(String url, JSONObject body, ResponseCallbackListener responseCallbackListener, ResponseCallbackListener responseCallbackListener2, String gcToken, String hash, String hash2, String token, String token2, String token3) {
        // The six header values are stored in the order the constructor takes them, and getHeaders
        // maps them one to one onto header names.
        super(1, url, body, responseCallbackListener, responseCallbackListener2);
        this.gcToken = gcToken;
        this.hash = hash;
        this.hash2 = hash2;
        this.token = token;
        this.token2 = token2;
        this.token3 = token3;
    }

    @Override // com.android.volley.Request
    public final Map getHeaders() {
        HashMap map = new HashMap();
        map.put("X-Gc-Token", this.gcToken);
        map.put("x-hash", this.hash);
        map.put("x-hash-2", this.hash2);
        map.put("x-token", this.token);
        map.put("x-token-2", this.token2);
        map.put("x-token-3", this.token3);
        return map;
    }
}
