// Stand-in for the measurement SDK's logged event parcel: only the fields this project reads.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A logged event; its parameters include the app's defaults. */
public final class zzna implements Parcelable {
    public final String name;
    public final Bundle params;
    public final String origin;

    public zzna(String name, Bundle params, String origin) {
        this.name = name;
        this.params = params;
        this.origin = origin;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeBundle(params);
        dest.writeString(origin);
    }

    @Override
    public int describeContents() {
        return 0;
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
