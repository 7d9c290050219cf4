// Stand-in for Firebase Auth's StartTotpMfaEnrollment response: it answers with the values it was
// given.
package com.google.android.gms.internal.firebase_auth_api;

/**
 * Holds an enrollment response built from constructor values, unlike Firebase Auth's, which parses
 * one from the backend.
 */
public class zzaip extends zzaij {
    private final String sharedSecretKey;
    private final String hashAlgorithm;
    private final int codeLength;
    private final int codeInterval;
    private final long enrollmentDeadline;
    private final String sessionInfo;

    public zzaip(String sharedSecretKey, String hashAlgorithm, int codeLength, int codeInterval, long enrollmentDeadline, String sessionInfo) {
        this.sharedSecretKey = sharedSecretKey;
        this.hashAlgorithm = hashAlgorithm;
        this.codeLength = codeLength;
        this.codeInterval = codeInterval;
        this.enrollmentDeadline = enrollmentDeadline;
        this.sessionInfo = sessionInfo;
    }

    public String zzf() {
        return sharedSecretKey;
    }

    public String zze() {
        return hashAlgorithm;
    }

    public int zzc() {
        return codeLength;
    }

    public int zzb() {
        return codeInterval;
    }

    public long zzd() {
        return enrollmentDeadline;
    }

    public String zza() {
        return sessionInfo;
    }
}
