/*
 * Four render sizes; their ordinal values follow the order in which they are declared.
 */
package com.selsavan.taka.model;

public enum CardRenderSize
{
    SMALL,
    MEDIUM,
    LARGE_PREVIEW,
    LARGE;
}
