package app.dispatch;

import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.elsatec.player.models.SubTitleUserModel;
import com.elsatec.player.models.SubtitleLanguageModel;
import com.elsatec.player.models.WordModels;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account.AccountManager;
import app.account.AccountStore;
import app.callbacks.SubtitleSelectionListener;
import app.helpers.FragmentTransactionHelper;
import app.player.loader.AdultCategoryRegistry;
import app.ui.SubtitleListFragment;

/**
 * The players' subtitles from the subtitle service: a search by the title and the app's language
 * (the API beside the login address of AdultCategoryRegistry.url, with its key) lists the files
 * found, and SubtitleSelectionListener asks for the chosen one's content; without the login that
 * SeriesActivity keeps, or with nothing found, the player says there is no subtitle.
 */
public final class SubtitleService {

    private SubtitleService() {
    }

    /** Searches title's subtitles and lists their files for the player (SubtitleSelectionListener of kind). */
    public static void search(AppCompatActivity activity, String title, int selectedIndex, int kind) {
        AccountManager settings = new AccountManager(activity);
        WordModels words = AccountStore.getWordModels(activity);
        SubTitleUserModel login = settings.getSubtitleLogin();
        String loginUrl = AdultCategoryRegistry.url;
        if (login == null || login.getToken() == null || !loginUrl.contains("/")) {
            FragmentTransactionHelper.showNoSubtitle(words, activity, Toast.LENGTH_SHORT);
            return;
        }
        String url = loginUrl.substring(0, loginUrl.lastIndexOf('/')) + "/subtitles?query=" + Uri.encode(title)
                + "&languages=" + Uri.encode(settings.getLanguageCode());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            ArrayList<String> labels = new ArrayList<>();
            List<SubtitleLanguageModel.FileModel> files = new ArrayList<>();
            for (SubtitleLanguageModel.DataModel subtitle : new Gson().fromJson(response.toString(), SubtitleLanguageModel.class).getData()) {
                for (SubtitleLanguageModel.FileModel file : subtitle.getAttributes().getFiles()) {
                    files.add(file);
                    labels.add(file.getFile_name());
                }
            }
            if (files.isEmpty()) {
                FragmentTransactionHelper.showNoSubtitle(words, activity, Toast.LENGTH_SHORT);
                return;
            }
            // The last row lets the player choose again.
            labels.add(words.getString_default());
            SubtitleListFragment.newInstance(activity, labels, selectedIndex, new SubtitleSelectionListener(activity, labels, files, login.getToken(), kind))
                    .show(activity.getSupportFragmentManager(), "fragment_subtitle");
        }, error -> FragmentTransactionHelper.showNoSubtitle(words, activity, Toast.LENGTH_SHORT)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-Key", AdultCategoryRegistry.apiKey);
                return headers;
            }
        };
        Volley.newRequestQueue(activity).add(request);
    }

    /**
     * The subtitle of a content request's answer ({"status": true, "content": the file's text}), kept in
     * the cache and shown with the stream from where it stands; when refused, the player says there is
     * no subtitle and keeps the one it had.
     */
    public static MediaItem.SubtitleConfiguration show(AppCompatActivity activity, ExoPlayer player, String url, JSONObject response, MediaItem.SubtitleConfiguration current) {
        try {
            if (response != null && response.getBoolean("status")) {
                File file = File.createTempFile("subtitle", ".srt", activity.getCacheDir());
                Files.write(file.toPath(), response.getString("content").getBytes(StandardCharsets.UTF_8));
                MediaItem.SubtitleConfiguration subtitle = new MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(file))
                        .setMimeType(MimeTypes.APPLICATION_SUBRIP).setLanguage(new AccountManager(activity).getLanguageCode())
                        .setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build();
                if (player != null) {
                    player.setMediaItem(item(url, subtitle), player.getCurrentPosition());
                    player.prepare();
                }
                return subtitle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransactionHelper.showNoSubtitle(AccountStore.getWordModels(activity), activity, Toast.LENGTH_SHORT);
        return current;
    }

    /** The stream at url with the chosen subtitle, if any. */
    public static MediaItem item(String url, MediaItem.SubtitleConfiguration subtitle) {
        MediaItem.Builder builder = new MediaItem.Builder().setUri(url);
        if (subtitle != null) {
            builder.setSubtitleConfigurations(List.of(subtitle));
        }
        return builder.build();
    }
}
