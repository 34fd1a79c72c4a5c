package eph.crg.xla.android;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
