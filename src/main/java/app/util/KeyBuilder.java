package app.util;

/**
 * Position of a content section kept as a 1-based value (LTVApp.state: 1 live, 2 movies, 3 series).
 */
public final class KeyBuilder {

    private KeyBuilder() {
    }

    // The 0-based position of the 1-based value.
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) { return ordinal(value); }
}
