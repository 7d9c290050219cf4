package remote;

import android.os.IBinder;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * A client bound to a remote service: its service is a ServiceProxy over the binder.
 */
public class ServiceClient extends BaseGmsClient {
    private final String descriptor;

    public ServiceClient(IBinder binder, String descriptor) {
        super(binder);
        this.descriptor = descriptor;
    }

    @Override
    protected Object createService(IBinder binder) {
        // Every proxy gets the descriptor given to this client, so both ends must agree on it.
        return new ServiceProxy(binder, descriptor);
    }
}
