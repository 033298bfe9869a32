/*
 * Holds the device's app record: its playlists, expiry text, trial flag, device key, and the APK
 * offered with its version code, plus a nested payment flag. Only the playlist list, and each
 * playlist's id, name and url, can be changed after creation; everything else is read-only.
 */
package com.elsatec.player.models;

import java.util.List;

public class AppInfoModel {
    /**
     * The only top-level field with a setter; setResult stores the given list itself, not a copy.
     */
    private List<UrlModel> result;
    private String expiredDate;
    /**
     * Kept as an int flag rather than a boolean; it reads 0 when not filled in.
     */
    private int is_trial;
    private String device_key;
    private String apk_link;
    private TestingModel testingModel;

    public List<UrlModel> getResult() {
        return result;
    }

    public void setResult(List<UrlModel> result) {
        this.result = result;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public int getIs_trial() {
        return is_trial;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getApk_link() {
        return apk_link;
    }

    public TestingModel getTestingModel() {
        return testingModel;
    }

    // One playlist of the device.
    public static class UrlModel {
        private String id;
        private String name;
        private String url;
        /**
         * Text rather than a boolean, and the one playlist field with no setter.
         */
        private String is_protected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIs_protected() {
            return is_protected;
        }
    }

    public static class TestingModel {
        /**
         * Reads false unless filled in, since nothing here assigns it.
         */
        private boolean payEnabled;

        public boolean isPayEnabled() {
            return payEnabled;
        }
    }

    // The version code of the APK at apk_link (the latest version the panel offers).
    private int version_code;

    public int getVersion_code() { return version_code; }
}
