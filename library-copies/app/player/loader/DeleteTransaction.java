package app.player.loader;

// Library copy, not built (see README, "library-copies/"). The listener role of the merged
// DeleteTransaction, lines unchanged: a media3 listener event that does nothing, and its
// constructor from an analytics event. The app's Realm transaction is
// src/main/java/app/player/loader/DeleteTransaction.java.

import java.util.List;

import event.ObjectAction;

import playback.EventInfo;

public final class DeleteTransaction implements ObjectAction {
    public final int kind;
    public final List items;

    @Override
    public void invoke(Object p) {
        // Nothing to do for the listener
    }

    /**
     * kind is fixed at 3, which execute handles as the EPGChannel case.
     */
    public DeleteTransaction(EventInfo eventInfo, List items) {
        this.kind = 3;
        this.items = items;
    }
}
