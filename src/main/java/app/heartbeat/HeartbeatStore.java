package app.heartbeat;

/**
 * Sends one heartbeat a day: code 2 on the day's first call, then 1 (nothing to send).
 */
public class HeartbeatStore implements HeartbeatSource {
    private long lastDay = -1;

    public synchronized int getCode() {
        // Days since the epoch in UTC at 86,400,000 ms each, so a new day starts at UTC midnight.
        long day = System.currentTimeMillis() / 86_400_000L;
        if (day == lastDay) {
            return 1;
        }
        lastDay = day;
        return 2;
    }
}
