/*
 * Holds the app's user-facing labels for one language, with one private String field and one
 * getter per label. No constructor or setter assigns any field, so each value stays null unless
 * filled by reflection, such as a JSON parser matching field names. A label missing from the
 * source therefore reads as null, and callers need fallback text. Every getter returns its field
 * unchanged.
 */
package com.elsatec.player.models;

// The app's labels in the chosen language.
public class WordModels {
    /**
     * Fields are listed roughly by key name; their order has no effect on how they are filled or
     * read.
     */
    private String account;
    private String add_group;
    private String add_m3u;
    private String add_playlist;
    private String add_to_favorite;
    private String all;
    private String app_is_up_to_date;
    private String app_status;
    private String audio_track;
    /**
     * Three auto_update labels, one per update option; the part after auto_update_ belongs to the
     * key and must match the source exactly.
     */
    private String auto_update_2day;
    private String auto_update_everyday;
    private String auto_update_everytime;
    private String automatic;
    private String back;
    private String cancel;
    private String catch_up;
    /**
     * changeLayout is the only camelCase key in the set, so a parser matching field names needs
     * the source to spell it the same way.
     */
    private String changeLayout;
    private String change_language;
    private String change_my_group;
    private String channel_added_to_fav;
    private String channel_locked;
    /**
     * A separate label from channel_locked; both are plain text and carry no lock state
     * themselves.
     */
    private String channel_locked_default;
    private String channel_removed_from_fav;
    private String channel_unlocked;
    private String check_internet;
    private String clear_all;
    private String confirm_pass_not_matched;
    private String confirm_password;
    private String delete_playlist;
    /**
     * Label text only; the device's actual key is read from AppInfoModel.getDevice_key.
     */
    private String device_key;
    private String enable_subtitles;
    private String enter_m3u;
    private String epg;
    /**
     * expire_date and playlist_expire_date are distinct labels; the dates themselves come from
     * AppInfoModel and LoginModel.
     */
    private String expire_date;
    private String external_player;
    private String favorite;
    private String grid_layout;
    private String home;
    private String install_external_player;
    private String list_layout;
    private String live_sort;
    private String live_stream_format;
    private String live_tv;
    private String lock;
    private String mac_address;
    private String movie_is_added_to_fav;
    private String movie_is_removed_from_fav;
    private String movies;
    private String mx_player;
    private String net_pass;
    private String new_software_update_available;
    private String next_channel;
    /**
     * ok and no have no str_ prefix, while the yes label is str_yes, so getStr_yes is its getter.
     */
    private String no;
    private String no_audio;
    private String no_channels;
    private String no_connection;
    /**
     * The key is spelled no_epg_avaliable here and in its getter; renaming either would stop a
     * name-matching parser from filling it or break callers.
     */
    private String no_epg_avaliable;
    private String no_episode;
    private String no_information;
    private String no_recently_channels;
    private String no_recently_movies;
    private String no_recently_series;
    private String ok;
    private String parent_control;
    private String parent_pass_changed;
    private String pass_incorrect;
    private String password;
    private String pay_with_google_pay;
    private String pin_incorrect;
    private String play_back_error;
    private String play_back_error_description;
    private String playlist_expire_date;
    private String playlist_name;
    private String playlist_protected;
    /**
     * Label text for a port field; it holds no number.
     */
    private String port;
    private String previous_channel;
    private String put_m3u_link;
    private String put_password;
    private String put_pin_code;
    private String put_username;
    private String recent_channels_removed;
    private String recently_viewed;
    private String remove_favorites;
    private String rename;
    private String resume_to_watch;
    private String retry;
    private String search;
    private String select_all;
    private String select_device_type;
    private String series;
    private String skip;
    private String sort_a_z;
    private String sort_z_a;
    /**
     * The str_ prefix is part of each of these keys and of their getter names, such as
     * getStr_confirm.
     */
    private String str_confirm;
    private String str_contain_this_name;
    private String str_delete;
    private String str_edit_playlist;
    private String str_group_name;
    private String str_my_group;
    private String str_no_lock_channels;
    private String str_playlist_uploaded_successfully;
    private String str_update_playlist;
    private String str_yes;
    /**
     * default is a reserved word in Java, so it cannot itself be a field name; this key carries
     * the string_ prefix, and its getter is getString_default.
     */
    private String string_default;
    /**
     * The subtitel_ keys keep that spelling, while subtitle and subtitle_settings below use
     * subtitle; each getter follows its own field's spelling.
     */
    private String subtitel_background;
    private String subtitel_color;
    private String subtitel_size;
    private String subtitle;
    private String subtitle_settings;
    private String time_format;
    private String update_now;
    private String user_incorrect;
    private String username;
    private String vlc_player;
    private String want_delete_playlist;
    private String want_external_player;
    /**
     * The key keeps the spelling xtreme_codes, and its getter is getXtreme_codes.
     */
    private String xtreme_codes;
    /**
     * A Java identifier cannot begin with a digit, so these keys start with an underscore; their
     * getters are get_12_hour_format and get_24_hour_format.
     */
    private String _12_hour_format;
    private String _24_hour_format;

    /**
     * Each getter is named get plus the field name with its first letter upper-cased, and returns
     * null when the label was not filled.
     */
    public String getAccount() {
        return account;
    }

    public String getAdd_group() {
        return add_group;
    }

    public String getAdd_m3u() {
        return add_m3u;
    }

    public String getAdd_playlist() {
        return add_playlist;
    }

    public String getAdd_to_favorite() {
        return add_to_favorite;
    }

    public String getAll() {
        return all;
    }

    public String getApp_is_up_to_date() {
        return app_is_up_to_date;
    }

    public String getApp_status() {
        return app_status;
    }

    public String getAudio_track() {
        return audio_track;
    }

    public String getAuto_update_2day() {
        return auto_update_2day;
    }

    public String getAuto_update_everyday() {
        return auto_update_everyday;
    }

    public String getAuto_update_everytime() {
        return auto_update_everytime;
    }

    public String getAutomatic() {
        return automatic;
    }

    public String getBack() {
        return back;
    }

    public String getCancel() {
        return cancel;
    }

    public String getCatch_up() {
        return catch_up;
    }

    public String getChangeLayout() {
        return changeLayout;
    }

    public String getChange_language() {
        return change_language;
    }

    public String getChange_my_group() {
        return change_my_group;
    }

    public String getChannel_added_to_fav() {
        return channel_added_to_fav;
    }

    public String getChannel_locked() {
        return channel_locked;
    }

    public String getChannel_locked_default() {
        return channel_locked_default;
    }

    public String getChannel_removed_from_fav() {
        return channel_removed_from_fav;
    }

    public String getChannel_unlocked() {
        return channel_unlocked;
    }

    public String getCheck_internet() {
        return check_internet;
    }

    public String getClear_all() {
        return clear_all;
    }

    /**
     * This class only returns the text; it does no password check.
     */
    public String getConfirm_pass_not_matched() {
        return confirm_pass_not_matched;
    }

    public String getConfirm_password() {
        return confirm_password;
    }

    public String getDelete_playlist() {
        return delete_playlist;
    }

    /**
     * Returns the label for the device key, not the key value.
     */
    public String getDevice_key() {
        return device_key;
    }

    public String getEnable_subtitles() {
        return enable_subtitles;
    }

    public String getEnter_m3u() {
        return enter_m3u;
    }

    public String getEpg() {
        return epg;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getExternal_player() {
        return external_player;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getGrid_layout() {
        return grid_layout;
    }

    public String getHome() {
        return home;
    }

    public String getInstall_external_player() {
        return install_external_player;
    }

    public String getList_layout() {
        return list_layout;
    }

    public String getLive_sort() {
        return live_sort;
    }

    public String getLive_stream_format() {
        return live_stream_format;
    }

    public String getLive_tv() {
        return live_tv;
    }

    public String getLock() {
        return lock;
    }

    /**
     * Like getDevice_key, this returns the label for the MAC address field, not an address.
     */
    public String getMac_address() {
        return mac_address;
    }

    public String getMovie_is_added_to_fav() {
        return movie_is_added_to_fav;
    }

    public String getMovie_is_removed_from_fav() {
        return movie_is_removed_from_fav;
    }

    public String getMovies() {
        return movies;
    }

    public String getMx_player() {
        return mx_player;
    }

    public String getNet_pass() {
        return net_pass;
    }

    public String getNew_software_update_available() {
        return new_software_update_available;
    }

    public String getNext_channel() {
        return next_channel;
    }

    /**
     * Returns the no label, the counterpart to getStr_yes.
     */
    public String getNo() {
        return no;
    }

    public String getNo_audio() {
        return no_audio;
    }

    public String getNo_channels() {
        return no_channels;
    }

    public String getNo_connection() {
        return no_connection;
    }

    /**
     * The getter keeps the field's spelling, so callers must use getNo_epg_avaliable.
     */
    public String getNo_epg_avaliable() {
        return no_epg_avaliable;
    }

    public String getNo_episode() {
        return no_episode;
    }

    public String getNo_information() {
        return no_information;
    }

    public String getNo_recently_channels() {
        return no_recently_channels;
    }

    public String getNo_recently_movies() {
        return no_recently_movies;
    }

    public String getNo_recently_series() {
        return no_recently_series;
    }

    public String getOk() {
        return ok;
    }

    public String getParent_control() {
        return parent_control;
    }

    public String getParent_pass_changed() {
        return parent_pass_changed;
    }

    public String getPass_incorrect() {
        return pass_incorrect;
    }

    public String getPassword() {
        return password;
    }

    public String getPay_with_google_pay() {
        return pay_with_google_pay;
    }

    public String getPin_incorrect() {
        return pin_incorrect;
    }

    public String getPlay_back_error() {
        return play_back_error;
    }

    public String getPlay_back_error_description() {
        return play_back_error_description;
    }

    public String getPlaylist_expire_date() {
        return playlist_expire_date;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public String getPlaylist_protected() {
        return playlist_protected;
    }

    public String getPort() {
        return port;
    }

    public String getPrevious_channel() {
        return previous_channel;
    }

    public String getPut_m3u_link() {
        return put_m3u_link;
    }

    public String getPut_password() {
        return put_password;
    }

    public String getPut_pin_code() {
        return put_pin_code;
    }

    public String getPut_username() {
        return put_username;
    }

    public String getRecent_channels_removed() {
        return recent_channels_removed;
    }

    public String getRecently_viewed() {
        return recently_viewed;
    }

    public String getRemove_favorites() {
        return remove_favorites;
    }

    public String getRename() {
        return rename;
    }

    public String getResume_to_watch() {
        return resume_to_watch;
    }

    public String getRetry() {
        return retry;
    }

    public String getSearch() {
        return search;
    }

    public String getSelect_all() {
        return select_all;
    }

    public String getSelect_device_type() {
        return select_device_type;
    }

    public String getSeries() {
        return series;
    }

    public String getSkip() {
        return skip;
    }

    public String getSort_a_z() {
        return sort_a_z;
    }

    public String getSort_z_a() {
        return sort_z_a;
    }

    public String getStr_confirm() {
        return str_confirm;
    }

    public String getStr_contain_this_name() {
        return str_contain_this_name;
    }

    public String getStr_delete() {
        return str_delete;
    }

    public String getStr_edit_playlist() {
        return str_edit_playlist;
    }

    public String getStr_group_name() {
        return str_group_name;
    }

    public String getStr_my_group() {
        return str_my_group;
    }

    public String getStr_no_lock_channels() {
        return str_no_lock_channels;
    }

    public String getStr_playlist_uploaded_successfully() {
        return str_playlist_uploaded_successfully;
    }

    public String getStr_update_playlist() {
        return str_update_playlist;
    }

    /**
     * Returns the yes label; there is no plain yes field.
     */
    public String getStr_yes() {
        return str_yes;
    }

    /**
     * Reads the string_default key; see the field note on why it has the string_ prefix.
     */
    public String getString_default() {
        return string_default;
    }

    /**
     * The getters for the three subtitel_ labels keep the field spelling.
     */
    public String getSubtitel_background() {
        return subtitel_background;
    }

    public String getSubtitel_color() {
        return subtitel_color;
    }

    public String getSubtitel_size() {
        return subtitel_size;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitle_settings() {
        return subtitle_settings;
    }

    public String getTime_format() {
        return time_format;
    }

    public String getUpdate_now() {
        return update_now;
    }

    public String getUser_incorrect() {
        return user_incorrect;
    }

    public String getUsername() {
        return username;
    }

    public String getVlc_player() {
        return vlc_player;
    }

    public String getWant_delete_playlist() {
        return want_delete_playlist;
    }

    public String getWant_external_player() {
        return want_external_player;
    }

    /**
     * Returns the xtreme_codes label text; it holds no codes itself.
     */
    public String getXtreme_codes() {
        return xtreme_codes;
    }

    /**
     * Because the field begins with an underscore, the getter name is get followed directly by it,
     * with no capital letter.
     */
    public String get_12_hour_format() {
        return _12_hour_format;
    }

    public String get_24_hour_format() {
        return _24_hour_format;
    }

    /**
     * Declared after the getters; placement among members does not change how these fields are
     * filled or read.
     */
    private String recently_added;
    private String top_rated;

    /**
     * Returns null when the label source has no recently_added key, as with every label here.
     */
    public String getRecently_added() {
        return recently_added;
    }

    public String getTop_rated() {
        return top_rated;
    }

    /**
     * Also declared at the end, away from the other no_ labels; moving it among the fields would
     * not change behaviour.
     */
    private String no_subtitle;

    /**
     * Returns the no_subtitle label, or null when it was never filled.
     */
    public String getNo_subtitle() {
        return no_subtitle;
    }
}
