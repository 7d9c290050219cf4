// Stand-in for Play services' remote call: runs the call with (client, TaskCompletionSource).
package com.google.android.gms.common.api.internal;

public interface s_2 {
    void accept(Object obj, Object obj2);
}
