package app.util;

/**
 * Position of a content section kept as a 1-based value (LTVApp.contentType: 1 live, 2 movies, 3 series).
 */
public final class OneBased {

    private OneBased() {
    }

    // The 0-based position of the 1-based value.
    public static int ordinal(int value) {
        return value - 1;
    }
}
