/*
 * Shows an update prompt whose message and button captions come from the string fields, copied
 * into the views once in `createView`, so they must be set before the view is built. The update
 * button either downloads the APK directly or opens the store page when `updateAvailable` is true,
 * and otherwise just closes the dialog; cancel always closes it. `activityHolder` must be set
 * whenever an update is available.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseFragment;
import app.callbacks.ApkDownloadTask;
import app.callbacks.SettingOptionCallback;
import app.media.AppInitializer;
import com.elsatec.player.R;
import com.elsatec.player.activities.SettingActivity;

public class UpdateFragment extends BaseFragment implements View.OnClickListener {
    public TextView messageText;
    /**
     * The empty defaults give blank text unless the caller assigns values before the view exists;
     * later assignments are not shown.
     */
    public String messageString = "";
    public String positiveLabel = "";
    public String negativeLabel = "";

    public SettingOptionCallback activityHolder;
    /**
     * While false, the update button behaves like cancel.
     */
    public boolean updateAvailable = false;

    public Button positiveButton;
    public Button negativeButton;

    public UpdateFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        messageText = view.findViewById(R.id.txt_update);
        positiveButton = view.findViewById(R.id.btn_update);
        negativeButton = view.findViewById(R.id.btn_cancel);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        messageText.setText(messageString);
        positiveButton.setText(positiveLabel);
        negativeButton.setText(negativeLabel);

        return view;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_update) {

            // In both update paths the dialog stays open, since neither calls dismiss.
            if (this.updateAvailable) {

                SettingActivity activity = this.activityHolder.activity;

                // The choice between downloading the APK and opening the store is left entirely to
                // `AppInitializer`.
                if (AppInitializer.useDirectApkUpdate()) {

                    // The APK link is read from the activity's `appInfoModel` at click time.
                    new ApkDownloadTask(activity).execute(activity.appInfoModel.getApk_link());

                } else {
                    final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // The market URI needs an installed store app. If none can handle it,
                        // `startActivity` throws ActivityNotFoundException and the same page is
                        // opened as a web URL.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }

                }

            } else {dismissInternal(false, false);}

        } else if (id == R.id.btn_cancel) {

            this.dismissInternal(false, false);

        }
    }
}
