// Stand-in for a Play services internal (G_2) used as the zoom owner: c is its serial executor
// (a base.SerialExecutor), zoom the zoom value last set on it.
package com.google.android.gms.common.api.internal;

public class G_2 {
    public Object c;
    public Object zoom;

    public G_2(Object c) {
        this.c = c;
    }
}
