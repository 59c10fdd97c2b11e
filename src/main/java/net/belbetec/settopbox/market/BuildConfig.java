package net.belbetec.settopbox.market;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ais.mimo.aisplay.tv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodais";
  public static final int VERSION_CODE = 1359;
  public static final String VERSION_NAME = "2.9.11.0";
}
