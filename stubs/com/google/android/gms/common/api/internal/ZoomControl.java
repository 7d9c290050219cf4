// Stand-in for the camera's zoom control: executor is its serial executor (a base.SerialExecutor),
// zoom the zoom value last set on it.
package com.google.android.gms.common.api.internal;

public class ZoomControl {
    public Object executor;
    public Object zoom;

    public ZoomControl(Object executor) {
        this.executor = executor;
    }
}
