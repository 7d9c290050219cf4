// Stand-in for Play services' client of a bound service: it keeps the binder that it was given
// and makes the service interface over it once.
package com.google.android.gms.common.internal;

import android.os.IBinder;

public abstract class f_2 {
    private final IBinder binder;
    private Object service;

    protected f_2(IBinder binder) {
        this.binder = binder;
    }

    protected abstract Object createService(IBinder binder);

    public Object getService() {
        if (service == null) {
            service = createService(binder);
        }
        return service;
    }
}
