// Stand-in for Firebase Auth's entry point (com.google.firebase.auth), which no registry here
// serves: it holds the backend client and the tenant id that it was given.
package com.google.firebase.auth;

public class FirebaseAuth {
    public AuthApiClient apiClient;
    public String tenantId;

    public FirebaseAuth(AuthApiClient apiClient, String tenantId) {
        this.apiClient = apiClient;
        this.tenantId = tenantId;
    }
}
