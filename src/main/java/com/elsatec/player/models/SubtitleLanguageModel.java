package com.elsatec.player.models;

import java.util.ArrayList;
import java.util.List;

/** The subtitle service's answer to a search by title and language: its subtitles, each with its files. */
public class SubtitleLanguageModel {
    private List<DataModel> data = new ArrayList<>();

    public List<DataModel> getData() {
        return data;
    }

    public static class DataModel {
        private AttributesModel attributes;

        public AttributesModel getAttributes() {
            return attributes;
        }
    }

    public static class AttributesModel {
        private List<FileModel> files = new ArrayList<>();

        public List<FileModel> getFiles() {
            return files;
        }
    }

    // One subtitle file that can be fetched by its id.
    public static class FileModel {
        private String file_id;
        private String file_name;

        public String getFile_id() {
            return file_id;
        }

        public String getFile_name() {
            return file_name;
        }
    }
}
