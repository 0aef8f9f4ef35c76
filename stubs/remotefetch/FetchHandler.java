// Stand-in for Firebase Remote Config's ConfigFetchHandler (not served).
package remotefetch;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import configcache.FetchCache;

public final class FetchHandler {
    /** The fetch metadata. */
    public final Metadata frcMetadata;
    /** The fetched-configs cache. */
    public final FetchCache fetchedConfigsCache;
    /** The executor fetches run on. */
    public final Executor executor;

    public FetchHandler(Context context, FetchCache fetched, Executor executor) {
        frcMetadata = new Metadata(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
        fetchedConfigsCache = fetched;
        this.executor = executor;
    }

    public static final class Metadata {
        /** The settings, such as minimum_fetch_interval_in_seconds. */
        public final SharedPreferences settings;

        Metadata(SharedPreferences settings) {
            this.settings = settings;
        }
    }
}
