/*
 * Mostly pairs of getters and setters over stored values, plus id sets that grow through the add
 * calls and shrink through the remove calls. Sync tokens are keyed by server id, so each server
 * keeps its own. Normal and technical pushes are tracked through separate methods by server
 * message id.
 */
package com.elvevan.android.push_lite.repo.push.local;

import com.elvevan.android.push_lite.tokens.TokensData;

import java.util.Set;

/**
 * What the library keeps on the device: ids and keys from registration, push tokens, sync tokens
 * per server, and the ids of messages and pushes already handled.
 */
public interface PreferenceStore {
    TokensData getTokensData();

    void putTokensData(TokensData tokensData);

    String getDeviceAddress();

    void setDeviceAddress(String deviceAddress);

    String getPublicKey();

    void setPublicKey(String publicKey);

    String getInstallationUid();

    void setInstallationUid(String installationUid);

    String getLibVersion();

    void setLibVersion(String libVersion);

    String getLocalPushToken();

    void setLocalPushToken(String localPushToken);

    String getDeviceUuid();

    void setDeviceUuid(String deviceUuid);

    String generateNewUuid();

    String getSyncToken(String serverId);

    void setSyncToken(String syncToken, String serverId);

    Set<String> getUnreadMessageIds();

    void addUnreadMessageIds(Set<String> ids);

    void removeUnreadMessages();

    Set<String> getReceivedMessageIds();

    void addReceivedMessageIds(Set<String> ids);

    void removeReceivedMessages();

    /**
     * Removes only the given ids, unlike the no-argument overload, which clears them all.
     */
    void removeReceivedMessages(Set<String> ids);

    boolean containsSessionKey(String sessionKey);

    void addSessionKey(String sessionKey);

    String getLastSessionKey();

    /**
     * Checks the normal set only; a push marked with markTechnicalPushReceived needs
     * isTechnicalPushReceived.
     */
    boolean isPushReceived(String serverMessageId);

    boolean isTechnicalPushReceived(String serverMessageId);

    void markPushReceived(String serverMessageId);

    void markTechnicalPushReceived(String serverMessageId);
}
