// Stand-in for Firebase Auth's entry point (com.google.firebase.auth), which no registry here
// serves: it holds the backend client (e) and the tenant id (k) that it was given.
package com.google.firebase.auth;

public class FirebaseAuth {
    public AuthApiClient e;
    public String k;

    public FirebaseAuth(AuthApiClient e, String k) {
        this.e = e;
        this.k = k;
    }
}
