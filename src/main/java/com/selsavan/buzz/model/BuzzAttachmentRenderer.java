package com.selsavan.buzz.model;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.buzz.R;
import com.selsavan.buzz.adapters.Buzz2ContentAdapter;
import com.selsavan.buzz.db.entity.Buzz3Message;
import com.selsavan.buzz.extensions.ViewExtensions;
import com.squareup.phrase.Phrase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Projects a list of attachments into a view group, whether it is a recycler view or a regular view group.
 */
public final class BuzzAttachmentRenderer {
  private ArrayList<Buzz2Attachment> mAttachments;

  private String mAttachmentsJson;
  private boolean mAutoScroll = true;
  private Buzz2ContentAdapter mBuzzContentAdapter;
  private int mContentLimit;
  private boolean mHideSubject;
  private final AttachmentInteractionListener mTagInteractionListener;
  /**
   * Held weakly; every entry point returns early once the view group has been collected.
   */
  private final WeakReference<ViewGroup> mViewGroupRef;
  private WeakReference<LoaderManager> mLoaderManagerWeakReference;
  private final AttachmentRendererBridge mNewBuzzOldBuzzRendererBridge;
  private int mSentState;

  /**
   * Initializes the view content with the attachments of a buzz.
   *
   * @param buzz          The buzz whose contents will be shown in the view.
   * @param loaderManager Loader manager held by the renderer.
   * @param itemsLimit    Refers to the maximum number of items the renderer will let show, if this limit is reached and we have more items, they will not be shown. if the view group is a recycler view, the scrolling is enabled.
   */
  public final void init(Buzz3Message buzz, LoaderManager loaderManager, int itemsLimit, boolean hideSubject) {
    ViewGroup viewGroup = mViewGroupRef.get();
    if (viewGroup == null) {
      return;
    }

    // Old attachments are dropped from the adapter before the new buzz is loaded.
    resetAdapter();
    mHideSubject = hideSubject;

    mLoaderManagerWeakReference = new WeakReference<>(loaderManager);
    mContentLimit = itemsLimit;
    // With a null buzz the list stays null and no redraw happens here.
    mAttachments = null;
    if (buzz != null) {
      mSentState = mNewBuzzOldBuzzRendererBridge.getSentState(buzz);
      mAttachmentsJson = mNewBuzzOldBuzzRendererBridge.getAttachmentJson(buzz);
      mAttachments = mNewBuzzOldBuzzRendererBridge.getAttachmentsWithVisualRendering(buzz, mHideSubject);
      // Every attachment is stamped with the buzz creator id.
      for (Buzz2Attachment attachment : mAttachments) {
        attachment.setCreatorId(buzz.createdById);
      }
      setupWithAttachments();
    }
  }

  /**
   * @param attachments Array of attachments to render in the view.
   * @param manager     Loader manager held by the renderer.
   * @param itemsLimit  Refers to the maximum number of items the renderer will let show, if this limit is reached and we have more items, they will not be shown. if the view group is a recycler view, the scrolling is enabled.
   */
  public final void init(Buzz2Attachment[] attachments, LoaderManager manager, int itemsLimit) {
    ViewGroup viewGroup = mViewGroupRef.get();
    if (viewGroup == null) {
      return;
    }
    resetAdapter();
    mLoaderManagerWeakReference = new WeakReference<>(manager);
    mContentLimit = itemsLimit;
    mAttachments = mNewBuzzOldBuzzRendererBridge.getAttachmentsWithVisualRendering(attachments);
    setupWithAttachments();
  }

  public BuzzAttachmentRenderer(ViewGroup viewGroup, AttachmentRendererBridge newBuzzOldBuzzRendererBridge, AttachmentInteractionListener tagInteractionListener) {
    mTagInteractionListener = tagInteractionListener;
    mViewGroupRef = new WeakReference<>(viewGroup);
    mNewBuzzOldBuzzRendererBridge = newBuzzOldBuzzRendererBridge;
    // Registers this renderer on the view; drawChildren checks the tag so a renderer that has been
    // replaced on the same view stops drawing.
    viewGroup.setTag(R.id.buzz_content_loader, this);
  }

  private void drawChildren() {
    ViewGroup viewGroup = mViewGroupRef.get();
    if (viewGroup == null) {
      return;
    }

    BuzzAttachmentRenderer loader = (BuzzAttachmentRenderer) viewGroup.getTag(R.id.buzz_content_loader);
    if (loader != this) {
      return;
    }
    boolean atLeastOneInserted = false;
    if (mBuzzContentAdapter != null) {
      // Compared before the list is replaced: a smaller adapter count means items were added,
      // which selects the smooth scroll below.
      if (mBuzzContentAdapter.getItemCount() < mAttachments.size()) {
        atLeastOneInserted = true;
      }
      // The adapter gets a copy, so later edits to mAttachments do not reach it until the next
      // draw.
      mBuzzContentAdapter.setAttachments(new ArrayList<>(mAttachments));
    } else {
      mBuzzContentAdapter = new Buzz2ContentAdapter(mAttachments, mNewBuzzOldBuzzRendererBridge, mTagInteractionListener);
    }

    // Editing is enabled only while the sent state is 0.
    mBuzzContentAdapter.setEnabled(mSentState == 0);

    if (isParentRecycleView()) {
      RecyclerView recyclerView = (RecyclerView) viewGroup;
      recyclerView.setAdapter(mBuzzContentAdapter);
      // Scrolls to the last item: smoothly when items were added, as a jump otherwise.
      if (mBuzzContentAdapter.getItemCount() > 0) {
        recyclerView.setVisibility(View.VISIBLE);
        if (mAutoScroll && atLeastOneInserted) {
          recyclerView.smoothScrollToPosition(mBuzzContentAdapter.getItemCount() - 1);
        } else if (mAutoScroll) {
          recyclerView.scrollToPosition(mBuzzContentAdapter.getItemCount() - 1);
        }
      }
    } else {
      // Outside a recycler view, children are rebuilt from scratch on each draw and the old view
      // holders are released first.
      removeViews(viewGroup);
      if (mBuzzContentAdapter != null) {
        // At most mContentLimit rows are shown; e.g. 5 attachments with a limit of 3 give 3 rows
        // plus a show-more row.
        for (int i = 0, viewCount = Math.min(mBuzzContentAdapter.getItemCount(), mContentLimit); i < viewCount; i++) {
          RecyclerView.ViewHolder viewHolder = mBuzzContentAdapter.getViewHolder(viewGroup, i);
          viewGroup.addView(viewHolder.itemView);
        }
      }

      if (mAttachments.size() > mContentLimit) {
        TextView showMoreTextView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.buzz_content_show_more, viewGroup, false);
        // The text carries the total attachment count, not the number of hidden rows.
        CharSequence description = Phrase.from(viewGroup, R.string.buzz_view_attachments).put("count", mAttachments.size()).format();
        showMoreTextView.setText(description);
        viewGroup.addView(showMoreTextView);
      }
    }
  }

  private boolean isFile(Buzz2Attachment attachment) {
    return attachment != null && !TextUtils.isEmpty(attachment.getType()) && attachment.getType().equals("FILE");
  }

  private boolean isGiphy(Buzz2Attachment attachment) {
    // A Giphy attachment is recognised by its id, not by its type.
    return attachment != null && !TextUtils.isEmpty(attachment.getId()) && attachment.getId().equals("giphy");
  }

  /**
   * Removes visuals of attachments that can be rendered.
   */
  private void removeViews(ViewGroup viewGroup) {
    if (isParentRecycleView()) {
      RecyclerView recyclerView = (RecyclerView) viewGroup;
      Buzz2ContentAdapter adapter = (Buzz2ContentAdapter) recyclerView.getAdapter();
      if (adapter == null) {
        return;
      }
      // For a recycler view, the adapter is emptied and the list hidden rather than its children
      // removed.
      adapter.setAttachments(null);
      recyclerView.setVisibility(View.GONE);
    } else {
      int childCount = viewGroup.getChildCount();
      for (int i = 0; i < childCount; i++) {
        View child = viewGroup.getChildAt(i);
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) child.getTag(R.id.view_holder_tag);
        mBuzzContentAdapter.releaseViewHolder(viewHolder);
      }
      viewGroup.removeAllViews();
    }
  }

  /**
   * Releases all views inside the adapter.
   */
  private void resetAdapter() {
    if (mBuzzContentAdapter != null) {
      mBuzzContentAdapter.setAttachments(null);
    }
  }

  /**
   * Adds an attachment to list and displays it on screen.
   */
  public final void addAttachment(Buzz2Attachment attachment) {
    // Attachments without a visual rendering, or already present by the bridge's matching rule,
    // are ignored.
    if (!mNewBuzzOldBuzzRendererBridge.hasVisualRendering(attachment)) {
      return;
    }

    if (mAttachments == null) {
      mAttachments = new ArrayList<>(1);
    }

    if (mNewBuzzOldBuzzRendererBridge.isAttachmentInCollection(attachment, mAttachments)) {
      return;
    }

    mAttachments.add(attachment);

    setupWithAttachments();
  }

  /**
   * Removes all attachments from view.
   */
  public final void clearAttachments() {
    // Redraws into the empty state, which also resets the minimum height.
    mAttachments = null;

    setupWithAttachments();
  }

  /**
   * @return The current list of attachments.
   */
  public final ArrayList<Buzz2Attachment> getAttachments() {
    return mAttachments;
  }

  public final String getAttachmentsJson() {
    return mAttachmentsJson;
  }

  /**
   * Reads the attachments from the buzz through the bridge, not from mAttachments.
   */
  public final Buzz2Attachment getFileAttachment(Buzz3Message buzz) {
    List<Buzz2Attachment> attachments = mNewBuzzOldBuzzRendererBridge.getAttachmentsWithVisualRendering(buzz, mHideSubject);
    if (attachments != null) {
      for (Buzz2Attachment attachment : attachments) {
        if (isFile(attachment)) {
          return attachment;
        }
      }
    }
    return null;
  }

  public final boolean hasAttachments() {
    return mAttachments != null && mAttachments.size() > 0;
  }

  public final boolean hasFileAttachment(Buzz3Message buzz) {
    List<Buzz2Attachment> attachments = mNewBuzzOldBuzzRendererBridge.getAttachmentsWithVisualRendering(buzz, mHideSubject);
    for (Buzz2Attachment attachment : attachments) {
      if (isFile(attachment)) {
        return true;
      }
    }
    return false;
  }

  public final boolean hasGiphyAttachment(Buzz3Message buzz) {
    List<Buzz2Attachment> attachments = mNewBuzzOldBuzzRendererBridge.getAttachmentsWithVisualRendering(buzz, mHideSubject);
    for (Buzz2Attachment attachment : attachments) {
      // File attachments also count here, so this returns true for any file.
      if (isGiphy(attachment) || isFile(attachment)) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return A flag indicating whether the view provided in the first place is a recycleview or not.
   */
  public final boolean isParentRecycleView() {
    ViewGroup viewGroup = mViewGroupRef.get();
    if (viewGroup == null) {
      return false;
    }

    return viewGroup instanceof RecyclerView;
  }

  /**
   * Removes an attachment to the list to display on screen.
   */
  public final void removeAttachment(Buzz2Attachment attachment) {
    if (mAttachments == null) {
      return;
    }

    // Swaps in the matching instance from the list, because the argument may be a different object
    // that the bridge treats as the same attachment.
    attachment = mNewBuzzOldBuzzRendererBridge.getAttachmentInCollection(attachment, mAttachments);
    if (attachment != null) {
      mAttachments.remove(attachment);
    } else {
      return;
    }

    setupWithAttachments();
  }

  /**
   * Overrides the current attachment list.
   */
  public final void setAttachments(ArrayList<Buzz2Attachment> attachments) {
    // Does not redraw; call setupWithAttachments afterwards.
    mAttachments = attachments;
  }

  /**
   * Enable or disable attachment editing.
   *
   * @param state contains the sent state of the ViewGroup
   */
  public final void setSentState(int state) {
    // Takes effect on the next draw; only 0 enables editing.
    mSentState = state;
  }

  /**
   * Setup against list of attachments.
   */
  public final void setupWithAttachments() {
    ViewGroup viewGroup = mViewGroupRef.get();
    if (viewGroup == null) {
      return;
    }

    if (mAttachments != null && mAttachments.size() > 0) {
      if (!isParentRecycleView()) {
        // Reserves 80dp per visible attachment, capped by the limit; e.g. 4 attachments with a
        // limit of 3 reserve 240dp.
        viewGroup.setMinimumHeight((int) (ViewExtensions.dpToPx(80.0F) * Math.min(mAttachments.size(), mContentLimit)));
      }
      drawChildren();
    } else {
      if (!isParentRecycleView()) {
        // An empty list releases the reserved height.
        viewGroup.setMinimumHeight(0);
      }
      removeViews(viewGroup);
    }
  }

  /**
   * Specifies if the attached recycler view must scroll to the bottom after adding items.
   */
  public final void shouldAutoScroll(boolean value) {
    // Takes effect on the next draw.
    mAutoScroll = value;
  }
}
