/*
 * Holds one guide entry: its title, text and start label, start and stop times in Unix seconds,
 * and int flags. It also works out how much of the programme has played.
 */
package com.elsatec.player.models;

import java.io.Serializable;

public class CatchUpEpg implements Serializable {
    private String title;
    private String description;
    private String start;
    private long start_timestamp;
    private long stop_timestamp;
    private int now_playing;
    private int has_archive;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStart() {
        return start;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public long getStop_timestamp() {
        return stop_timestamp;
    }

    public int getNow_playing() {
        return now_playing;
    }

    public int getHas_archive() {
        return has_archive;
    }

    // How much of the programme has played, in per cent.
    public int getProgress() {
        // Guards the division below; an empty or reversed span reads 0.
        if (stop_timestamp <= start_timestamp) {
            return 0;
        }
        long elapsed = System.currentTimeMillis() / 1000 - start_timestamp;
        // E.g. start 1000, stop 2000, now 1500: 500*100/1000 = 50. The result is clamped to
        // 0..100.
        return (int) Math.max(0, Math.min(100, elapsed * 100 / (stop_timestamp - start_timestamp)));
    }
}
