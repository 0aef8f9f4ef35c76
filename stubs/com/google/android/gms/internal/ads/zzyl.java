// Stand-in for the Google Mobile Ads SDK internal parse error, a zzbj, that BaseViewHelper.matches throws.
package com.google.android.gms.internal.ads;

public class zzyl extends zzbj {
}
