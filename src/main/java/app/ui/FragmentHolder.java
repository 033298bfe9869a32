/*
 * Holds a final reference to one ChannelFragment, fixed at construction.
 */
package app.ui;

public final class FragmentHolder {
    public final ChannelFragment fragment;

    public FragmentHolder(ChannelFragment fragment) {
        this.fragment = fragment;
    }
}
