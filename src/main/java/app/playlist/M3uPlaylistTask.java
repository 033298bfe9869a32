/*
 * Downloads an M3U playlist from url into a file in the app's external files directory, reusing
 * the file when a stored per-user date equals today. It then parses the file line by line into a
 * list of entries, using the shared M3uParser instance. An #EXTINF line starts a new current
 * entry, and a following plain line sets its address. An entry joins the list only if it has an
 * address, when the next #EXTINF arrives or the file ends. Download failures are rethrown so the
 * base class reports an error, while read failures during parsing return whatever was collected.
 */
package app.playlist;

import app.media.AppInitializer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.m3u.M3uParser;

import com.elsatec.player.apps.LTVApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public final class M3uPlaylistTask extends BaseAsyncTask {
    /**
     * Must be set before the task runs; computeResult reads it through a PlaylistUrlSource.
     */
    public String url;

    @Override
    public final Object computeResult() throws IOException {
        UrlSource source = new PlaylistUrlSource(this.url);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String urlServer = source.url;
        LTVApp inst = LTVApp.getInstance();
        // The cache file name is derived from the server address, with an .m3u suffix.
        String fileName = AppInitializer.sanitizeName(urlServer);
        File file = new File(inst.getExternalFilesDir(null), fileName + ".m3u");
        Log.e("urlServer", urlServer);
        // The cached playlist is reused when it was already fetched today.
        boolean upToDate = false;
        if (file.exists()) {
            String today = dateFormat.format(new Date());
            Context context = LTVApp.appContext;
            SharedPreferences preferences = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
            String lastDate;
            try {
                // The date key is per user: LastM3uDate followed by the stored user_id; any
                // failure reading it counts as no stored date.
                StringBuilder key = new StringBuilder("LastM3uDate");
                String userId = "";
                try {
                    userId = preferences.getString("user_id", "");
                } catch (Exception ex) {
                }
                lastDate = preferences.getString(key.append(userId).toString(), "");
                if (lastDate == null || lastDate.isEmpty()) {
                    lastDate = "";
                }
            } catch (Exception ex) {
                lastDate = "";
            }
            // This method only reads the stored date and never writes it, so reuse depends on that
            // date being set elsewhere.
            upToDate = today.equals(lastDate);
        }
        if (!upToDate) {
            if (file.exists()) {
                // The stale copy is deleted first; the stream opened with append false would also
                // truncate it.
                file.delete();
            }
            try (InputStream inputStream = new URL(urlServer).openStream();
                 FileOutputStream outputStream = new FileOutputStream(file, false)) {
                byte[] buffer = new byte[4096];
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    // read returns -1 at end of stream, and each chunk of up to 4096 bytes is
                    // written exactly as read.
                    if (bytesRead <= -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                // No playlist without its download: the task's error callback answers.
                throw ex;
            }
        }

        String path = file.getPath();
        LinkedList list = new LinkedList<>();
        // Lazily creates the shared parser with no current entry; its current field holds the
        // parse state across this loop.
        if (M3uParser.instance == null) {
            M3uParser created = new M3uParser();
            created.current = null;
            M3uParser.instance = created;
        }
        M3uParser parser = M3uParser.instance;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8));
            while (true) {
                String line = reader.readLine();
                String trimmed;
                if (line == null) {
                    trimmed = null;
                } else {
                    trimmed = line.trim();
                }
                // At end of file the pending entry is added only if it got an address, and current
                // is cleared so a later parse starts fresh.
                if (trimmed == null) {
                    if (parser.current != null) {
                        if (parser.current.url != null) {
                            list.add(parser.current);
                        }
                        parser.current = null;
                    }
                    reader.close();
                    return list;
                } else {
                    if (trimmed.startsWith("#EXTM3U")) {
                        trimmed = trimmed.replaceFirst("#EXTM3U", "");
                        // Header attributes after #EXTM3U go to parseHeader and are not added to
                        // the list.
                        M3uParser.parseHeader(trimmed == null ? null : trimmed.trim());
                    } else if (trimmed.startsWith("#EXTINF:")) {
                        // A new #EXTINF closes the previous entry; an entry whose address line
                        // never arrived is discarded.
                        if (parser.current != null) {
                            if (parser.current.url != null) {
                                list.add(parser.current);
                            }
                            parser.current = null;
                        }

                        trimmed = trimmed.replaceFirst("#EXTINF:", "");
                        parser.current = M3uParser.parseEntry(trimmed == null ? null : trimmed.trim());
                    } else if (!trimmed.startsWith("#") && !trimmed.equals("") && parser.current != null && !"http://0.0.0.0:1234".equals(trimmed)) {
                        parser.current.url = trimmed.trim();
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return list;
    }
}
