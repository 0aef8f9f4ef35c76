// Stand-in for Firebase Remote Config's ConfigFetchHandler (not served), with the shrunk field names the app reads.
package remotefetch;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import configcache.FetchCache;

public final class FetchHandler {
    /** The fetch metadata. */
    public final Metadata zhorrhznh;
    /** The fetched-configs cache. */
    public final FetchCache rxrzorhr;
    /** The executor fetches run on. */
    public final Executor ohrxnnonx;

    public FetchHandler(Context context, FetchCache fetched, Executor executor) {
        zhorrhznh = new Metadata(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
        rxrzorhr = fetched;
        ohrxnnonx = executor;
    }

    public static final class Metadata {
        /** The settings, such as minimum_fetch_interval_in_seconds. */
        public final SharedPreferences zhxhnoz;

        Metadata(SharedPreferences settings) {
            zhxhnoz = settings;
        }
    }
}
