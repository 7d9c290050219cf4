// Stand-in for Play services' remote call: runs the call with (client, TaskCompletionSource).
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    /**
     * Unlike Play services' generic RemoteCall, accept here declares no RemoteException.
     */
    void accept(Object client, Object taskCompletionSource);
}
