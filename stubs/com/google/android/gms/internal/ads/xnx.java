// Stand-in for the Google Mobile Ads SDK's shrunk copy of kotlin.jvm.internal.Intrinsics; forwards to the real one.
package com.google.android.gms.internal.ads;

import kotlin.jvm.internal.Intrinsics;

public final class xnx {
    private xnx() {}

    public static void rxrzorhr(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void on(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static String oh(String a, Object b) { return Intrinsics.stringPlus(a, b); }

    public static boolean zhxhnoz(Object a, Object b) { return Intrinsics.areEqual(a, b); }

    public static void ohrxnnonx(Object value) { Intrinsics.checkNotNull(value); }
}
