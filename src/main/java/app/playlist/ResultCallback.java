/*
 * Receives a finished task's result; BaseAsyncTask calls it only when no exception was stored.
 */
package app.playlist;

public interface ResultCallback {
    void onResult(Object result);
}
