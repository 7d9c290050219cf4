/*
 * Pairs the executor for flash work with a mutable flashOn flag, which is false until something
 * sets it.
 */
package session;

import base.AppExecutor;

public class ScreenFlashController {
    public final AppExecutor executor;
    public boolean flashOn;

    public ScreenFlashController(AppExecutor executor) {
        this.executor = executor;
    }
}
