package app.util;

import java.util.Locale;

/** Time labels and progress of the players' seek bars (TaggedRunnable's progress tick). */
public final class TimeUtils {

    private TimeUtils() {
    }

    // A position in milliseconds as "MM:SS", or "H:MM:SS" from one hour on; an unknown (negative) time is 00:00.
    public static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", (seconds / 60) % 60, seconds % 60);
    }

    // How far elapsed is into duration, 0 to 100; 0 while the duration is not known.
    public static int percent(long elapsed, long duration) {
        if (duration <= 0) {
            return 0;
        }
        return (int) (Math.max(elapsed, 0) * 100 / duration);
    }
}
