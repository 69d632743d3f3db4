/*
 * Turns parts of typed text into Buzz2TagSpan spans that carry a Buzz2Tag. These parts are
 * mentions or commands opened by '@' or '/', email addresses and web URLs detected when a word
 * ends, and triple-backtick blocks. Every text change goes through textChanged, which checks the
 * word just closed for a link, wraps the first backtick block after the last tag, then posts a tag
 * candidate or a cancellation to the TagListener. Choosing a candidate calls applyTag, which
 * rewrites the typed term into a span, and an edit touching a span makes beforeTextChanged post
 * deleteSpans. The shared flag mIgnoreChanges is set around edits made here and cleared 200 ms
 * later, so the watcher skips them.
 */
package com.selsavan.buzz.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.SuggestionSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Patterns;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.core.os.BuildCompat;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.selsavan.buzz.db.entity.Buzz3Message;
import com.selsavan.buzz.model.Buzz2Tag;
import com.selsavan.buzz.util.BuzzUtils;
import com.selsavan.domoutils.Action1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class Buzz2TypeaheadEditText extends DomoEditText {
    private static final String TAG = "TypeaheadEditText";
    /**
     * Characters that open a tag term; isTagPrefix checks membership with indexOf.
     */
    private static final String TAG_PREFIXES = "@/";
    private TagListener mTagListener;
    /**
     * While true, both watcher callbacks return at once; it is set before programmatic edits and
     * reset to false by a delayed post 200 ms later.
     */
    private boolean mIgnoreChanges;
    private static final Pattern WEBURL_PATTERN = Pattern.compile(
            "((www\\.|((http|https|ftp):\\/\\/))\\S*[^\\s]|(\\S+\\.(com|net|org|edu|gov|ru|de|jp|uk|br|pl|it|in|fr|au|info|nl|cn|ca|io)\\S*))", Pattern.CASE_INSENSITIVE);
    /**
     * DOTALL lets a block span line breaks, and the greedy .* means that with two blocks the match
     * runs from the first opening fence to the last closing one.
     */
    private static final Pattern MARKDOWN_PATTERN = Pattern.compile("`{3}.*`{3}", Pattern.DOTALL);
    /**
     * Field initializers run before the constructor body; the listener reads mOnTagClicked only
     * when a tag is clicked, so setOnTagClicked can be called at any later time.
     */
    private Action1<Buzz2Tag> mTagClickedListener = getTagClickListener();
    private Action1<Buzz2Tag> mOnTagClicked;
    /**
     * MIME types offered to the keyboard for content commit; filled in by init.
     */
    private String[] imgTypeString;

    public Buzz2TypeaheadEditText(Context context) {
        super(context);
        init();
    }

    public Buzz2TypeaheadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Buzz2TypeaheadEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTagListener(TagListener tagListener) {
        mTagListener = tagListener;
    }

    /**
     * TextWatcher callbacks run synchronously inside append, so the flag makes the watcher ignore
     * the appended text and then watching resumes right away.
     */
    public void appendIgnoringChanges(CharSequence text) {
        mIgnoreChanges = true;
        append(text);
        mIgnoreChanges = false;
    }

    /**
     * Uses the caret as the end of the typed term; the span itself is set on a posted runnable,
     * while onTagCancelled is reported at once.
     */
    public void applyTag(Buzz2Tag tag) {
        applyTagSpan(tag, getSelectionStart());
        if (mTagListener != null) {
            mTagListener.onTagCancelled();
        }
    }

    public Buzz2Tag[] getTags() {
        return getTags(getText());
    }

    /**
     * Restores a saved message by laying each tag's start and length over messageText as is, so
     * those offsets must lie inside the text or setSpan throws. The flag stays set until 200 ms
     * after setText, so the restored text is not parsed again for links, blocks or candidates.
     */
    public void initWithMessage(@NonNull Buzz3Message message) {
        mIgnoreChanges = true;
        Buzz2Tag[] tag3 = message.tags;
        String messageText = message.messageText;
        if (tag3 == null || tag3.length == 0) {
            if (messageText != null) {
                setText(messageText);
                setSelection(messageText.length());
            }
            startWatchingChanges();
            return;
        }
        SpannableString ss = new SpannableString(messageText);
        for (Buzz2Tag tag : tag3) {
            // Null and zero-length tags are skipped; each tag that gets a span is reported through
            // onTagApplied.
            if (tag == null || tag.getLength() == 0) continue;
            Buzz2TagSpan span = new Buzz2TagSpan(getContext(), tag, mTagClickedListener);
            int start = tag.getStart();
            int length = tag.getLength();
            ss.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (mTagListener != null) {
                mTagListener.onTagApplied(tag);
            }
        }
        setText(ss);
        setSelection(ss.length());
        startWatchingChanges();
    }

    /**
     * Builds prefix + display text + a space and spans its first getLength() characters from
     * offset 0. Appending copies the span shifted to where the new text lands at the end of the
     * current text.
     */
    public void initWithTag(Buzz2Tag buzz3SpanRepresentation) {
        String value = buzz3SpanRepresentation.getPrefix() + buzz3SpanRepresentation.getDisplayText() + " ";
        SpannableString ss = new SpannableString(value);
        Buzz2TagSpan span = new Buzz2TagSpan(getContext(), buzz3SpanRepresentation, mTagClickedListener);
        ss.setSpan(span, 0, buzz3SpanRepresentation.getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mIgnoreChanges = true;
        append(ss);
        if (mTagListener != null) {
            mTagListener.onTagApplied(buzz3SpanRepresentation);
        }
        startWatchingChanges();
    }

    public void setOnTagClicked(Action1<Buzz2Tag> onTagClicked) {
        mOnTagClicked = onTagClicked;
    }

    private KeyBoardInputCallbackListener keyBoardInputCallbackListener;

    /**
     * On API 25 and later, when the read-grant flag is set, URI permission is taken first. The
     * listener gets a Runnable that releases it, to be run once the content has been read. Returns
     * true even when no listener is set.
     */
    final InputConnectionCompat.OnCommitContentListener callback = (inputContentInfo, flags, opts) -> {
        if (BuildCompat.isAtLeastNMR1()
                && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION)
                != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                return false; // return false if failed
            }
        }

        // read and display inputContentInfo asynchronously.
        if (keyBoardInputCallbackListener != null) {
            keyBoardInputCallbackListener.onCommitContent(inputContentInfo, flags, opts, () -> {
                // call releasePermission() as soon as all the content is accessed.
                if (BuildCompat.isAtLeastNMR1()
                        && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION)
                        != 0) {
                    try {
                        inputContentInfo.releasePermission();
                    } catch (Exception e) {

                    }
                }
            });
        }
        return true;  // return true if succeeded
    };

    /**
     * Runs from checkForLink while the text watcher is still active, so the span is set on a later
     * loop pass. clearComposingText first ends the keyboard's composing region.
     */
    private void applyLinkSpan(Buzz2Tag buzzSpanRepresentation) {
        clearComposingText();
        post(() -> {
            mIgnoreChanges = true;
            // The 200 ms clear also covers the setSpan below and anything it triggers on this
            // pass.
            postDelayed(() -> mIgnoreChanges = false, 200);
            Spannable span = getEditableText();
            Buzz2TagSpan tagSpan = new Buzz2TagSpan(getContext(), buzzSpanRepresentation, mTagClickedListener);
            span.setSpan(tagSpan, buzzSpanRepresentation.getStart(), buzzSpanRepresentation.getStart() + buzzSpanRepresentation.getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (mTagListener != null) {
                mTagListener.onTagApplied(buzzSpanRepresentation);
            }
        });
    }

    /**
     * Same span as applyLinkSpan, but set right away and with no onTagApplied call; used by
     * prepareSave.
     */
    private void applyLinkSpanImmediate(Buzz2Tag buzzSpanRepresentation) {
        Spannable span = getEditableText();
        Buzz2TagSpan tagSpan = new Buzz2TagSpan(getContext(), buzzSpanRepresentation, mTagClickedListener);
        span.setSpan(tagSpan, buzzSpanRepresentation.getStart(), buzzSpanRepresentation.getStart() + buzzSpanRepresentation.getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyMarkdownSpan(Buzz2Tag buzzSpanRepresentation) {
        Spannable span = getEditableText();
        Buzz2TagSpan tagSpan = new Buzz2TagSpan(getContext(), buzzSpanRepresentation, mTagClickedListener);
        span.setSpan(tagSpan, buzzSpanRepresentation.getStart(), buzzSpanRepresentation.getStart() + buzzSpanRepresentation.getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mTagListener != null) {
            mTagListener.onTagApplied(buzzSpanRepresentation);
        }
    }

    private void applyTagSpan(Buzz2Tag buzzSpanRepresentation, final int selection) {
        String text = getText().toString();
        // A caret at 0 has nothing to its left; without this check charAt(-1) would throw.
        if (selection == 0) return;
        int i = selection - 1;
        while (!isTagPrefix(text.charAt(i)) && i != 0) {
            i--;
        }
        if (!isTagPrefix(text.charAt(i))) return;
        clearComposingText();
        buzzSpanRepresentation.setStart(i);
        String newText = buzzSpanRepresentation.getPrefix() + buzzSpanRepresentation.getDisplayText();
        int start = i;
        post(() -> {
            mIgnoreChanges = true;
            // The flag and its delayed clear are set before replace, so the replacement neither
            // raises a new candidate nor schedules span removal.
            startWatchingChanges();
            Editable spannable = getEditableText();
            spannable.replace(start, selection, newText + " ");
            // COMMAND tags stay plain text unless their id is "all"; every other type gets a span
            // over the inserted text, not including the trailing space.
            if (!"COMMAND".equals(buzzSpanRepresentation.getType()) || TextUtils.equals("all", buzzSpanRepresentation.getId())) {
                spannable = getEditableText();
                Buzz2TagSpan tagSpan = new Buzz2TagSpan(getContext(), buzzSpanRepresentation, mTagClickedListener);
                spannable.setSpan(tagSpan,
                        start, start + newText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setSelection(start + newText.length() + 1);
            clearFocus();
            post(this::requestFocus);
            if (mTagListener != null) {
                mTagListener.onTagApplied(buzzSpanRepresentation);
            }
        });
    }

    /**
     * Takes the word ending at end, tries email first and then web URL. A match counts only if it
     * starts the word and covers all of it or all but the last character. Example: word "a.com,"
     * (6 chars) with match "a.com" (5) passes. On success the tag gets length, type EMAIL with the
     * address as id or MARKUP with the url, and is handed to tagDone.
     */
    private boolean checkForLink(int end, Action1<Buzz2Tag> tagDone) {
        // Empty tag; getLinkText writes the word's start into it.
        Buzz2Tag result = Buzz2Tag.builder().build();
        String text = getLinkText(end, result);
        if (text != null) {
            Timber.d("URL candidate text: " + text);

            Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(text);
            if (matcher.find()) {
                String group = matcher.group(0);
                if (text.startsWith(group) && (group.length() == text.length() || group.length() == text.length() - 1)) {
                    result.setLength(group.length());
                    result.setId(group);
                    result.setType("EMAIL");
                    if (tagDone != null) {
                        tagDone.run(result);
                    }
                    return true;
                }
            }

            matcher = WEBURL_PATTERN.matcher(text);
            if (matcher.find()) {
                String group = matcher.group(0);
                Timber.d("Matched URL: " + group);
                if (text.startsWith(group) && (group.length() == text.length() || group.length() == text.length() - 1)) {
                    result.setLength(group.length());
                    result.setUrl(group);
                    result.setType("MARKUP");
                    if (tagDone != null) {
                        tagDone.run(result);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles spans from the highest start down, detaching each and reporting onTagRemoved. A span
     * already gone from the text gives -1 for its start and end, is logged, and is still reported.
     */
    private void deleteSpans(List<Buzz2TagSpan> spans) {
        Editable editable = getText();
        Log.d(TAG, "Attempting to delete " + spans.size() + " tags.");
        Collections.sort(spans, new Comparator<Buzz2TagSpan>() {
            @Override
            public int compare(Buzz2TagSpan o1, Buzz2TagSpan o2) {
                // Descending order of current start; starts are offsets or -1, so the subtraction
                // cannot overflow.
                return editable.getSpanStart(o2) - editable.getSpanStart(o1);
            }
        });
        for (Buzz2TagSpan tagSpan : spans) {
            int spanStart = editable.getSpanStart(tagSpan);
            int spanEnd = editable.getSpanEnd(tagSpan);
            if (spanStart != -1 && spanEnd != -1) {
                editable.removeSpan(tagSpan);
                if (mTagListener != null) {
                    mTagListener.onTagRemoved(tagSpan.getTag());
                }
            } else {
                Log.w(TAG, "Span not attached!");
                if (mTagListener != null) {
                    mTagListener.onTagRemoved(tagSpan.getTag());
                }
            }
        }
        Log.d(TAG, getText().getSpans(0, editable.length(), Buzz2TagSpan.class).length + " spans remaining.");
    }

    /**
     * With len 0, getSpans also returns spans touching start at either edge. The check drops a
     * span ending exactly at start, so typing right after a tag keeps it, while typing at its
     * first character or inside it removes it.
     */
    private List<Buzz2TagSpan> getSpansInSelection(int start, int len) {
        ArrayList<Buzz2TagSpan> spans = new ArrayList<>();
        for (Buzz2TagSpan tmp : getText().getSpans(start, start + len, Buzz2TagSpan.class)) {
            if (len > 0 || getText().getSpanEnd(tmp) != start) {
                spans.add(tmp);
            }
        }
        return spans;
    }

    /**
     * Wrapped once into mTagClickedListener and given to every span this view creates.
     */
    private Action1<Buzz2Tag> getTagClickListener() {
        return new Action1<Buzz2Tag>() {
            @Override
            public void run(Buzz2Tag spanRep3) {
                if (mOnTagClicked != null) {
                    mOnTagClicked.run(spanRep3);
                }
            }
        };
    }

    private String getTagText(int end) {
        String term = getText().toString();
        int i = end - 1;
        if (end == 0) {
            if (mTagListener != null) {
                mTagListener.onTagCancelled();
            }
            return null;
        }
        while (!isTagPrefix(term.charAt(i)) && i != 0 && !hasSpanAtPosition(i)) {
            i--;
        }
        if (!isTagPrefix(term.charAt(i))) {
            if (mTagListener != null) {
                mTagListener.onTagCancelled();
            }
            return null;
        }
        if (term.charAt(i) == '/' && i > 0) {
            return null;
        }
        return term.substring(i, end);
    }

    /**
     * Walks left from end to the start of the word: offset 0, a character after a space or
     * newline, or a spanned position. Example: "see a.com" with end 9 stops at i = 4, giving
     * "a.com", and 4 is stored as the tag's start.
     */
    private String getLinkText(int end, Buzz2Tag result) {
        String term = getText().toString();
        int i = end;
        if (end == 0) {
            return null;
        }
        while (i-- != 0) {
            if (i == 0
                    || term.charAt(i - 1) == ' '
                    || term.charAt(i - 1 ) == '\n'
                    || hasSpanAtPosition(i)) {
                break;
            }
        }
        result.setStart(i);
        return term.substring(i, end);
    }

    private boolean hasSpanAtPosition(int pos) {
        Editable editable = getText();
        return editable.getSpans(pos, pos + 1, Buzz2TagSpan.class).length > 0;
    }

    private boolean isTagPrefix(char prefix) {
        return TAG_PREFIXES.indexOf(prefix) != -1;
    }

    /**
     * A lone '/' is a valid candidate, while '@' needs at least one more character.
     */
    private boolean isValidTagCandidate(String tagCandidate) {
        return tagCandidate != null && (tagCandidate.charAt(0) == '/' || tagCandidate.length() > 1);
    }

    /**
     * Clearing 200 ms later instead of now keeps the watcher off for edits made on runnables
     * posted in between.
     */
    private void startWatchingChanges() {
        postDelayed(() -> mIgnoreChanges = false, 200);
    }

    /**
     * Runs only when changes are not being ignored and the selection is collapsed. A single typed
     * space or newline first tries link detection on the word before it. Failing that, the first
     * backtick block after the last tag's end gets a MARKDOWN span unless one is already there.
     * Last, with a TagListener set, the term at the caret is posted as a candidate or a
     * cancellation.
     */
    private void textChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        Log.d(TAG, String.format("onTextChanged(%s, %d, %d, %d", s, start, before, count));
        if (mIgnoreChanges) {
            return;
        }
        int selectionStart = getSelectionStart();
        if (selectionStart != getSelectionEnd()) {
            return;
        }
        // Exactly one character inserted; selectionStart - 1 is then that character's index, so
        // the checked word ends just before it.
        if (before == 0 && count == 1 && selectionStart > 0) {
            if ((s.charAt(start) == ' ' || s.charAt(start) == '\n') && checkForLink(selectionStart - 1, this::applyLinkSpan)) {
                return;
            }
        }
        if (!TextUtils.isEmpty(s)) {
            Buzz2Tag[] tags = getTags();
            // Searching only after the furthest tag end keeps blocks inside or before tags from
            // being spanned again. Example: tags ending at 5 and 12 give 12, so a match at offset
            // 3 of the rest starts at 15.
            int lastTagEnd = 0;
            for (Buzz2Tag tag : tags) {
                if (tag != null && tag.getStart() + tag.getLength() > lastTagEnd) {
                    lastTagEnd = tag.getStart() + tag.getLength();
                }
            }

            if (lastTagEnd < s.length()) {
                Matcher matcher = MARKDOWN_PATTERN.matcher(s.subSequence(lastTagEnd, s.length()));
                // the match position is relative to the text after the last tag
                if (matcher.find() && !hasSpanAtPosition(lastTagEnd + matcher.start())) {
                    Buzz2Tag result = Buzz2Tag.builder().build();
                    result.setType("MARKDOWN");
                    result.setStart(lastTagEnd + matcher.start());
                    result.setLength(matcher.group().length());
                    applyMarkdownSpan(result);
                }
            }
        }
        if (mTagListener == null) {
            return;
        }
        String tagCandidate = getTagText(selectionStart);
        if (!isValidTagCandidate(tagCandidate) || mIgnoreChanges) {
            // Posted, so listeners run after the current edit has finished.
            new Handler().post(() -> {
                mTagListener.onTagCancelled();
            });
        } else {
            new Handler().post(() -> {
                mTagListener.onTagCandidate(tagCandidate);
            });
        }
    }

    /**
     * Keeps suggestion spans off tag spans.
     */
    public static final class Buzz2SpannableStringBuilder extends SpannableStringBuilder {
        public Buzz2SpannableStringBuilder(CharSequence text) {
            super(text);
        }

        public Buzz2SpannableStringBuilder(CharSequence text, int unused) {
            super(text);
        }

        /**
         * A SuggestionSpan overlapping any tag span is dropped silently; all other spans pass
         * through.
         */
        @Override
        public void setSpan(Object what, int start, int end, int flags) {
            if (what instanceof SuggestionSpan) {
                Buzz2TagSpan[] tagSpans = getSpans(start, end, Buzz2TagSpan.class);
                if (tagSpans != null && tagSpans.length > 0) {
                    return;
                }
            }
            super.setSpan(what, start, end, flags);
        }
    }

    /**
     * Static so any Spannable can be read. Each tag from getTag() gets the span's current start
     * written into it, so its offset stays right after edits made before it.
     */
    static public Buzz2Tag[] getTags(Spannable spannable) {
        Buzz2TagSpan[] buzz3SpanSpans = spannable.getSpans(0, spannable.length(), Buzz2TagSpan.class);
        List<Buzz2Tag> buzz2Tags = new ArrayList<>(buzz3SpanSpans.length);
        for (Buzz2TagSpan buzz3TagSpan : buzz3SpanSpans) {
            Buzz2Tag buzz3SpanRepresenatation = buzz3TagSpan.getTag();
            buzz3SpanRepresenatation.setStart(spannable.getSpanStart(buzz3TagSpan));
            buzz2Tags.add(buzz3SpanRepresenatation);
        }
        return buzz2Tags.toArray(new Buzz2Tag[buzz2Tags.size()]);
    }

    /**
     * onTagCandidate gets the typed term including its prefix; onTagRemoved fires for each tag
     * span deleteSpans handles.
     */
    public interface TagListener {
        void onTagCandidate(String candidate);

        void onTagRemoved(Buzz2Tag tag);

        void onTagCancelled();

        void onTagApplied(Buzz2Tag tag);
    }

    /**
     * Advertises the image types to the keyboard and wraps the connection so committed content
     * reaches callback.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        final InputConnection ic = super.onCreateInputConnection(editorInfo);
        EditorInfoCompat.setContentMimeTypes(editorInfo, imgTypeString);
        return InputConnectionCompat.createWrapper(ic, editorInfo, callback);
    }

    private void init() {
        // Every Editable this view creates is a Buzz2SpannableStringBuilder, so the suggestion
        // filter covers all text set later.
        setEditableFactory(new Editable.Factory() {
            @Override
            public Editable newEditable(CharSequence source) {
                return new Buzz2SpannableStringBuilder(source, 0);
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mIgnoreChanges) {
                    return;
                }
                // start and count mark the range about to be replaced, and the spans are read
                // before the edit lands.
                List<Buzz2TagSpan> spansInSelection = getSpansInSelection(start, count);
                if (spansInSelection.size() > 0) {
                    Log.d(TAG, "Found " + spansInSelection.size() + " tags in selection.");
                    // Removal is posted because this runs before the edit is applied. Tags whose
                    // text the edit deletes come back unattached (-1); they are logged and still
                    // reported as removed.
                    post(() -> {
                        deleteSpans(spansInSelection);
                    });
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        imgTypeString = new String[]{
                "image/png",
                "image/gif",
                "image/jpeg",
                "image/webp"};
    }

    /**
     * A link is otherwise detected only once a space or newline follows it, so the word at the
     * very end is checked here. Its span is set at once, not posted, and no onTagApplied is sent.
     */
    public void prepareSave() {
        int end = getText().length();
        checkForLink(end, link -> {
            mIgnoreChanges = true;
            postDelayed(() -> mIgnoreChanges = false, 200);
            applyLinkSpanImmediate(link);
        });
    }

    public interface KeyBoardInputCallbackListener {
        void onCommitContent(InputContentInfoCompat inputContentInfo,
                             int flags, Bundle opts, Runnable command);
    }

    public void setKeyBoardInputCallbackListener(KeyBoardInputCallbackListener keyBoardInputCallbackListener) {
        this.keyBoardInputCallbackListener = keyBoardInputCallbackListener;
    }

    /**
     * Detaches each span whose tag BuzzUtils.Companion.equals matches; the text stays and
     * onTagRemoved is not called.
     */
    public void removeTag(Buzz2Tag buzz2Tag) {
        Buzz2TagSpan[] spans = this.getText().getSpans(0, this.length(), Buzz2TagSpan.class);
        if (spans != null) {
            for (Buzz2TagSpan span : spans) {
                Buzz2Tag tag = span.getTag();
                if (BuzzUtils.Companion.equals(buzz2Tag, tag)) {
                    this.getText().removeSpan(span);
                }
            }
        }
    }
}
