/*
 * Stand-in for crystalrangeseekbar (com.crystal.crystalrangeseekbar), which no registry serves: the
 * listener the app's seek bars report to, written from its callers.
 */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
