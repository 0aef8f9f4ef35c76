// Stand-in for the Google Mobile Ads SDK internal error, a ProcessException, that BaseViewHelper.matches throws.
package com.google.android.gms.internal.ads;

public class MatchException extends ProcessException {
}
