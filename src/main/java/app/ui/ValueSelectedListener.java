/*
 * Single-method callback taking an int index, kept by SubtitleListFragment.
 */
package app.ui;

public interface ValueSelectedListener {
    void onValueSelected(int index);
}
