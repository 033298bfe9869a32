/*
 * Callback for a chosen EPGChannel; ChannelSearchFragment keeps one in its listener field.
 */
package app.ui;

import com.elsatec.player.models.EPGChannel;

public interface OnChannelSelectedListener {
    void onChannelSelected(final EPGChannel model);
}
