/*
 * Runs a background load and reports either its result or a failure through callbacks.
 * onPreExecute checks connectivity and cancels the task when there is no active network.
 * doInBackground runs computeResult and stores any thrown exception in one of four fields.
 * onPostExecute then reads those fields to choose between the error callback and the result
 * callback. The finished and cancelledByUser flags are reset at each start.
 */
package app.playlist;

import app.player.loader.ContentLoader;
import app.player.loader.LoaderCallback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elsatec.player.apps.LTVApp;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public abstract class BaseAsyncTask extends AsyncTask {
    public ResultCallback result;
    public LoaderCallback error;
    public LoaderCallback errorNetwork;

    /**
     * Set once onPostExecute runs and reset in onPreExecute.
     */
    public boolean finished;
    public boolean cancelledByUser;

    public BaseAsyncTask() {
        finished = false;
        cancelledByUser = false;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        finished = true;
        // Nothing is reported for a cancelled task, including one stopped in onPreExecute for lack
        // of network.
        if (this.isCancelled() || cancelledByUser) {
            return;
        }
        // The exception kinds are checked in this order, but each leads to the same error
        // callback; only a run with no stored exception reaches the result callback, which may
        // then receive null.
        if (this.protocolException != null) {
            if (this.error != null) {
                this.error.onError();
            }
        } else if (this.jsonException  != null) {
            if (this.error != null) {
                this.error.onError();
            }
        } else if (this.ioException != null) {
            if (this.error != null) {
                this.error.onError();
            }
        } else if (this.exception != null) {
            if (this.error != null) {
                this.error.onError();
            }
        } else {
            if (this.result != null) {
                this.result.onResult(result);
            }

        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        finished = false;
        cancelledByUser = false;
        LTVApp inst = LTVApp.getInstance();
        ConnectivityManager connectivityManager = (ConnectivityManager)inst.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A connected or connecting network lets the task go ahead; otherwise the loader is told
        // to stop and the task cancels itself.
        if (info != null && info.isConnectedOrConnecting()) {
            return;
        }
        if (errorNetwork != null) {
            ContentLoader loader = errorNetwork.owner;
            // A silent loader skips the spinner and the toast, but the global loading flag is
            // still cleared.
            if (!loader.silent) {
                loader.showLoading(false);
                Toast.makeText(loader.getApplicationContext(), loader.labels.getUser_incorrect(), Toast.LENGTH_SHORT).show();
            }
            ContentLoader.setLoading(false);
        }
        // The flag marks the cancel as coming from here so onPostExecute stays quiet, and
        // cancel(true) makes doInBackground return null at its first check.
        cancelledByUser = true;
        this.cancel(true);
    }

    @Override
    public final Object doInBackground(Object... params) {
        if (this.isCancelled()) {
            return null;
        }
        try {
            // Catch order matters: ClientProtocolException is a subclass of IOException, so it is
            // caught first to land in protocolException.
            return this.computeResult();
        } catch (ClientProtocolException exception) {
            this.protocolException = exception;
        } catch (JSONException exception) {
            this.jsonException = exception;
        } catch (IOException exception) {
            this.ioException = exception;
        } catch (Exception exception) {
            this.exception = exception;
        }
        // Every failure returns null; the stored exception is what tells onPostExecute that the
        // run failed.
        return null;
    }

    @Override
    public final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    public abstract Object computeResult() throws IOException, JSONException;

    /**
     * Written on the background thread and read in onPostExecute; they are never cleared, which
     * holds because an AsyncTask instance can run only once.
     */
    public ClientProtocolException protocolException;
    public IOException ioException;
    public JSONException jsonException;
    public Exception exception;
}
