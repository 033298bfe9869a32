/*
 * Static one-call wrappers around newer Android APIs: StaticLayout.Builder settings, the size and
 * gravity of a LayerDrawable's layer 1, and runtime permission checks and requests. A caller
 * obtains a builder with obtainBuilder, then passes it to the apply methods in any order.
 */
package app.player.engine;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import com.elsatec.player.MainActivity;

public abstract class CompatUtils {

    public static void applyHyphenation(StaticLayout.Builder builder, int frequency) {
        builder.setHyphenationFrequency(frequency);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for media location access.
     */
    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static StaticLayout.Builder obtainBuilder(CharSequence text, int end, TextPaint textPaint, int width) {
        // Lays out the text from index 0 up to end, in the given width.
        return StaticLayout.Builder.obtain(text, 0, end, textPaint, width);
    }

    public static void centerLayer(LayerDrawable layerDrawable) {
        // Centers layer 1.
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }

    public static void sizeLayer(LayerDrawable layerDrawable, int width, int height) {
        // Sets layer index 1, the second layer, to width by height pixels.
        layerDrawable.setLayerSize(1, width, height);
    }

    public static void applyLineSpacing(StaticLayout.Builder builder, float spacingMultiplier) {
        // Extra spacing is fixed at 0, so line height is only scaled, and a multiplier of 1.5
        // gives one and a half times normal height.
        builder.setLineSpacing(0.0f, spacingMultiplier);
    }

    public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void applyAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void applyEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void applyIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void requestStoragePermissions(MainActivity mainActivity, String[] permissions) {
        // Request code 124 comes back to the activity's permission-result callback along with the
        // answer.
        mainActivity.requestPermissions(permissions, 124);
    }

    public static boolean shouldShowStorageRationale(MainActivity mainActivity) {
        // True when the user has denied write-storage access before without choosing not to be
        // asked again.
        return mainActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
