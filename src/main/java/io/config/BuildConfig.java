package io.config;

import io.idc.sp.adrt.ADRT;
import io.idc.sp.adrt.ADRTThread;

public final class BuildConfig extends Object {
  public static final boolean DEBUG = true;
  private static boolean adrt$enabled;
  private static final short[] encodedShorts = {};

  public BuildConfig(){
    super();
    if (adrt$enabled) {
      ADRTThread thread = ADRT.onMethodEnter(55L);
      try {
        thread.onStatementStart(5);
        thread.onThisAvailable(this);
        thread.onStatementStart(6);
        thread.onMethodExit();
      } catch (Throwable e) {
        thread.onMethodExit();
        throw e;
      }
    }
  }

  static {
    int key = (0x1ac4c5 ^ ObfuscationHelper.hash(""));
    ADRT.onClassLoad(55L, ObfuscationHelper.decodeShorts(encodedShorts, 0x1aba60 ^ ObfuscationHelper.hash(""), 0x1ac981 ^ ObfuscationHelper.hash(""), key));
  }

}
