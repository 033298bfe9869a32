package app.device;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    // True on Amazon's devices (Fire TV, Fire tablets).
    public static boolean isAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
