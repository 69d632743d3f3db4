/*
 * An EditText where the user types a subdomain in front of a fixed suffix. While nothing has been
 * typed, it shows a placeholder string plus the suffix, with the placeholder in the hint colour. A
 * TextWatcher swaps the placeholder for the first typed text and restores it when only the suffix
 * remains. It also strips whitespace, and a leading '#' over the placeholder switches to a testing
 * mode that clears the field. Selection clamping and a forward-delete guard keep the caret before
 * the suffix. mRestoringState turns the watcher and the clamping off during state restore and
 * setExplicitDomain.
 */
package com.selsavan.taka.views;

import android.content.Context;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.selsavan.taka.R;

/**
 * EditText for entering a company domain, shown as
 * "{domain}" followed by a fixed parent domain suffix.
 */
public final class DomoDomainEditText extends EditText {

    private String mHint;
    private String mParentDomain;
    /**
     * True while the text is only the suffix or placeholder plus suffix; getDomain then returns ""
     * outside testing mode.
     */
    private boolean mIsEmpty = true;
    private boolean mRestoringState;
    /**
     * Once set, it is never cleared here; selection clamping and the delete guard stop, and
     * getDomain returns the raw filtered text.
     */
    private boolean mTestingMode = false;

    public DomoDomainEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DomoDomainEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DomoDomainEditText(Context context) {
        super(context);
        init();
    }

    /**
     * Removes all foreground color spans from the text.
     */
    private void clearSpans() {
        Editable editable = getText();
        ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);

        for (int i = 0; i < spans.length; i++) {
            editable.removeSpan(spans[i]);
        }

    }

    private TextWatcher getTextChangeListener() {
        return new TextWatcher() {

            // Text the user "really" typed, or the placeholder, to be rebuilt with the suffix in
            // afterTextChanged.
            private CharSequence mPendingChange;
            private boolean mReplaceHint = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRestoringState) return;
                // Marks that this edit starts while the placeholder is showing, so onTextChanged
                // treats the typed characters as a replacement for it.
                if (mIsEmpty && TextUtils.equals(getText().toString(), mHint + mParentDomain)) {
                    mReplaceHint = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mRestoringState) return; // when we restore in edit mode we'll get here, so just make sure we avoid this
                // The user deleted all of the prefix, so the placeholder is queued to come back.
                if (TextUtils.equals(getText().toString(), mParentDomain)) {
                    mIsEmpty = true;
                    mPendingChange = mHint;
                } else if (mReplaceHint) {
                    // A one-character insertion over the placeholder while the text begins with
                    // '#' enters testing mode instead of replacing the placeholder.
                    if (count == 1 && s.charAt(0) == '#') {
                        mTestingMode = true;
                    } else {
                        // Typing "a" at the start of the placeholder gives start 0 and count 1, so
                        // the pending text is "a" and the rest of the placeholder is dropped when
                        // the text is rebuilt.
                        mPendingChange = s.subSequence(start, count);
                        mIsEmpty = false;
                        mReplaceHint = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mRestoringState) return;
                // setText below re-enters this watcher. For example, " ab.workspace.example"
                // becomes "ab.workspace.example" in a nested pass.
                final String cleansed = s.toString().replaceAll("\\s", "");
                if (!s.toString().equals(cleansed)) {
                    if (cleansed.equals(mHint + mParentDomain) || cleansed.equals(mParentDomain)) {
                        // Resetting to the bare suffix makes the nested onTextChanged mark the
                        // field empty and queue the placeholder.
                        setText(mParentDomain);
                    } else {
                        setText(cleansed);
                    }
                }

                if (mTestingMode) {
                    final TextWatcher textWatcher = this;
                    post(new Runnable() {
                        public void run() {
                            //if we don't remove ourself now we can end up in a loop
                            removeTextChangedListener(textWatcher);
                            setText("");
                        }
                    });
                    // Returning skips the pending rebuild and the span update for this pass.
                    return;
                }

                if (mPendingChange != null) {
                    CharSequence change = mPendingChange;
                    // The field is cleared before setText so the nested watcher pass does not
                    // apply the same change again.
                    mPendingChange = null;
                    setText(change + mParentDomain);
                    // The caret lands just before the suffix; for pending "a" that is index 1.
                    setSelection(change.length());
                }
                updateSpans();
            }
        };
    }

    private void init() {
        mHint = getContext().getString(R.string.company);
        mParentDomain = ".workspace.example";
        String initialValue = mHint + mParentDomain;

        // Set before the watcher is attached, so this initial text does not go through the watcher
        // logic.
        setText(initialValue);

        updateSpans();

        // This disables the text selection context menu.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        // Added after the initial setText so only user and later programmatic edits reach the
        // watcher.
        addTextChangedListener(getTextChangeListener());

        setOnKeyListener(new OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL && !mTestingMode) {
                    final int selectionEnd = getSelectionEnd();
                    // With "ab.workspace.example" (length 20, suffix length 18), the limit is 1. A
                    // caret at 2, right before the suffix, has its forward delete swallowed, while
                    // a caret at 1 may still delete 'b'.
                    if (selectionEnd == getSelectionStart() &&
                            selectionEnd > (length() - mParentDomain.length()) - 1) {
                        return true; // stop key
                    }
                }
                return false;
            }
        });
    }

    private void updateSpans() {
        // Old colour spans are removed first so repeated calls do not stack spans.
        clearSpans();

        Editable editable = getText();

        ForegroundColorSpan span = new ForegroundColorSpan(getCurrentTextColor());
        editable.setSpan(span, 0, editable.length(), 0);

        // Only the placeholder characters are repainted in the hint colour, over the full-length
        // normal-colour span.
        if (mIsEmpty && TextUtils.equals(getText().toString(), mHint + mParentDomain)) {
            span = new ForegroundColorSpan(getCurrentHintTextColor());
            editable.setSpan(span, 0, mHint.length(), 0);
        }
    }

    public String getDomain() {
        if (mIsEmpty && !mTestingMode) {
            return "";
        }
        String domain = getText().toString();
        // The suffix stays in the result. For example, "a b_c.workspace.example" gives
        // "abc.workspace.example".
        return domain.replaceAll("[^A-Za-z0-9\\.\\-]", "");
    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        if (!mRestoringState && !mTestingMode) {
            // max is the prefix length; while empty it stays 0, keeping the caret in front of the
            // placeholder.
            int max = 0;
            if (!mIsEmpty && getText() != null && mParentDomain != null) {
                max = Math.max(0, getText().length() - mParentDomain.length());
            }
            if (Math.max(selStart, selEnd) > max) {
                // For "ab.workspace.example", a tap at index 10 moves the caret to 2. That call
                // re-enters here with 2 and then reaches super.
                setSelection(max);
            } else {
                super.onSelectionChanged(selStart, selEnd);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Raised before super restores the text so the watcher ignores the restored value.
        mRestoringState = true;
        super.onRestoreInstanceState(state);
        // The empty flag is recomputed from the restored text and is true only when that text is
        // exactly the suffix or the placeholder hint plus suffix.
        mIsEmpty = TextUtils.equals(getText().toString(), mParentDomain)
                || TextUtils.equals(getText().toString(), mHint + mParentDomain);
        mRestoringState = false;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Nothing extra is saved; mIsEmpty is recomputed from the text on restore instead.
        return super.onSaveInstanceState();
    }

    /*
     * Sets the domain text without running the text watcher logic.
     */
    public void setExplicitDomain(String domain) {
        mRestoringState = true;
        // Only a null or empty string marks the field empty. The text is used as given, with no
        // suffix added and spans not repainted.
        mIsEmpty = TextUtils.isEmpty(domain);
        setText(domain);
        mRestoringState = false;
    }
}
