/*
 * Adds a records list of calibration history entries to a BaseBean.
 */
package com.zenlator.pda.phone.entity;

import com.zenlator.api.model.BaseBean;
import com.zenlator.pda.entity.AidexXCalibrateHistory;

import java.util.List;

public class AidexXCalibrateHistoryListDTO extends BaseBean {
   public List<AidexXCalibrateHistory> records;
}
