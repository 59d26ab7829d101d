package com.elvevan.android.push_lite.repo.push.local.messages.idsstorage;

import java.util.Set;

/**
 * A persisted set of message ids.
 */
public interface IdsStorage {
    void addId(String messageId);

    void addIdsSet(Set<String> messageIds);

    Set<String> getAllIds();

    /**
     * One stored id, or "" when none is stored.
     */
    String getNextId();

    void removeId(String messageId);

    void removeIds(Set<String> messageIds);

    void removeAllIds();
}
