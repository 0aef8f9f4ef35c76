// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the empty ad loader.
package com.google.android.gms.internal.ads;

public final class EmptyAdLoader {
}
