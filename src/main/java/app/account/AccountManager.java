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
        preferences = context.getSharedPreferences("PREF", 0);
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

    /** An M3U playlist, which has no EPG to fetch: ChannelLockCallback reads isDirectUrl under this name. */
    public boolean useExternalPlayer() {
        return isDirectUrl();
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

    public void saveResumeCategories(List categories) {
        writeList("movie_categories", categories);
    }

    public List<CategoryModel> getSeriesCategories() {
        return readList("series_categories", new TypeToken<ArrayList<CategoryModel>>() {}.getType());
    }

    public void saveRecentCategories(List categories) {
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

    public void saveList(String group, List channelNames) {
        writeList("group_" + group, channelNames);
    }

    public void removeList(String group) {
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

    public List getRecentMovies() {
        return readList("movie_resumes", new TypeToken<ArrayList<ResumeModel>>() {}.getType());
    }

    public void setMovieResumes(List resumes) {
        writeList("movie_resumes", resumes);
    }

    /** The resume positions of series episodes. */
    public List getRecentSeries() {
        return readList("series_resumes", new TypeToken<ArrayList<ResumeModel>>() {}.getType());
    }

    private <T> List<T> readList(String key, Type type) {
        List<T> list = gson.fromJson(preferences.getString(key, ""), type);
        return list != null ? list : new ArrayList<>();
    }

    private void writeList(String key, List list) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }

    public String getForegroundColor() { return getSubtitleTextColor(); }

    public String getBackgroundColor() { return getSubtitleBackgroundColor(); }

    public float getSubtitleScale() { return getSubtitleSize(); }

    public boolean isSubtitlesEnabled() { return isSubtitleEnabled(); }

    public List<String> getCategoryOrder() { return getGroupNames(); }

    public List getCategoryChannels(String group) { return getGroupChannels(group); }

    public boolean isParentalEnabled() { return isLockEnabled(); }

    public String getParentalPin() { return getPin(); }

    public int isShowHidden() { return getChannelSort(); }

    /** The user's groups: read as getCategoryNames, getGroups (ChannelSearchFragment, GroupNameFragment). */
    public List<String> getCategoryNames() { return getGroupNames(); }

    public List<String> getGroups() { return getGroupNames(); }

    public List getList(String group) { return getGroupChannels(group); }

    public boolean isPlaylistMode() { return isDirectUrl(); }

    public boolean isPreviewDisabled() { return isDirectUrl(); }

    public boolean isAdultFilterEnabled() { return isDirectUrl(); }

    public int getSortMode() { return getChannelSort(); }

    public boolean isParentalControlEnabled() { return isLockEnabled(); }

    public int getLiveCategoryPosition() { return getCategoryIndex(); }

    public int getLiveChannelPosition() { return getChannelIndex(); }

    public List<String> getCustomGroups() { return getGroupNames(); }

    public List<CategoryModel> getLiveCategories() { return getCategories(); }

    public List getResumeList() { return getRecentSeries(); }

    public boolean isLimited() { return isDirectUrl(); }

    public boolean isGuideMode() { return isDirectUrl(); }

    public boolean getSession() { return isDirectUrl(); }

    public boolean getFilterOption() { return isDirectUrl(); }

    public boolean isOffline() { return isDirectUrl(); }

    public boolean getFilter() { return isDirectUrl(); }

    public boolean getContentFilter() { return isDirectUrl(); }

    public int getSortType() { return getChannelSort(); }

    public int getFilterMode() { return getChannelSort(); }

    public List getGroupChannelNames(String group) { return getGroupChannels(group); }

    public List getChannelsForCategory(String group) { return getGroupChannels(group); }

    public int getCategoryPosition() { return getCategoryIndex(); }

    public int getChannelPosition() { return getChannelIndex(); }

    public void setSortSetting(List names) { setFavoriteChannels(names); }

    public void setLockSetting(List names) { setLockedChannels(names); }

    public List<CategoryModel> getUser() { return getMovieCategories(); }

    public List<CategoryModel> getUserKey() { return getSeriesCategories(); }

    public List<CategoryModel> getAdultSettings() { return getSeriesCategories(); }

    public int getLiveOption() { return getChannelSort(); }

    /** Movie resumes and favourite names: read as setChannels (AspectRatioListener), applyItems (MovieRefreshTask, MovieInfoRefreshTask), setItems (PlayerSwitchTask). */
    public void setChannels(List resumes) { setMovieResumes(resumes); }

    public void applyItems(List favoriteMovieNames) { setFavoriteMovies(favoriteMovieNames); }

    public void setItems(List favoriteMovieNames) { setFavoriteMovies(favoriteMovieNames); }

    public boolean getUserId() { return isDirectUrl(); }

    public boolean isListOnlyMode() { return isDirectUrl(); }

    public void setCategoryPosition(int index) { setCategoryIndex(index); }

    public void setLiveCategoryPosition(int index) { setCategoryIndex(index); }

    public void setLiveChannelPosition(int index) { setChannelIndex(index); }

    public int getLastCategoryPosition() { return getCategoryIndex(); }

    public int getLastChannelPosition() { return getChannelIndex(); }

    public void saveLockedChannels(List names) { setLockedChannels(names); }

    public void saveFavoriteChannels(List names) { setFavoriteChannels(names); }

    public void setFavoriteSeries(List favoriteSeriesNames) { writeList("favorite_series", favoriteSeriesNames); }

    public void setGroupNames(List names) { saveGroupNames(names); }

    public void setCategories(List categories) { saveCategories(categories); }

    public List<CategoryModel> getProtectedCategories() { return getCategories(); }

    public void deleteGroup(String group) { removeList(group); }

    /** The setting keys as the settings screen (ChoiceCallback) reads them. */
    public int getLiveSortIndex() { return getChannelSort(); }

    public String getLiveFormat() { return getStreamFormat(); }

    public int getAutoUpdateIndex() { return getUpdateInterval(); }

    public boolean isParentControlOn() { return isLockEnabled(); }

    public void load() { refresh(); }

    public String getParentPassword() { return getPin(); }

    /** The device on the panel (PIN change request): its MAC address as id, the device key of its app info as key. */
    public String getAccountId() { return getMacAddress(); }

    public String getAccountKey() { AppInfoModel info = getAppInfo(); return info == null ? "" : info.getDevice_key(); }

    public void setSeriesResumes(List resumes) { writeList("series_resumes", resumes); }

    public List getGroupChannelIds(String group) { return getGroupChannels(group); }
}
