// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the native ad options.
package com.google.android.gms.internal.ads;

public final class NativeAdOptions {
    public NativeAdOptions(int imageOrientation, boolean returnUrlsForImageAssets, int adChoicesPlacementIndex, boolean requestMultipleImages,
                 int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {}
}
