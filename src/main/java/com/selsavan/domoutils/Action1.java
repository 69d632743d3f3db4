/*
 * Single-method callback that takes one argument and returns nothing, usable as a lambda target.
 */
package com.selsavan.domoutils;

public interface Action1<T> {
	void run(T arg1);
}
