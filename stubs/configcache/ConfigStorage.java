// Stand-in for Firebase Remote Config's ConfigStorageClient (not served): names the file of a config cache.
package configcache;

import android.content.Context;

public final class ConfigStorage {
    public final Context context;
    public final String fileName;

    public ConfigStorage(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
