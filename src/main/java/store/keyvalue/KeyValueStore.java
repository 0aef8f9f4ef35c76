package store.keyvalue;

import android.content.Context;

import store.model.StoredEntry;
import store.db.KeyValueDatabase;
import util.lazy.Lazy;

import java.util.HashMap;
import java.util.Map;

public class KeyValueStore {
    public final Lazy<KeyValueDatabase> storage;
    public final Map<String, StoredEntry> entries = new HashMap<>();

    public KeyValueStore(Context context, Lazy<KeyValueDatabase> storageLazy) {
        this.storage = storageLazy;
    }
}
