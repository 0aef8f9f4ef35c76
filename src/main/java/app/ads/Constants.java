/*
 * Holds a default list string, assigned once when the class initializes.
 */
package app.ads;

import app.running.lifecycle.Messages;

public final class Constants {
    public static final String DEFAULT_ADC_LIST;

    static {

        DEFAULT_ADC_LIST = Messages.get("", "");
    }
}
