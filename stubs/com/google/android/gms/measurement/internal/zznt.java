// Stand-in for the measurement SDK's user property parcel: only the fields this project reads.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import measurement.service.StoredUserProperty;

/** A user property; a null value asks for its removal. */
public final class zznt implements Parcelable {
    public final String name;
    public final Object value;
    public final String origin;

    public zznt(String name, Object value, String origin) {
        this.name = name;
        this.value = value;
        this.origin = origin;
    }

    public zznt(StoredUserProperty property) {
        this(property.name, property.value, property.origin);
    }

    /** The value. */
    public Object Q() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeValue(value);
        dest.writeString(origin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<zznt> CREATOR = new Creator<zznt>() {
        @Override
        public zznt createFromParcel(Parcel in) {
            return new zznt(in.readString(), in.readValue(null), in.readString());
        }

        @Override
        public zznt[] newArray(int size) {
            return new zznt[size];
        }
    };
}
