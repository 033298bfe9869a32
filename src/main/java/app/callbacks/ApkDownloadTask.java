/*
 * Downloads one APK in the background into a fixed file of the app's external files folder. Then,
 * on the main thread, it opens the package installer on that file, or shows a toast when the
 * download failed.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elsatec.player.activities.SettingActivity;

import app.account.AccountStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the update APK from the link of the app info and opens the installer on it; a failed
 * download is told with the words the app uses for a failed connection.
 */
public final class ApkDownloadTask extends AsyncTask<String, Void, File> {
    public final SettingActivity activity;

    public ApkDownloadTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected File doInBackground(String... urls) {
        // The file name is the same each time, so every download overwrites the one before.
        File file = new File(activity.getExternalFilesDir(null), "update.apk");
        try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at the end of the stream, which stops the loop; each chunk is written
            // with only the bytes read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            // Any failure, from a bad URL to a broken connection, returns null, which
            // onPostExecute turns into the toast.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(activity, AccountStore.getWordModels(activity).getCheck_internet(), Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
