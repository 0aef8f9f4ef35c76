/*
 * Clock giving milliseconds since boot, including deep sleep, from SystemClock.
 */
package util.clock;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {
    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
