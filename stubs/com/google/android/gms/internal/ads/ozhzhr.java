// Part of the Google Mobile Ads stand-in (the ads SDK is not served), under the shrunk name the app calls: the ad request mapper.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ozhzhr {
    public static final ozhzhr zhxhnoz = new ozhzhr();

    public Object zhxhnoz(Context context, ohrrnnon request) { return request; }
}
