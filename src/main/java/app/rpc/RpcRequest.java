package app.rpc;

import android.os.Bundle;

/**
 * A messenger request: sent as a Message with what, id (arg1) and flags (arg2), data as its Bundle.
 */
public class RpcRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    public final int flags;

    /**
     * All four values are stored as given. data is kept by reference, not copied.
     */
    public RpcRequest(int id, int what, Bundle data, int flags) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
