// Stand-in for Firebase Auth's backend client: no server is reached; it answers from the reCAPTCHA
// configs that it was given.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public class AuthApiClient {
    /**
     * reCAPTCHA configs (zzahk) by tenant id.
     */
    public final HashMap configs = new HashMap();

    /**
     * A task for the tenant's config; it fails when the tenant has none.
     */
    public Task zza(String tenantId, String provider) {
        Object config = configs.get(tenantId);
        return config != null ? Tasks.forResult(config) : Tasks.forException(new IllegalArgumentException("No " + provider + " config for tenant " + tenantId));
    }
}
