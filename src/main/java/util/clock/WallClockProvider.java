/*
 * Provider that creates a new WallClock on each get(); Holder lazily keeps one shared provider.
 */
package util.clock;

import javax.inject.Provider;

public final class WallClockProvider implements Provider{
    public static final class Holder {
        public static final WallClockProvider INSTANCE = new WallClockProvider();
    }

    @Override
    public Object get() {
        return new WallClock();
    }
}
