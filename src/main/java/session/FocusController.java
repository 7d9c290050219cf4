package session;

import java.util.concurrent.Executor;

import camera.MeteringRequest;

/**
 * Runs focus and metering on its executor; active is the request last started.
 */
public class FocusController {
    public final Executor executor;
    /**
     * Holds only the latest request; starting another one replaces it.
     */
    public MeteringRequest active;

    public FocusController(Executor executor) {
        this.executor = executor;
    }
}
