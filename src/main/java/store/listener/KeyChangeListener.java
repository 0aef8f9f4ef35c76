/*
 * Callback told which store and key changed or were removed.
 */
package store.listener;

import androidx.preference.PreferenceDataStore;

public interface KeyChangeListener {
    void onChanged(PreferenceDataStore store, String key);
}
