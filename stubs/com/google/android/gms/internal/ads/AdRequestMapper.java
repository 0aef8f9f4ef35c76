// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the ad request mapper.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdRequestMapper {
    public static final AdRequestMapper INSTANCE = new AdRequestMapper();

    public Object map(Context context, BuiltAdRequest request) { return request; }
}
