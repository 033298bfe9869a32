package app.player.loader;

import android.content.Context;

import com.elsatec.player.apps.LTVApp;
import com.elsatec.player.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the adult categories (names with "adult", "xxx" or "porn"), which stay behind the PIN,
 * and the category lists the screens read from LTVApp. It also holds the addresses and keys of the
 * outside services as settings: each is the Java system property "elsatec." + its field name, empty
 * when unset (the maker's panel, the subtitle service and the TMDB image host).
 */
public final class AdultCategoryRegistry {
    /** Live adult category ids. */
    public static ArrayList ids = new ArrayList();
    public static ArrayList movieCategoryIds = new ArrayList();

    // The panel: playlist add and edit, parental PIN change, playlist request; three servers each,
    // chosen by LTVApp.count.
    public static String mainEndpoint = setting("mainEndpoint");
    public static String altEndpoint = setting("altEndpoint");
    public static String backupEndpoint = setting("backupEndpoint");
    public static String primaryServer = setting("primaryServer");
    public static String backupServer = setting("backupServer");
    public static String fallbackServer = setting("fallbackServer");
    public static String primaryUrl = setting("primaryUrl");
    public static String secondaryUrl = setting("secondaryUrl");
    public static String tertiaryUrl = setting("tertiaryUrl");

    // The subtitle service's login.
    public static String url = setting("url");
    public static String apiKey = setting("apiKey");
    public static String username = setting("username");
    public static String password = setting("password");

    /** Prefix of TMDB image paths. */
    public static String imageBaseUrl = setting("imageBaseUrl");
    /** TMDB's API address (up to its version, as "https://HOST/3") and key: the cast and credits of the movie screens. */
    public static String tmdbUrl = setting("tmdbUrl");
    public static String tmdbApiKey = setting("tmdbApiKey");

    private AdultCategoryRegistry() {
    }

    private static String setting(String name) {
        return System.getProperty("elsatec." + name, "");
    }

    public static void prepareLive(Context context, List categories) {
        LTVApp.liveCategories = new ArrayList(categories);
        collectAdultIds(categories, ids);
    }

    public static void prepareMovies(List categories, Context context) {
        LTVApp.movieCategories = new ArrayList(categories);
        collectAdultIds(categories, movieCategoryIds);
    }

    public static void prepareSeries(List categories, Context context) {
        LTVApp.seriesCategories = new ArrayList(categories);
    }

    private static void collectAdultIds(List categories, List adultIds) {
        adultIds.clear();
        for (Object item : categories) {
            CategoryModel category = (CategoryModel) item;
            String name = category.getName().toLowerCase();
            if (name.contains("adult") || name.contains("xxx") || name.contains("porn")) {
                adultIds.add(category.getId());
            }
        }
    }
}
