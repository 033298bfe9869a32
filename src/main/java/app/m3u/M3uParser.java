package app.m3u;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the #EXTM3U header and the #EXTINF lines of an M3U playlist; current is the entry being read. */
public final class M3uParser {
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    public static M3uParser instance;
    public M3uItem current;

    /** The key="value" attributes of a line. */
    public static Map<String, String> parseHeader(String line) {
        Map<String, String> attributes = new HashMap<>();
        if (line != null) {
            Matcher matcher = ATTRIBUTE.matcher(line);
            while (matcher.find()) {
                attributes.put(matcher.group(1), matcher.group(2));
            }
        }
        return attributes;
    }

    /** An #EXTINF line without its tag: duration, attributes, then the title after the last comma outside quotes. */
    public static M3uItem parseEntry(String line) {
        M3uItem item = new M3uItem();
        if (line == null) {
            return item;
        }
        boolean quoted = false;
        int comma = -1;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                comma = i;
            }
        }
        Map<String, String> attributes = parseHeader(comma < 0 ? line : line.substring(0, comma));
        item.tvgId = attributes.get("tvg-id");
        item.tvgName = attributes.get("tvg-name");
        item.tvgLogo = attributes.get("tvg-logo");
        item.groupTitle = attributes.get("group-title");
        item.name = comma < 0 ? item.tvgName : line.substring(comma + 1).trim();
        return item;
    }
}
