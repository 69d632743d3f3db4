/*
 * A callback that takes two arguments, returns nothing and is called as run(a1, a2).
 */
package com.selsavan.taka.util;

public interface Action2<T1, T2> {
  void run(T1 a1, T2 a2);
}
