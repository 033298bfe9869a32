package app.handlers;

/** Receives a channel or group row when it gains focus, is clicked or is long-clicked. */
public interface ChannelFocusListener {
    void onItemEvent(Object item, Integer position, Boolean isClick, Boolean isLongClick);
}
