// Stand-in for the base of Firebase Auth's backend responses.
package com.google.android.gms.internal.firebase_auth_api;

public class zzaij {
}
