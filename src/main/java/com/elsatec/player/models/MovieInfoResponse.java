/*
 * Holds the two nested parts of a movie info answer, each read-only and null until filled.
 * MovieInfo carries the details as text, and MovieData carries the stream id and container
 * extension.
 */
package com.elsatec.player.models;

/**
 * The provider's answer to get_vod_info (MovieInfoCallback kind 0): the movie's details in "info"
 * and its stream in "movie_data".
 */
public class MovieInfoResponse {
    private MovieInfo info;
    private MovieData movie_data;

    public MovieInfo getInfo() {
        return info;
    }

    public MovieData getMovie_data() {
        return movie_data;
    }

    public static class MovieInfo {
        /**
         * This is text, the same type MovieModel.setTmdb_id takes, so the value can be copied
         * across unchanged.
         */
        private String tmdb_id;
        private String plot;
        private String genre;
        /**
         * The release date and rating are kept as unparsed text; a missing one reads null.
         */
        private String releasedate;
        private String rating;
        private String movie_image;

        public String getTmdb_id() {
            return tmdb_id;
        }

        public String getPlot() {
            return plot;
        }

        public String getGenre() {
            return genre;
        }

        public String getReleasedate() {
            return releasedate;
        }

        public String getRating() {
            return rating;
        }

        public String getMovie_image() {
            return movie_image;
        }
    }

    public static class MovieData {
        private String stream_id;
        private String container_extension;

        public String getStream_id() {
            return stream_id;
        }

        public String getContainer_extension() {
            return container_extension;
        }
    }
}
