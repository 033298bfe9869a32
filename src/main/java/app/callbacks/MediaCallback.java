package app.callbacks;

/** Receives a search result (channel, movie or series) when it gains focus or is clicked. */
public interface MediaCallback {
    void onItemFocused(Object item, Integer position, Boolean isClick);
}
