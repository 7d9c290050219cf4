package remote;

import android.os.IBinder;

import com.google.android.gms.common.internal.f_2;

/**
 * A client bound to a remote service: its service is a ServiceProxy over the binder.
 */
public class ServiceClient extends f_2 {
    private final String descriptor;

    public ServiceClient(IBinder binder, String descriptor) {
        super(binder);
        this.descriptor = descriptor;
    }

    @Override
    protected Object createService(IBinder binder) {
        return new ServiceProxy(binder, descriptor);
    }
}
