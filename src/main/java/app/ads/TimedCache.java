/*
 * Caches one value and its store time, expiring it after an hour.
 */
package app.ads;

import android.text.format.DateUtils;

public final class TimedCache {
    public Object value;
    public long timestamp;

    public final void setAd(Object value) {
        // Null clears the value without touching the timestamp.
        if (value != null) {
            timestamp = System.currentTimeMillis();
        }

        this.value = value;
    }

    // Entries older than one hour read as empty.
    public final Object getAd() {
        // A value exactly one hour old is still returned.
        if (System.currentTimeMillis() - timestamp > DateUtils.HOUR_IN_MILLIS) {
            return null;
        }

        return value;
    }
}
