package app.m3u;

/** One entry of an M3U playlist: the attributes of its #EXTINF line and the url on the line after it. */
public final class M3uItem {
    public String name;
    public String tvgId;
    public String tvgName;
    public String tvgLogo;
    public String groupTitle;
    public String url;
}
