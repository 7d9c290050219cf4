package app.pkg;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package info read through the context's package manager.
 */
public class PackageMetadata {
    private final Context context;
    /**
     * Play services' version code, 0 until looked up.
     */
    public int gmsVersionCode;

    public PackageMetadata(Context context) {
        this.context = context;
    }

    /**
     * Null when the package is not installed.
     */
    public PackageInfo getPackageInfo(String packageName) {
        // Flags 0 asks for no extra package details.
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Reads this app's own package and gives versionCode as a decimal string.
     */
    public String appVersionCode() {
        return Integer.toString(getPackageInfo(context.getPackageName()).versionCode);
    }

    /**
     * Also reads this app's own package entry.
     */
    public String appVersionName() {
        return getPackageInfo(context.getPackageName()).versionName;
    }
}
