package app.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.elsatec.player.models.AppInfoModel;
import com.elsatec.player.models.CategoryModel;
import com.elsatec.player.models.LanguageModel;
import com.elsatec.player.models.LoginModel;
import com.elsatec.player.models.ResumeModel;
import com.elsatec.player.models.SubTitleUserModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings in the SharedPreferences file "PREF": the playlist's account, the player and
 * screen options, the lists kept across a reload (categories, groups, favourites, locks, resume
 * positions) and the device's app info and login. Lists and models are stored as Gson JSON.
 */
public class AccountManager {
    public final SharedPreferences preferences;
    public final Gson gson;

    public AccountManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        gson = new Gson();
        preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
    }

    // The playlist: an Xtream account (server, username, password) or an M3U URL (server_url).

    /** True for an M3U playlist: categories match by name, no Xtream API, no EPG. */
    public boolean isDirectUrl() {
        return preferences.getBoolean("is_m3u", false);
    }

    public String getBaseUrl() {
        return preferences.getString("server_url", "");
    }

    public String getUsername() {
        return preferences.getString("user_name", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    /** The playlist that is opened: its server (or M3U URL), account and kind. */
    public void setPlaylist(String serverUrl, String username, String password, boolean isM3u) {
        preferences.edit().putString("server_url", serverUrl).putString("user_name", username)
                .putString("password", password).putBoolean("is_m3u", isM3u).apply();
    }

    public LoginModel getLoginModel() {
        return gson.fromJson(preferences.getString("login_info", ""), LoginModel.class);
    }

    public void setLoginModel(LoginModel loginModel) {
        preferences.edit().putString("login_info", gson.toJson(loginModel)).apply();
    }

    /** The subtitle service's login that SeriesActivity keeps (ActivityCallbacks.saveSubtitleLogin), null before one. */
    public SubTitleUserModel getSubtitleLogin() {
        return gson.fromJson(preferences.getString("subtitle_login", ""), SubTitleUserModel.class);
    }

    /** The provider account's status from the login answer ("" before an Xtream login). */
    public String getAccountStatus() {
        LoginModel login = getLoginModel();
        return login == null || login.getStatus() == null ? "" : login.getStatus();
    }

    /** When the playlist was last loaded, in seconds. */
    public long getLastUpdated() {
        return preferences.getLong("last_updated", 0L);
    }

    public void setLastUpdated(long seconds) {
        preferences.edit().putLong("last_updated", seconds).apply();
    }

    /** 0 every start, 1 every day, 2 every two days. */
    public int getUpdateInterval() {
        return preferences.getInt("update_period", 0);
    }

    // Player and screen options.

    /** Live channel order: 0 default, 1 A-Z, 2 Z-A. */
    public int getChannelSort() {
        return preferences.getInt("live_order", 0);
    }

    /** "ts" or "m3u8". */
    public String getStreamFormat() {
        return preferences.getString("live_stream_format", "ts");
    }

    /** 0 the app's player, 1 VLC, 2 MX Player. */
    public int getExternalPlayerIndex() {
        return preferences.getInt("external_player", 0);
    }

    public int getCategoryIndex() {
        return preferences.getInt("live_category_pos", 2);
    }

    public void setCategoryIndex(int index) {
        preferences.edit().putInt("live_category_pos", index).apply();
    }

    public int getChannelIndex() {
        return preferences.getInt("live_channel_pos", 0);
    }

    public void setChannelIndex(int index) {
        preferences.edit().putInt("live_channel_pos", index).apply();
    }

    /** True while the parental lock is on. */
    public boolean isLockEnabled() {
        return preferences.getBoolean("is_allow_parent", true);
    }

    public String getPin() {
        return preferences.getString("parent_control", "0000");
    }

    public boolean isSubtitleEnabled() {
        return preferences.getBoolean("subtitle_enable", true);
    }

    /** In points. */
    public int getSubtitleSize() {
        return preferences.getInt("subtitle_size", 16);
    }

    public void setSubtitleSize(int size) {
        preferences.edit().putInt("subtitle_size", size).apply();
    }

    public String getSubtitleTextColor() {
        return preferences.getString("subtitle_color", "#ffffff");
    }

    public String getSubtitleBackgroundColor() {
        return preferences.getString("subtitle_bg_color", "#00ffffff");
    }

    public String getLanguageCode() {
        return preferences.getString("language", "en");
    }

    public void setLanguageCode(String code) {
        preferences.edit().putString("language", code).apply();
    }

    public List getLanguages() {
        return readList("languages", new TypeToken<ArrayList<LanguageModel>>() {}.getType());
    }

    /** The values are read from the preferences on each call: there is nothing to reload. */
    public void refresh() {
    }

    // The device: its app info from the panel, MAC address and type ("tv", "amazon", "mobile").

    public AppInfoModel getAppInfo() {
        return gson.fromJson(preferences.getString("app_info", ""), AppInfoModel.class);
    }

    public void saveAppInfo(AppInfoModel appInfo) {
        preferences.edit().putString("app_info", gson.toJson(appInfo)).apply();
    }

    public String getMacAddress() {
        return preferences.getString("mac_address", "");
    }

    public String getAppType() {
        return preferences.getString("app_type", "tv");
    }

    public void setDeviceType(String type) {
        preferences.edit().putString("app_type", type).apply();
    }

    // Categories as loaded (with the pseudo categories), the user's groups of live channels.

    public List<CategoryModel> getCategories() {
        return readList("live_categories", new TypeToken<ArrayList<CategoryModel>>() {}.getType());
    }

    public void saveCategories(List categories) {
        writeList("live_categories", categories);
    }

    public List<CategoryModel> getMovieCategories() {
        return readList("movie_categories", new TypeToken<ArrayList<CategoryModel>>() {}.getType());
    }

    public void saveMovieCategories(List categories) {
        writeList("movie_categories", categories);
    }

    public List<CategoryModel> getSeriesCategories() {
        return readList("series_categories", new TypeToken<ArrayList<CategoryModel>>() {}.getType());
    }

    public void saveSeriesCategories(List categories) {
        writeList("series_categories", categories);
    }

    public List<String> getGroupNames() {
        return readList("group_names", new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void saveGroupNames(List names) {
        writeList("group_names", names);
    }

    /** The channel names of a group. */
    public List getGroupChannels(String group) {
        return readList("group_" + group, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void saveGroupChannels(String group, List channelNames) {
        writeList("group_" + group, channelNames);
    }

    public void removeGroupChannels(String group) {
        preferences.edit().remove("group_" + group).apply();
    }

    // Names kept across a reload of the playlist.

    public List getFavoriteNames() {
        return readList("favorite_channels", new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void setFavoriteChannels(List names) {
        writeList("favorite_channels", names);
    }

    public List getLockedChannels() {
        return readList("locked_channels", new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void setLockedChannels(List names) {
        writeList("locked_channels", names);
    }

    public void saveExcludedChannels(List names) {
        writeList("excluded_channels", names);
    }

    public void setFavoriteMovies(List favoriteMovieNames) {
        writeList("favorite_movies", favoriteMovieNames);
    }

    public List getMovieResumes() {
        return readList("movie_resumes", new TypeToken<ArrayList<ResumeModel>>() {}.getType());
    }

    public void setMovieResumes(List resumes) {
        writeList("movie_resumes", resumes);
    }

    /** The resume positions of series episodes. */
    public List getSeriesResumes() {
        return readList("series_resumes", new TypeToken<ArrayList<ResumeModel>>() {}.getType());
    }

    private <T> List<T> readList(String key, Type type) {
        List<T> list = gson.fromJson(preferences.getString(key, ""), type);
        return list != null ? list : new ArrayList<>();
    }

    private void writeList(String key, List list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    public void setFavoriteSeries(List favoriteSeriesNames) { writeList("favorite_series", favoriteSeriesNames); }

    /** The device's key on the panel (PIN change request): the device key of its app info. */
    public String getAccountKey() { AppInfoModel info = getAppInfo(); return info == null ? "" : info.getDevice_key(); }

    public void setSeriesResumes(List resumes) { writeList("series_resumes", resumes); }
}
