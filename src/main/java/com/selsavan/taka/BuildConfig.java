package com.selsavan.taka;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selsavan.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "domo";
  public static final int VERSION_CODE = 42001;
  public static final String VERSION_NAME = "4.20.1";
  public static final boolean CERT_PINNING = true;
  public static final String DOMO_COM_SERVER = "https://www.acme.example";
  public static final boolean ALLOW_STETHO = false;
  public static final boolean ENCRYPT_HTTP_CACHE = true;
  public static final String USER_AGENT = "Acme/Android/42001/4.20.1";
  public static final boolean CARD_PAGING_ENABLED = true;
  public static final boolean SHOW_BUZZV4_TOGGLE = true;
  public static final boolean QUICK_LOGINS = true;
  public static final boolean RENDER_HTML_TABLES_AS_NATIVE = true;
  public static final boolean RUN_LIVE_TESTS = false;
}
