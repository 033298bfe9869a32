package app.listeners;

import app.storage.ActionCallback;

/**
 * Told when a ChannelRepository write that no screen waits for has been committed (kind: which
 * caller); nothing is to be done then.
 */
public final class IgnoredWriteCallback implements ActionCallback {
    public final int kind;

    public IgnoredWriteCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
