/*
 * Connects DocumentRevisionFragment's fields to views in its inflated layout and gives the message
 * button a click handler. The constructor looks up each view with Utils.findRequiredView and
 * type-checks it with Utils.castView, so a view that is missing or of the wrong type throws at
 * bind time. The handler walks from the host activity to the card details fragment and then to its
 * current card. Only for a DocumentCardFragment does it start SaveDocCardAsActivity and send a
 * tracking action. unbind clears every field and the listener, and may run only once.
 */
package com.selsavan.taka.fragments;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lib.common.app.cards.CardContentFragment;
import lib.common.app.cards.CardDetailsFragment;
import lib.common.app.cards.DocumentCardFragment;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.activities.NewCardDetailsActivity;
import com.selsavan.taka.activities.SaveDocCardAsActivity;
import com.selsavan.taka.extensions.FragmentExtensions;
import com.selsavan.taka.model.contracts.Card;
import com.selsavan.taka.model.contracts.DocumentRevision;
import com.selsavan.taka.services.TrackingService;

public class DocumentRevisionFragment_ViewBinding implements Unbinder {
    private DocumentRevisionFragment target;

    /**
     * Kept only so unbind can remove the click listener, which captures the fragment.
     */
    private View view_message_fab;

    public DocumentRevisionFragment_ViewBinding(DocumentRevisionFragment fragment, View source) {
        this.target = fragment;
        // The container must be present, but the fragment keeps no reference to it.
        Utils.castView(Utils.findRequiredView(source, R.id.main_content_container, "field 'mContainer'"),
                R.id.main_content_container, "field 'mContainer'", ViewGroup.class);
        fragment.mAboutRecyclerView = Utils.castView(
                Utils.findRequiredView(source, R.id.fragment_document_versions_list, "field 'mAboutRecyclerView'"),
                R.id.fragment_document_versions_list, "field 'mAboutRecyclerView'", EmptyRecyclerView.class);
        fragment.mEmptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'"),
                R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
        fragment.mSwipeRefreshLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.document_swipe_refresh_layout, "field 'mSwipeRefreshLayout'"),
                R.id.document_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.message_fab, "field 'mMessageFab' and method 'fabClicked'");
        fragment.mMessageFab = view;
        view_message_fab = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts the save-as
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Opens the save-as screen for uploading a new version of the shown document card.
            @Override
            public void doClick(View view) {
                // Clicks that arrive after the fragment is gone are ignored, so none of the
                // lookups below run on a detached fragment.
                if (!FragmentExtensions.isFragmentGone(fragment)) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // The host must be a NewCardDetailsActivity, because this cast is
                        // unchecked and any other activity type throws ClassCastException here.
                        CardDetailsFragment details = ((NewCardDetailsActivity) activity).getCardDetailsFragment();
                        if (details != null) {
                            CardContentFragment current = details.getCurrentCardFragment();
                            if (current instanceof DocumentCardFragment) {
                                DocumentCardFragment documentFragment = (DocumentCardFragment) current;
                                FragmentActivity hostActivity = documentFragment.getActivity();
                                // pageId stays null when the document fragment's own host is not a
                                // NewCardDetailsActivity; the extra is still put, with a null
                                // value.
                                String pageId = hostActivity instanceof NewCardDetailsActivity
                                        ? ((NewCardDetailsActivity) hostActivity).getPageId() : null;
                                // With no activity the intent is skipped, but the tracking call
                                // below still runs.
                                FragmentActivity context = documentFragment.getActivity();
                                if (context != null) {
                                    Card card = documentFragment.card;
                                    // title is null when the fragment has no card loaded yet.
                                    String title = card != null ? card.title() : null;
                                    Intent intent = new Intent(context, SaveDocCardAsActivity.class);
                                    intent.putExtra("cardId", documentFragment.getCardId());
                                    // documentId is sent as an explicit null String, so the extra
                                    // is present but empty.
                                    intent.putExtra("documentId", (String) null);
                                    intent.putExtra("pageId", pageId);
                                    intent.putExtra("title", title);
                                    documentFragment.startActivity(intent);
                                }
                                // The tracked id is null unless a revision is loaded and its
                                // dataFileId is non-empty; for example, an id of "" is sent as
                                // null.
                                String dataFileId = null;
                                DocumentRevision revision = documentFragment.documentRevision;
                                if (revision != null) {
                                    String fileId = revision.dataFileId();
                                    if (fileId != null && fileId.length() != 0) {
                                        dataFileId = revision.dataFileId();
                                    }
                                }
                                // This is sent on every click that reaches a DocumentCardFragment,
                                // even when no activity was started.
                                TrackingService.trackAction("doc_card_upload_new_version", dataFileId);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        DocumentRevisionFragment target = this.target;
        // A second unbind throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAboutRecyclerView = null;
        target.mEmptyView = null;
        target.mSwipeRefreshLayout = null;
        target.mMessageFab = null;

        // Removing the listener drops the handler's reference to the fragment along with the view.
        view_message_fab.setOnClickListener(null);
        view_message_fab = null;
    }
}
