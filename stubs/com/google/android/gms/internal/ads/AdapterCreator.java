// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the mediation adapter creator.
package com.google.android.gms.internal.ads;

public final class AdapterCreator {
}
