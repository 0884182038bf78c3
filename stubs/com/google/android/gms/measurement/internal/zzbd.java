// Stand-in for the measurement SDK's event parcel: only the fields this project reads.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** An event: its name, parameters and origin. */
public class zzbd implements Parcelable {
    public final String name;
    public final Bundle params;
    public final String origin;

    public zzbd(String name, Bundle params, String origin) {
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

    public static final Creator<zzbd> CREATOR = new Creator<zzbd>() {
        @Override
        public zzbd createFromParcel(Parcel in) {
            return new zzbd(in.readString(), in.readBundle(zzbd.class.getClassLoader()), in.readString());
        }

        @Override
        public zzbd[] newArray(int size) {
            return new zzbd[size];
        }
    };
}
