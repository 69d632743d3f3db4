/*
 * Checked exception carrying no message, cause or extra state.
 */
package com.selsavan.charting.base;

public class AbortException extends Exception
{
}
