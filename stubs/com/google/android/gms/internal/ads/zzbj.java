// Stand-in for the Google Mobile Ads SDK internal parse error that BaseViewHelper throws.
package com.google.android.gms.internal.ads;

public class zzbj extends java.io.IOException {
}
