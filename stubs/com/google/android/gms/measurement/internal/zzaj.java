// Stand-in for the measurement SDK's app instance info parcel: only the fields this project reads.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** What is kept for an app instance: its id and its default event parameters. */
public final class zzaj implements Parcelable {
    public final String appInstanceId;
    public final Bundle defaultParams;

    public zzaj(String appInstanceId, Bundle defaultParams) {
        this.appInstanceId = appInstanceId;
        this.defaultParams = defaultParams;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appInstanceId);
        dest.writeBundle(defaultParams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<zzaj> CREATOR = new Creator<zzaj>() {
        @Override
        public zzaj createFromParcel(Parcel in) {
            return new zzaj(in.readString(), in.readBundle(zzaj.class.getClassLoader()));
        }

        @Override
        public zzaj[] newArray(int size) {
            return new zzaj[size];
        }
    };
}
