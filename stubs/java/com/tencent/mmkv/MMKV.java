// Stand-in for MMKV (not the library's code): the served MMKV loads a native library this JVM host cannot run.
// Each MMKV id is one SharedPreferences file of the context given to initialize; the default id is "mmkv.default".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;

public class MMKV {
    private static Context sContext;
    private final String mId;

    private MMKV(String id) {
        mId = id;
    }

    /** Returns the folder the values are kept in. */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return new File(sContext.getApplicationInfo().dataDir, "shared_prefs").getPath();
    }

    /** Throws IllegalStateException until initialize has run. */
    public static MMKV defaultMMKV() {
        if (sContext == null) throw new IllegalStateException("MMKV.initialize has not run");
        return new MMKV("mmkv.default");
    }

    public static MMKV mmkvWithID(String id) {
        return new MMKV(id);
    }

    private SharedPreferences prefs() {
        if (sContext == null) throw new IllegalStateException("MMKV.initialize has not run");
        return sContext.getSharedPreferences(mId, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs().edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs().edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, double value) {
        return prefs().edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, byte[] value) {
        return encode(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    /** Kept as the Base64 of a Parcel that names the value's class. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) return encode(key, (byte[]) null);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean decodeBool(String key) {
        return prefs().getBoolean(key, false);
    }

    public int decodeInt(String key) {
        return prefs().getInt(key, 0);
    }

    public long decodeLong(String key) {
        return prefs().getLong(key, 0);
    }

    public float decodeFloat(String key) {
        return prefs().getFloat(key, 0);
    }

    public double decodeDouble(String key) {
        return Double.longBitsToDouble(prefs().getLong(key, 0));
    }

    public byte[] decodeBytes(String key) {
        String value = decodeString(key);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    /** The stored Parcel names the class, so any Parcelable class (even Parcelable itself) reads it back. */
    @SuppressWarnings({"unchecked", "deprecation"})
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return (T) parcel.readParcelable(sContext.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
