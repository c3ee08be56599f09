package com.galrozo.jisukuangbiao.lc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hc.ybtjd.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lc_xiaomi_nolcpay";
  public static final int VERSION_CODE = 55;
  public static final String VERSION_NAME = "1.5.5";
}
