package app.media;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.WindowManager;

import app.account.AccountManager;
import app.device.DeviceUtils;

import com.elsatec.player.models.AppInfoModel;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Static helpers of the screens: window set-up, EPG text and times, the device's key and type. */
public final class AppInitializer {
    public static AppInfoModel appInfo;

    private AppInitializer() {
    }

    /** Each screen calls it after setContentView: a player screen keeps the display on. */
    public static void init(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Xtream sends EPG titles and descriptions Base64-encoded. */
    public static String decodeEpgText(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** An EPG time ("yyyy-MM-dd HH:mm:ss"). */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A clock time in the format of the setting "time_format" (0 12-hour, 1 24-hour). */
    public static String formatTime(long millis, Context context) {
        int timeFormat = new AccountManager(context).preferences.getInt("time_format", 0);
        return new SimpleDateFormat(timeFormat == 0 ? "hh:mm a" : "HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** An Xtream expiry date (seconds since 1970; none for an account that does not expire). */
    public static String formatDate(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(Long.parseLong(seconds) * 1000));
        } catch (NumberFormatException e) {
            return "unlimited";
        }
    }

    /** A file name made of the URL's letters and digits. */
    public static String sanitizeName(String url) {
        return url.replaceAll("[^A-Za-z0-9]", "_");
    }

    /** The device key that the panel gave in the saved app info ("" before there is one). */
    public static String getDeviceKey(Context context) {
        AppInfoModel info = new AccountManager(context).getAppInfo();
        return info != null ? info.getDevice_key() : "";
    }

    public static void setAppInfo(AppInfoModel info) {
        appInfo = info;
    }

    /** The device type setting offers "Mobile" as well as "TV". */
    public static boolean isTvOnly() {
        return false;
    }

    /** Amazon devices update through their store, other devices download the APK. */
    public static boolean useDirectApkUpdate() {
        return !DeviceUtils.isAmazonDevice();
    }

    /** No payment offer on Amazon devices. */
    public static boolean shouldHidePayment(Context context) {
        return "amazon".equals(new AccountManager(context).getAppType());
    }

    /** Labels of the player's aspect modes, in the order of AspectRatioListener's index. */
    public static List getAspectLabels() {
        List<String> labels = new ArrayList<>();
        labels.add("Fill");
        labels.add("Fit");
        labels.add("16:9");
        labels.add("16:10");
        labels.add("4:3");
        labels.add("3:2");
        return labels;
    }
}
