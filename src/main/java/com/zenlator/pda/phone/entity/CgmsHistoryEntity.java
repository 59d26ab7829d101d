/*
 * Offers two response shapes: content.records holding stored history entities, or data holding
 * AidexXHistoryDTO readings.
 */
package com.zenlator.pda.phone.entity;

import com.zenlator.api.model.BaseBean;
import com.zenlator.pda.entity.CgmHistoryEntity;

import java.util.List;

public class CgmsHistoryEntity  extends BaseBean {
   public HistoryMode content;
    public List<AidexXHistoryDTO> data;
    public class HistoryMode {

       public List<CgmHistoryEntity> records;
   }
}
