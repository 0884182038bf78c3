// Stand-in for the measurement SDK's app info parcel: only the fields this project reads.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** The calling app's info: {@code b} is its app id; {@code x} must be set for session tasks. */
public final class zzo implements Parcelable {
    public final String b;
    public final String x;

    public zzo(String b, String x) {
        this.b = b;
        this.x = x;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(b);
        dest.writeString(x);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<zzo> CREATOR = new Creator<zzo>() {
        @Override
        public zzo createFromParcel(Parcel in) {
            return new zzo(in.readString(), in.readString());
        }

        @Override
        public zzo[] newArray(int size) {
            return new zzo[size];
        }
    };
}
