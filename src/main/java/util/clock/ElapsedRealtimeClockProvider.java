/*
 * Provider whose get() builds a new ElapsedRealtimeClock on each call; Holder lazily keeps one
 * shared provider.
 */
package util.clock;

import javax.inject.Provider;

public final class ElapsedRealtimeClockProvider implements Provider{
    public static final class Holder {
        public static final ElapsedRealtimeClockProvider INSTANCE = new ElapsedRealtimeClockProvider();
    }

    @Override
    public Object get() {
        return new ElapsedRealtimeClock();
    }
}
