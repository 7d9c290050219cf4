// Stand-in for a Play services parcelable request: it holds the value it was given and writes it.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class t_2 implements Parcelable {
    public final String a;

    public t_2(String a) {
        this.a = a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }
}
