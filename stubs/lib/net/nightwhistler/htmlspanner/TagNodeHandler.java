/*
 * Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry serves. Written from the
 * app's callers: HTML is parsed with HtmlCleaner (served) and turned into a Spannable, each element's
 * range handed to the TagNodeHandler registered for its tag.
 */
package net.nightwhistler.htmlspanner;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

public abstract class TagNodeHandler {
    private HtmlSpanner spanner;

    public void setSpanner(HtmlSpanner spanner) {
        this.spanner = spanner;
    }

    /** Called once the element's text, from start to end, is in the builder. */
    public abstract void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end);
}
