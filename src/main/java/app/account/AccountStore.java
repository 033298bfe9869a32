package app.account;

import android.content.Context;

import com.elsatec.player.models.WordModels;

import java.util.ArrayList;

/**
 * Static helpers over the settings: the labels in the chosen language, the device type chosen in
 * the settings, the movie and series sort labels and an Xtream live stream's URL.
 */
public final class AccountStore {

    private AccountStore() {
    }

    /** The labels of the chosen language, stored as Gson JSON under "words_" + language code. */
    public static WordModels getWordModels(Context context) {
        AccountManager settings = new AccountManager(context);
        WordModels words = settings.gson.fromJson(settings.preferences.getString("words_" + settings.getLanguageCode(), ""), WordModels.class);
        return words != null ? words : new WordModels();
    }

    /** True unless "Mobile" is the chosen device type: the TV (leanback) layouts. */
    public static boolean isTvDevice(Context context) {
        return !"mobile".equals(new AccountManager(context).getAppType());
    }

    /** Labels of the movie and series sort orders 0..4 (default, added, rating, A-Z, Z-A). */
    public static ArrayList getSortOptions(WordModels words) {
        ArrayList<String> options = new ArrayList<>();
        options.add(words.getString_default());
        options.add(words.getRecently_added());
        options.add(words.getTop_rated());
        options.add(words.getSort_a_z());
        options.add(words.getSort_z_a());
        return options;
    }

    public static String buildStreamUrl(String baseUrl, String username, String password, String streamId, String format) {
        return baseUrl + "/live/" + username + "/" + password + "/" + streamId + "." + format;
    }

    public static boolean isPhone(Context context) { return !isTvDevice(context); }
}
