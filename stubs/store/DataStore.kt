// Stand-in for the VPN core's settings store: the public settings are a DatabasePreferenceStore over an in-memory
// key-value table.
package store

import android.os.Build
import com.github.shadowsocks.database.KeyValuePair
import store.listener.DatabasePreferenceStore
import java.util.concurrent.ConcurrentHashMap

object DataStore {
    private val pairs = ConcurrentHashMap<String, KeyValuePair>()

    @JvmStatic
    val publicStore = DatabasePreferenceStore(object : KeyValuePair.Dao {
        override fun get(key: String) = pairs[key]
        override fun put(value: KeyValuePair) = pairs.set(value.key, value)
        override fun delete(key: String) {
            pairs.remove(key)
        }
    })

    /** Whether profiles may be used before the user unlocks (direct boot). */
    @JvmStatic
    val directBootAware: Boolean
        get() = Build.VERSION.SDK_INT >= 24 && publicStore.getBoolean("directBootAware", false)

    val serviceMode: String get() = publicStore.getString("serviceMode") ?: "vpn"

    var profileId: Long
        get() = publicStore.getLong("profileId") ?: 0
        set(value) = publicStore.putLong("profileId", value)
}
