package app.ads;

import app.running.lifecycle.Messages;

public final class Constants {
    public static final String VALUE;

    static {

        VALUE = Messages.get("", "");
    }
}
