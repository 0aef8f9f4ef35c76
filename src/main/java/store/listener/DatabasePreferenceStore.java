/*
 * Stores preference values in a key-value DAO as tagged byte arrays: booleans as one byte under
 * tag 1, strings as UTF-8 under tag 5, and longs through the entry's own put and getLong. Every
 * write or removal updates the DAO first and then calls each listener with the key, so a listener
 * that reads the value back sees the new state. Boolean and string reads return null when the key
 * is missing or carries a different tag; getBoolean returns the default instead.
 */
package store.listener;

import kotlin.jvm.internal.Intrinsics;

import app.running.lifecycle.Messages;
import androidx.preference.PreferenceDataStore;
import kotlin.text.Charsets;

import java.nio.ByteBuffer;
import java.util.HashSet;

/**
 * {@link PreferenceStore} backed by a key-value DAO; every change is reported to the
 * registered {@link KeyChangeListener}s.
 */
public class DatabasePreferenceStore extends PreferenceDataStore {
    public final com.github.shadowsocks.database.KeyValuePair.Dao dao;
    /**
     * Listeners live in a hash set, so adding one twice has no effect and the order they are
     * notified in is unspecified.
     */
    public final HashSet<KeyChangeListener> listeners = new HashSet<>();

    public DatabasePreferenceStore(com.github.shadowsocks.database.KeyValuePair.Dao dao) {
        Intrinsics.checkNotNullParameter(dao, Messages.check("", ""));
        this.dao = dao;
    }

    /**
     * Falls back to defValue when no entry exists or the entry is not a boolean.
     */
    @Override
    public boolean getBoolean(String key, boolean defValue) {
        Messages.check("", "");
        final Boolean result = readBoolean(key);
        return (result != null ? result : defValue);
    }

    public final Boolean readBoolean(String key) {
        Messages.check("", "");
        final com.github.shadowsocks.database.KeyValuePair entry = dao.get(key);
        // value type 1 stores a boolean as a single byte
        if (entry != null && entry.valueType == 1) {
            // Only the first byte is read, and any nonzero byte counts as true.
            return ByteBuffer.wrap(entry.value).get() != 0;
        } else {
            return null;
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        Messages.check("", "");
        final com.github.shadowsocks.database.KeyValuePair entry = new com.github.shadowsocks.database.KeyValuePair(key);
        entry.valueType = 1;
        final byte[] bytes = ByteBuffer.allocate(1).put((byte) (value ? 1 : 0)).array();
        Intrinsics.checkNotNullExpressionValue(bytes, Messages.check("", ""));
        entry.value = bytes;
        dao.put(entry);
        notifyListeners(key);
    }

    /**
     * Narrows the stored long with a plain cast, so values outside int range wrap; for example,
     * 4294967297 becomes 1.
     */
    public final Integer readInt(String key) {
        Intrinsics.checkNotNullParameter(key, Messages.check("", ""));
        final com.github.shadowsocks.database.KeyValuePair entry = dao.get(key);
        if (entry != null) {
            final Long longValue = entry.getLong();
            if (longValue != null) return (int) (long) longValue;
        }
        return null;
    }

    @Override
    public void putLong(String key, long value) {
        Messages.check("", "");
        final com.github.shadowsocks.database.KeyValuePair entry = new com.github.shadowsocks.database.KeyValuePair(key);
        entry.put(value);
        dao.put(entry);
        notifyListeners(key);
    }

    /**
     * A null value deletes the key instead of storing anything, and listeners are still notified
     * through remove.
     */
    public final void putNullableLong(String key, Long value) {
        Messages.check("", "");
        if (value == null) remove(key); else putLong(key, value);
    }

    public final Long getLong(String key) {
        Messages.check("", "");

        final com.github.shadowsocks.database.KeyValuePair entry = dao.get(key);
        // Returns null for a missing key; otherwise whatever the entry decodes as a long.
        return entry != null ? entry.getLong() : null;
    }

    public final String getString(String key) {
        Messages.check("", "");
        final com.github.shadowsocks.database.KeyValuePair entry = dao.get(key);
        // value type 5 stores a UTF-8 encoded string
        return entry != null && entry.valueType == 5 ? new String(entry.value, Charsets.UTF_8) : null;
    }

    @Override
    public void putString(String key, String value) {
        Messages.check("", "");
        // Null removes the key, matching putNullableLong.
        if (value == null) remove(key);
        else {
            final com.github.shadowsocks.database.KeyValuePair entry = new com.github.shadowsocks.database.KeyValuePair(key);
            Messages.check("", "");
            entry.valueType = 5;
            final byte[] bytes = value.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, Messages.check("", ""));
            entry.value = bytes;
            dao.put(entry);
            notifyListeners(key);
        }
    }



    /**
     * Deletes and notifies even when the key was never stored, so listeners may see a key that had
     * no prior value.
     */
    public final void remove(String key) {
        Messages.check("", "");
        dao.delete(key);
        notifyListeners(key);
    }

    public final void notifyListeners(String key) {
        for (KeyChangeListener listener : listeners) {
            listener.onChanged(this, key);
        }
    }
}
