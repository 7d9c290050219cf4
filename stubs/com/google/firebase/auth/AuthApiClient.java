// Stand-in for Firebase Auth's backend client: no server is reached.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class AuthApiClient {
    public Task zza(String tenantId, String provider) {
        throw new UnsupportedOperationException();
    }
}
