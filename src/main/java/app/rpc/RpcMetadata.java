package app.rpc;

import android.content.pm.PackageInfo;

import app.pkg.PackageMetadata;

/**
 * What Play services offers on this device.
 */
public class RpcMetadata {
    private final PackageMetadata packages;

    public RpcMetadata(PackageMetadata packages) {
        this.packages = packages;
    }

    /**
     * 0 when Play services is not installed.
     */
    public int getGmsVersion() {
        PackageInfo info = packages.getPackageInfo("com.google.android.gms");
        // A missing package reads as version 0, so callers can compare versions without a null
        // check.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 1 when Play services, which holds the instance-id service, is installed, else 0.
     */
    public int getIidImplementation() {
        // Only presence is checked here, not the installed version.
        return packages.getPackageInfo("com.google.android.gms") == null ? 0 : 1;
    }
}
