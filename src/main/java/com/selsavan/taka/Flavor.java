/*
 * Compile-time flavor switches for this build; only DOMO is true, the others are false.
 */
package com.selsavan.taka;

/**
 * Domo, Approvals, Buzz Flavors
 */
public final class Flavor {

  public static final boolean APPROVALS = false;

  public static final boolean BUZZ_ONLY = false;

  public static final boolean ENABLE_BUZZV4_OVERRIDE = false;

  public static final boolean DOMO = true;
}
