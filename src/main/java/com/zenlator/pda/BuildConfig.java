package com.zenlator.pda;

public final class BuildConfig {
    
    public static final String APPLICATION_ID = "com.zenlator.pda.ru";
    public static final String BUILD_TYPE = "release";
    
    public static final String FLAVOR = "MTM_PHONE_RU";
    public static final int VERSION_CODE = 186;
    
    public static final String VERSION_NAME = "2.2.0";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final boolean IS_PRODUCTION = true;
    public static final boolean ENABLE_SSL_PINNING = true; //SSL证书验证功能
    public static final boolean ALLOW_DEBUG_SSL = false;  // 是否允许在Debug环境下使用不安全的SSL
    public static final int DEVICE_MODEL = 4;
}
