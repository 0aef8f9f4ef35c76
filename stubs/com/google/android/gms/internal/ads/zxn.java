// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the flag reader.
package com.google.android.gms.internal.ads;

public final class zxn {
    public static final zxn on = new zxn();

    public final Flags ohrxnnonx = new Flags();

    public static final class Flags {
        public boolean zhxhnoz(ozhrnrz flag) { return flag.defaultValue; }
    }
}
