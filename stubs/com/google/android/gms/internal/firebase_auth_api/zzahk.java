// Stand-in for Firebase Auth's reCAPTCHA config response (firebase_auth_api.zzahk): it holds the
// site key and the enforcement mode of each provider that it was given.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.Map;

public class zzahk {
    public final String siteKey;
    private final Map modes;

    public zzahk(String siteKey, Map modes) {
        this.siteKey = siteKey;
        this.modes = modes;
    }

    /**
     * The mode set for the provider, e.g. "AUDIT", or null.
     */
    public String zzb(String provider) {
        return (String) modes.get(provider);
    }
}
