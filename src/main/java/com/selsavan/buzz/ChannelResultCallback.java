/*
 * Forwards activity results and keyboard content commits to static handlers on a
 * Buzz2ChannelFragment. The selector given at construction picks which of four result handlers
 * receives onActivityResult, while onCommitContent ignores it, so one instance can back both a
 * result launcher and the typeahead edit text's keyboard listener.
 */
package com.selsavan.buzz;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.selsavan.buzz.views.Buzz2TypeaheadEditText;

public final class ChannelResultCallback
        implements ActivityResultCallback, Buzz2TypeaheadEditText.KeyBoardInputCallbackListener {

    public final int selector;

    public final Buzz2ChannelFragment fragment;


    public ChannelResultCallback(Buzz2ChannelFragment buzz2ChannelFragment, int n) {
        this.selector = n;
        this.fragment = buzz2ChannelFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        // 0 breaks to the first-launcher call below the switch, 1 and 2 go to the second and
        // third, and any other value to the fourth; the result is cast unchecked.
        switch (this.selector) {
            default: {
                Buzz2ChannelFragment.onFourthLauncherResult((Buzz2ChannelFragment) this.fragment, (ActivityResult) object);
                return;
            }
            case 2: {
                Buzz2ChannelFragment.onThirdLauncherResult((Buzz2ChannelFragment) this.fragment, (ActivityResult) object);
                return;
            }
            case 1: {
                Buzz2ChannelFragment.onSecondLauncherResult((Buzz2ChannelFragment) this.fragment, (ActivityResult) object);
                return;
            }
            case 0:
                break;
        }
        Buzz2ChannelFragment.onFirstLauncherResult((Buzz2ChannelFragment) this.fragment, (ActivityResult) object);
    }

    /**
     * Passes every argument through unchanged, the runnable included, whatever the selector is.
     */
    @Override
    public final void onCommitContent(InputContentInfoCompat inputContentInfoCompat, int n, Bundle bundle, Runnable runnable) {
        Buzz2ChannelFragment.onKeyboardContentCommitted((Buzz2ChannelFragment) this.fragment, inputContentInfoCompat, n, bundle, runnable);
    }
}
