package app.core;

public final class HeartbeatCodes {
    private HeartbeatCodes() {
    }

    /**
     * HeartbeatStore's codes start at 1 (nothing to send), the sent ones at 0.
     */
    public static int toCode(int code) {
        // Example: store code 2 becomes 1, and 1 becomes 0.
        return code - 1;
    }
}
