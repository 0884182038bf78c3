// Stand-in for the measurement SDK's conditional user property parcel: only the fields this project reads.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** A conditional user property {@code d} of app {@code appId}, set from {@code origin}. */
public final class zzae implements Parcelable {
    public final String appId;
    public final String origin;
    public final zznt d;

    public zzae(String appId, String origin, zznt d) {
        this.appId = appId;
        this.origin = origin;
        this.d = d;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(origin);
        dest.writeTypedObject(d, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<zzae> CREATOR = new Creator<zzae>() {
        @Override
        public zzae createFromParcel(Parcel in) {
            return new zzae(in.readString(), in.readString(), in.readTypedObject(zznt.CREATOR));
        }

        @Override
        public zzae[] newArray(int size) {
            return new zzae[size];
        }
    };
}
