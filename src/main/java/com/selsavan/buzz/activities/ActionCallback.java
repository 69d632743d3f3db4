/*
 * Adapts Action1 to four unrelated screens, choosing the target by the selector fixed at
 * construction. What the two stored objects and the payload are depends on the selector, and all
 * are cast unchecked, so a mismatch throws ClassCastException when run is called.
 */
package com.selsavan.buzz.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.model.Buzz2Tag;
import com.selsavan.buzz.model.Typeahead;
import com.selsavan.buzz.viewholders.BuzzEasySharedMessageViewHolder;
import com.selsavan.domoutils.Action1;
import com.selsavan.taka.adapters.ApprovalRankAdapter;
import com.selsavan.taka.model.jsonadapters.UserAdapter;
import com.selsavan.taka.views.analyzer.cardanalyzer.CardAnalyzerViewController;

public final class ActionCallback
        implements Action1 {

    public final int selector;

    public final Object first;

    public final Object second;


    public ActionCallback(Object object, Object object2, int n) {
        this.selector = n;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final void run(Object object) {
        // 0: NewChatActivity with a RecyclerView and Typeahead[]; 1: a view holder whose tag click
        // listener for the stored view is fetched anew on each call and run with the Buzz2Tag; 2:
        // a rank row holder, a String and a UserAdapter; other values: a
        // CardAnalyzerViewController, an Action1 and String[].
        switch (this.selector) {
            default: {
                CardAnalyzerViewController.runWithFirstDataSourceId((CardAnalyzerViewController) this.first, (Action1) ((Action1) this.second), (String[]) ((String[]) object));
                return;
            }
            case 2: {
                ApprovalRankAdapter.ApprovalRankRowAdapter.ApprovalRankRowViewHolder.onUserProfileLoaded((ApprovalRankAdapter.ApprovalRankRowAdapter.ApprovalRankRowViewHolder) this.first, (String) ((String) this.second), (UserAdapter) ((UserAdapter) object));
                return;
            }
            case 1: {
                ((BuzzEasySharedMessageViewHolder) this.first).getTagClickListener((View) this.second).run((Buzz2Tag) object);
                return;
            }
            case 0:
                break;
        }
        NewChatActivity.showTypeaheadResults((NewChatActivity) this.first, (RecyclerView) this.second, (Typeahead[]) ((Typeahead[]) object));
    }
}
