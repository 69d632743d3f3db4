/*
 * Lets an adapter supply the label the fast scroller bubble shows for a position.
 */
package com.selsavan.taka.views.FastScroller;

public interface BubbleTextGetter {
    String getTextToShowInBubble(int pos);
}
