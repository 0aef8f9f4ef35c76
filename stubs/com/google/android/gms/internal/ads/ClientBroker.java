// Part of the Google Mobile Ads stand-in (the ads SDK is not served): the client broker.
package com.google.android.gms.internal.ads;

public final class ClientBroker {
    public static final ClientBroker INSTANCE = new ClientBroker();

    public final Object clientFactory = new Object();
}
