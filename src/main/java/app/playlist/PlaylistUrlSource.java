/*
 * UrlSource subtype that only passes the playlist address to its parent.
 */
package app.playlist;

public final class PlaylistUrlSource extends UrlSource {
    public PlaylistUrlSource(String url) {
        super(url);
    }
}
