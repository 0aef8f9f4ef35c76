// Stand-in for a Google Mobile Ads SDK internal type that BaseViewHelper only names.
package com.google.android.gms.internal.ads;

public class HelperSource {
}
