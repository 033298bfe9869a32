package com.elsatec.player.models;

public class SubtitleLanguageModel {

    // One subtitle file that can be fetched by its id.
    public static class FileModel {
        private String file_id;

        public String getFile_id() {
            return file_id;
        }
    }
}
