// Stand-in for the Google Mobile Ads SDK internal error that BaseViewHelper.canProcess and accepts throw.
package com.google.android.gms.internal.ads;

public class ProcessException extends java.io.IOException {
}
