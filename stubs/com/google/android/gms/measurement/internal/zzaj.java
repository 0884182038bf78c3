// Stand-in for the measurement SDK's app instance info parcel: only the fields this project reads.
package com.google.android.gms.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** An app instance as the service keeps it. */
public final class zzaj implements Parcelable {
    public final String appInstanceId;

    public zzaj(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appInstanceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<zzaj> CREATOR = new Creator<zzaj>() {
        @Override
        public zzaj createFromParcel(Parcel in) {
            return new zzaj(in.readString());
        }

        @Override
        public zzaj[] newArray(int size) {
            return new zzaj[size];
        }
    };
}
