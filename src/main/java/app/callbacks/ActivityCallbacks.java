/*
 * Routes several unrelated UI callbacks through one object bound to a single AppCompatActivity.
 * Each method casts that activity to the one screen it serves: the series player, the category
 * list, the playlist changer or the series screen. An instance must therefore only receive the
 * callbacks that match the activity it was built with, because any other call throws
 * ClassCastException. The activity reference is the only state it holds.
 */
package app.callbacks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import app.account.AccountManager;
import app.media.AppInitializer;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.ui.IndexListener;
import app.ui.RetryListener;

import com.google.gson.Gson;
import com.elsatec.player.activities.CategoryActivity;
import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.activities.SeriesActivity;
import com.elsatec.player.activities.SeriesPlayerActivity;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.SubTitleUserModel;

import org.json.JSONObject;

public final class ActivityCallbacks
        implements ActivityResultCallback, RetryListener, IndexListener {

    public final AppCompatActivity activity;

    public ActivityCallbacks(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies an aspect option to the series player. It stores the index, looks up its label, sets
     * a frame ratio and a resize mode, then shows the label through the info text.
     */
    @Override
    public void onIndexSelected(int index) {
        SeriesPlayerActivity activity = ((SeriesPlayerActivity) (this.activity));

        activity.aspectIndex = index;
        String format =
                (String) AppInitializer.getAspectLabels().get(index);
        float ratio = 0.0F;
        int resize;
        // Index 2 gives 16/9 ≈ 1.7778, 3 gives 16/10 = 1.6, 4 gives 4/3 ≈ 1.3333 and 5 gives 3/2 =
        // 1.5, all with resize mode 2. Index 0 keeps ratio 0 with mode 3, and index 1 or any other
        // index keeps ratio 0 with mode 0.
        switch (index) {
            case 0:
                resize = 3;
                break;
            case 2:
                ratio = 1.7777778F;
                resize = 2;
                break;
            case 3:
                ratio = 1.6F;
                resize = 2;
                break;
            case 4:
                ratio = 1.3333334F;
                resize = 2;
                break;
            case 5:
                ratio = 1.5F;
                resize = 2;
                break;
            default:
                resize = 0;
                break;
        }

        activity.aspectFrame.setAspectRatio(ratio);
        activity.playerView.setResizeMode(resize);

        activity.infoText.setText(format);
        activity.infoText.setVisibility(View.VISIBLE);
        // The pending info runnable is removed from the handler before the field is replaced;
        // otherwise the old one would stay queued with no reference left to cancel it.
        activity.handler.removeCallbacks(activity.infoRunnable);
        activity.infoMode = 2;
        activity.infoRunnable = new PlayerRunnable(activity, 1);
        activity.infoRunnable.run();
    }

    /**
     * Handles results returned to the category screen. Only RESULT_OK with a data Intent is acted
     * on, and the lower-cased is_changed extra picks what happens next; an unknown value returns
     * without any change.
     */
    @Override
    public void onActivityResult(Object result) {

        CategoryActivity activity = ((CategoryActivity) this.activity);
        ActivityResult activityResult = (ActivityResult) result;
        if ((activityResult.getResultCode() != Activity.RESULT_OK)
                || (activityResult.getData() == null)) {
            return;
        }

        switch (
                activityResult
                        .getData()
                        .getStringExtra("is_changed")
                        .toLowerCase()
        ) {
            default: {
                return;
            }
            case "home": {
                activity.finish();
                break;
            }
            case "series": {
                LTVApp.contentType = 3;
                activity.updateTabColors();
                activity.loadCategories(0);
                break;
            }
            // A returned add_group is treated like live. Each reload writes the global
            // LTVApp.contentType first, then refreshes the tab colors and reloads the categories
            // from position 0.
            case "live":
            case "add_group": {
                LTVApp.contentType = 1;
                activity.updateTabColors();
                activity.loadCategories(0);
                break;
            }
            case "movie": {
                LTVApp.contentType = 2;
                activity.updateTabColors();
                activity.loadCategories(0);
                break;
            }
        }
    }

    /**
     * Resets the playlist selection to -1 so a retry starts with nothing chosen.
     */
    @Override
    public void onRetry() {
        ((ChangePlaylistActivity) activity).selectedIndex = -1;
    }

    /**
     * Parses the subtitle login JSON into SubTitleUserModel with a fresh Gson, then stores it,
     * re-serialized by the settings' own Gson, under subtitle_login. A null value saves nothing.
     */
    public void saveSubtitleLogin(JSONObject value) {
        SeriesActivity activity = (SeriesActivity) this.activity;
        if (value != null) {
            SubTitleUserModel subTitleUserModel =
                    (SubTitleUserModel) new Gson()
                            .fromJson(value.toString(), SubTitleUserModel.class);

            AccountManager settings = activity.preferenceHelper;
            SharedPreferences.Editor editor = settings.preferences.edit();
            editor.putString("subtitle_login", settings.gson.toJson(subTitleUserModel));
            editor.apply();
        }
    }
}
