/*
 * Routes activity results to one of three activity handlers, picked by the selector fixed at
 * construction.
 */
package com.selsavan.buzz.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

public final class DialogResultCallback
        implements ActivityResultCallback {

    public final int selector;

    /**
     * Stored as AppCompatActivity but cast to the subclass the selector names, so the activity and
     * selector given to the constructor must match.
     */
    public final AppCompatActivity activity;


    public DialogResultCallback(AppCompatActivity appCompatActivity, int n) {
        this.selector = n;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        // 0 goes to Buzz2AbstractDialogActivity, 1 to NewChatActivity, and any other value to
        // NewChatOptionsActivity.
        switch (this.selector) {
            default: {
                NewChatOptionsActivity.onUniversalSearchResult((NewChatOptionsActivity) this.activity, (ActivityResult) object);
                return;
            }
            case 1: {
                NewChatActivity.handleOptionsResult((NewChatActivity) this.activity, (ActivityResult) object);
                return;
            }
            case 0:
                break;
        }
        Buzz2AbstractDialogActivity.onDialogActivityResult((Buzz2AbstractDialogActivity) this.activity, (ActivityResult) object);
    }
}
