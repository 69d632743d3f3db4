/*
 * Integer constants for three buzz kinds, plus a source-only annotation meant to mark values of
 * this kind.
 */
package com.selsavan.taka.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Buzz2Types {

  int BUZZ_TYPE_TOPIC = 0;
  int BUZZ_TYPE_CHAT = 1;
  int BUZZ2_TYPES_UNIFIED = 2;

  /**
   * Source retention keeps this annotation out of compiled class files.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface Buzz2Type {
  }
}
