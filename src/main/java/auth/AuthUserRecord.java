/*
 * Bundles the settings and session of one enrollment with the FirebaseAuth instance it belongs to,
 * as final fields set once by the constructor.
 */
package auth;

import com.google.firebase.auth.FirebaseAuth;

/**
 * The values of a started TOTP enrollment.
 */
public class AuthUserRecord {
    public final String sharedSecretKey;
    public final String hashAlgorithm;
    /**
     * codeLength, codeInterval and enrollmentDeadline are stored as given, with no range or unit
     * check.
     */
    public final int codeLength;
    public final int codeInterval;
    public final long enrollmentDeadline;
    public final String sessionInfo;
    public final FirebaseAuth firebaseAuth;

    public AuthUserRecord(String sharedSecretKey, String hashAlgorithm, int codeLength, int codeInterval, long enrollmentDeadline, String sessionInfo, FirebaseAuth firebaseAuth) {
        this.sharedSecretKey = sharedSecretKey;
        this.hashAlgorithm = hashAlgorithm;
        this.codeLength = codeLength;
        this.codeInterval = codeInterval;
        this.enrollmentDeadline = enrollmentDeadline;
        this.sessionInfo = sessionInfo;
        this.firebaseAuth = firebaseAuth;
    }
}
