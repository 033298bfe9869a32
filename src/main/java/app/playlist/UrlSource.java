package app.playlist;

/** The address a playlist is read from. */
public class UrlSource {
    public final String url;

    public UrlSource(String url) {
        this.url = url;
    }
}
