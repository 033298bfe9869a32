/*
 * Sends a JSON body by Volley POST, with headers carrying the given API key, a JSON content type
 * and a fixed User-Agent; one listener type serves both success and error.
 */
package app.dispatch;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ApiKeyJsonRequest extends JsonObjectRequest {
    public final String apiKey;

    public ApiKeyJsonRequest(String url, JSONObject body, ApiResponseListener listener, ApiResponseListener errorListener, String apiKey) {
        super(Request.Method.POST, url, body, listener, errorListener);
        this.apiKey = apiKey;
    }

    @Override // com.android.volley.Request
    public final Map getHeaders() {
        HashMap map = new HashMap();
        map.put("Api-Key", this.apiKey);
        map.put("Content-Type", "application/json");
        map.put("User-Agent", "PostmanRuntime/7.33.0");
        return map;
    }
}
