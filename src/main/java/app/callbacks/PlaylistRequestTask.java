/*
 * On confirmation, builds a JSON object with the device MAC address, playlist id, app type and
 * version, then Base64-encodes it. A random run of padding is inserted at a capped random spot,
 * and markers for that spot and the pad length are appended. Six hash strings are then derived
 * from the device key, the activity's salt and the current time. The body and hashes are sent
 * through a RequestSender to one of three registry URLs picked by LTVApp.count, and the activity
 * is set as the sender's callback.
 */
package app.callbacks;

import android.util.Base64;

import com.elsatec.player.activities.ChangePlaylistActivity;
import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.AppInfoModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import app.dispatch.RequestPayload;
import app.dispatch.RequestSender;
import app.media.AppInitializer;
import app.player.loader.AdultCategoryRegistry;
import app.ui.ConfirmDialog;
import app.ui.ConfirmDialogListener;

/// Sends the encoded playlist request for the selected playlist once the dialog is confirmed
public final class PlaylistRequestTask
        implements ConfirmDialogListener {
    public final AppInfoModel.UrlModel playlistUrl;
    public final ChangePlaylistActivity activity;
    public final ConfirmDialog callback;

    public PlaylistRequestTask(ChangePlaylistActivity activity, ConfirmDialog callback, AppInfoModel.UrlModel playlistUrl) {
        this.activity = activity;
        this.callback = callback;
        this.playlistUrl = playlistUrl;
    }

    @Override
    public void onExit() {

        // The confirm dialog is dismissed before the request is built.
        callback.dismissInternal(false, false);
        final ChangePlaylistActivity ctx = activity;
        final String mac_address = ctx.deviceInfo.getMacAddress().toLowerCase();
        final String playlist_id = playlistUrl.getId();
        final String app_type = ctx.deviceInfo.getAppType();
        final String version = LTVApp.version;

        final JSONObject obj = new JSONObject();
        try {
            obj.put("mac_address", mac_address);
            obj.put("playlist_id", playlist_id);
            obj.put("app_type", app_type);
            obj.put("version", version);
        } catch (Exception ignored) {
        }

        final byte[] data = obj.toString().getBytes(StandardCharsets.UTF_8);
        // Base64.DEFAULT inserts line breaks; trim removes only those at the ends, so inner breaks
        // stay in the string.
        final String base64 = new String(Base64.encode(data, Base64.DEFAULT)).trim();
        int len = base64.length();

        Random rand = new Random();
        // Pad length ranges from 0 to 19.
        final int padLength = rand.nextInt(20);

        rand = new Random();
        final int insertAt = rand.nextInt(len);

        // The insertion point is capped at 42; for example, 57 becomes 42 while 10 stays 10.
        len = (insertAt > 42) ? 42 : insertAt;

        final String padding = RequestPayload.padding(padLength);
        String zyx = (base64.substring(0, len) + padding + base64.substring(len));
        // Markers are appended in this order: insertion point first, then pad length.
        zyx = new StringBuilder(zyx).append(RequestPayload.marker(len))
                .append(RequestPayload.marker(padLength))
                .toString();

        // One timestamp is read once and shared by every time-based hash.
        long curr_time = System.currentTimeMillis();
        // The string is concatenated left to right, but the parenthesised part is summed first;
        // for example, time 5 gives key + "5" + "10". Line breaks are stripped from every hash.
        final String token1 = RequestPayload.hash(AppInitializer.getDeviceKey(ctx) + curr_time + (curr_time + curr_time)) // token1
                .replaceAll("[\\n\\r]", "");
        final String token2 = RequestPayload.hash(AppInitializer.getDeviceKey(ctx) + "___" + ctx.salt) // token2
                .replaceAll("[\\n\\r]", "");

        final String token3 = RequestPayload.hash(AppInitializer.getDeviceKey(ctx) + "___" + ctx.salt + "__" + curr_time) // token3
                .replaceAll("[\\n\\r]", "");

        final String token4 = RequestPayload.hash(AppInitializer.getDeviceKey(ctx) + curr_time) // token4
                .replaceAll("[\\n\\r]", "");

        final String token5 = RequestPayload.hash(AppInitializer.getDeviceKey(ctx)) // token5
                .replaceAll("[\\n\\r]", "");


        final String token6 = RequestPayload.md5(AppInitializer.getDeviceKey(ctx)) // token6
                .replaceAll("[\\n\\r]", "");

        final RequestSender requestSender = new RequestSender(ctx, 2000);

        final JSONObject paramJson = RequestPayload.body(zyx);
        final ArrayList<String> keys = new ArrayList<>();
        keys.add(AdultCategoryRegistry.primaryUrl);
        keys.add(AdultCategoryRegistry.secondaryUrl);
        keys.add(AdultCategoryRegistry.tertiaryUrl);

        // LTVApp.count is used as an index, so any value other than 0, 1 or 2 makes get throw
        // IndexOutOfBoundsException.
        final String key = keys.get(LTVApp.count);
        requestSender.send(paramJson, key, token1, token2, token3, token4, token5, token6);

        // The activity is attached as the response callback only after send has been called.
        requestSender.callback = ctx;

    }

    @Override
    public void onPlayNext() {
    }
}
