/*
 * Receives a request's JSON result, or null on failure, together with the sender's request code.
 */
package app.dispatch;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject response, int requestCode);
}
