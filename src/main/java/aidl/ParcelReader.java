package aidl;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads binder call arguments. */
public final class ParcelReader {
    /**
     * The loader of this class, for reading parcelables of the app's own types.
     */
    public static final ClassLoader classLoader = ParcelReader.class.getClassLoader();

    /** Reads a presence int, then the parcelable if it is nonzero. */
    public static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        // Zero means the caller wrote null.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Refuses bytes left after the last argument. */
    public static void enforceNoDataAvail(Parcel parcel) {
        // Counts the bytes from the read position to the end; zero means every argument was read.
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
