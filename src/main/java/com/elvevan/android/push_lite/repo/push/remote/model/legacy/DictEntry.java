package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

/**
 * A key-value pair as the server lists them, e.g. a permission and its state.
 */
public final class DictEntry {
    public final String key;
    public final String value;

    public DictEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
