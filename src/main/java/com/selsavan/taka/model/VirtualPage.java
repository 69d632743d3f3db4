/*
 * Empty final class with no fields or methods of its own.
 */
package com.selsavan.taka.model;

public final class VirtualPage {
}
