// Stand-in for the measurement SDK's logged event parcel: only the fields this project reads.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;

/** A logged event; its parameters include the app's defaults. */
public final class zzna extends zzbd {
    public zzna(String name, Bundle params, String origin) {
        super(name, params, origin);
    }

    public static final Creator<zzna> CREATOR = new Creator<zzna>() {
        @Override
        public zzna createFromParcel(Parcel in) {
            return new zzna(in.readString(), in.readBundle(zzna.class.getClassLoader()), in.readString());
        }

        @Override
        public zzna[] newArray(int size) {
            return new zzna[size];
        }
    };
}
