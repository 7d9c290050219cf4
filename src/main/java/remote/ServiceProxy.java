package remote;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

/**
 * The remote service's interface over its binder.
 */
public class ServiceProxy extends zaa {
    public ServiceProxy(IBinder remote, String descriptor) {
        // Both arguments go to zaa unchanged; this class adds no behaviour.
        super(remote, descriptor);
    }
}
