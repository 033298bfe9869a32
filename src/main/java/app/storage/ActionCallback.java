package app.storage;

/**
 * Told when a Realm write of ChannelRepository (favourite, lock, recent, resume) has been committed.
 */
public interface ActionCallback {
    void run();
}
