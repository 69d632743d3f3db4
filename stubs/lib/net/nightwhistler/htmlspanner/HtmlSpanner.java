/*
 * Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner), which no registry serves. Written from the
 * app's callers: HTML is parsed with HtmlCleaner (served) and turned into a Spannable, each element's
 * range handed to the TagNodeHandler registered for its tag.
 */
package net.nightwhistler.htmlspanner;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import org.htmlcleaner.BaseToken;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

import java.util.HashMap;
import java.util.Map;

public class HtmlSpanner {
    private final Map<String, TagNodeHandler> handlers = new HashMap<>();

    /** Paragraphs and headings start and end on their own line; headings are bold and larger. */
    public HtmlSpanner() {
        // Only p, h1 to h3 and br get handlers here, while the library's constructor registers
        // many more tags (bold, italic, lists and links among them), so any other element adds
        // just its text, unstyled.
        registerHandler("p", new BlockHandler(0f));
        registerHandler("h1", new BlockHandler(1.5f));
        registerHandler("h2", new BlockHandler(1.4f));
        registerHandler("h3", new BlockHandler(1.3f));
        registerHandler("br", new TagNodeHandler() {
            @Override
            public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end) {
                builder.append('\n');
            }
        });
    }

    public void registerHandler(String tagName, TagNodeHandler handler) {
        handlers.put(tagName, handler);
        handler.setSpanner(this);
    }

    public TagNodeHandler getHandlerFor(String tagName) {
        return handlers.get(tagName);
    }

    public Spannable fromHtml(String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (html != null) {
            handleContent(builder, new HtmlCleaner().clean(html));
        }
        // Block breaks at the very end show as empty lines: drop them.
        int end = builder.length();
        while (end > 0 && builder.charAt(end - 1) == '\n') {
            end--;
        }
        return (Spannable) builder.subSequence(0, end);
    }

    private void handleContent(SpannableStringBuilder builder, TagNode node) {
        int start = builder.length();
        for (BaseToken child : node.getAllChildren()) {
            if (child instanceof ContentNode) {
                builder.append(((ContentNode) child).getContent().replaceAll("\\s+", " "));
            } else if (child instanceof TagNode) {
                handleContent(builder, (TagNode) child);
            }
        }
        TagNodeHandler handler = handlers.get(node.getName());
        if (handler != null) {
            handler.handleTagNode(node, builder, start, builder.length());
        }
    }

    private static final class BlockHandler extends TagNodeHandler {
        private final float headingSize;

        BlockHandler(float headingSize) {
            this.headingSize = headingSize;
        }

        @Override
        public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end) {
            if (headingSize > 0f && end > start) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(headingSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.append('\n');
        }
    }
}
