// Stand-in for Google Mobile Ads' MediaContent (the ads SDK is not served); the plain ads carry no media.
package com.google.android.gms.ads;

public final class MediaContent {
}
