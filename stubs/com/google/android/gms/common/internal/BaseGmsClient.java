// Stand-in for Play services' client of a bound service: it keeps the binder that it was given
// and makes the service interface over it once.
package com.google.android.gms.common.internal;

import android.os.IBinder;

public abstract class BaseGmsClient {
    private final IBinder binder;
    private Object service;

    protected BaseGmsClient(IBinder binder) {
        this.binder = binder;
    }

    protected abstract Object createService(IBinder binder);

    /**
     * This builds the service on the first call with no connection check; Play services'
     * getService requires a live connection.
     */
    public Object getService() {
        if (service == null) {
            service = createService(binder);
        }
        return service;
    }
}
