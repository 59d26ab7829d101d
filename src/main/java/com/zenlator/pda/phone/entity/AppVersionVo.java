/*
 * Models a nested version response; callers reach the version text through
 * data.appUpdateInfo.info.version, and any level may be null.
 */
package com.zenlator.pda.phone.entity;

import com.zenlator.api.model.BaseBean;

public class AppVersionVo extends BaseBean {
    public AppVersionInfo data;

    public static class AppVersionInfo{
      public AppVersionUpdate appUpdateInfo;
    }
    public static class AppVersionUpdate{
      public AppVersion info;
    }
    public static class AppVersion{
       public String version;
       public String description;
    }
}
