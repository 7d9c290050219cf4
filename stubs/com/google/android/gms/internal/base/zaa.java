// Stand-in for Play services' base binder proxy: parcels carry its interface token and go to the
// IBinder that it was given, one-way.
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa {
    private final IBinder remote;
    private final String descriptor;

    public zaa(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel zaa() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void zad(int code, Parcel data) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // RemoteException becomes IllegalStateException here; Play services propagates it.
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
