// Stand-in for the VPN core's key-value row (its settings table): a key, the value's type and the value's bytes.
package com.github.shadowsocks.database;

import java.nio.ByteBuffer;

public class KeyValuePair {
    /** valueType of a long; DatabasePreferenceStore writes 1 for a boolean and 5 for a string. */
    public static final int TYPE_LONG = 4;

    public String key;
    public int valueType;
    public byte[] value = new byte[0];

    public KeyValuePair(String key) {
        this.key = key;
    }

    /** The value if it is a long, else null. */
    public Long getLong() {
        return valueType == TYPE_LONG ? ByteBuffer.wrap(value).getLong() : null;
    }

    public KeyValuePair put(long v) {
        valueType = TYPE_LONG;
        value = ByteBuffer.allocate(8).putLong(v).array();
        return this;
    }

    public interface Dao {
        KeyValuePair get(String key);

        void put(KeyValuePair value);

        void delete(String key);
    }
}
