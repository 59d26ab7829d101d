package com.zenlator.blecomm.parser;

import java.util.List;

/**
 * An AiDEX X advertisement: the summary and the newest readings it carries, newest first.
 */
public class AidexXBroadcastEntity {
    public AidexXAbstractEntity aidexXAbstract;
    public int historyCount;
    public List<AidexXHistoryEntity> history;

    public AidexXBroadcastEntity(AidexXAbstractEntity aidexXAbstract, int historyCount, List<AidexXHistoryEntity> history) {
        this.aidexXAbstract = aidexXAbstract;
        this.historyCount = historyCount;
        this.history = history;
    }

    @Override
    public String toString() {
        return "{aidexXAbstract=" + aidexXAbstract + ", historyCount=" + historyCount + ", history=" + history + '}';
    }
}
