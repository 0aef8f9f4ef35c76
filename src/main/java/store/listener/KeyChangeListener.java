package store.listener;

import store.base.PreferenceStore;

public interface KeyChangeListener {
    void onChanged(PreferenceStore store, String key);
}
