/*
 * Holds typed references to the views of one document-version row: a card with a title, version
 * number, editor name and avatar, upload date, preview, play button and three download-state
 * texts. A row comes either from inflate, which inflates the row layout and passes the root to
 * bind, or from bind alone on a root that is already inflated. bind looks up the fifteen children
 * by id in a fixed order and stops at the first one that is absent, so any binding it returns has
 * every field set. The root card is reachable both through getRoot and through
 * documentVersionCard.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class FragmentDocumentVersionRowBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so the row layout's top element has to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View documentBottomDivider;

  @NonNull
  public final FrameLayout documentDownloadContainer;

  @NonNull
  public final AvatarImageView documentEditorAvatar;

  @NonNull
  public final LinearLayout documentEditorContainer;

  @NonNull
  public final TextView documentEditorName;

  @NonNull
  public final View documentMostRecentGreenMarker;

  @NonNull
  public final ImageView documentPreview;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final LinearLayout documentTitleContainer;

  @NonNull
  public final TextView documentUploadDate;

  /**
   * This is the same object as rootView, filled from the root cast rather than from an id lookup.
   */
  @NonNull
  public final CardView documentVersionCard;

  @NonNull
  public final TextView documentVersionNumber;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView downloaded;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final ImageView playButton;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument
   * arrives null.
   */
  private FragmentDocumentVersionRowBinding(@NonNull CardView rootView,
      @NonNull View documentBottomDivider, @NonNull FrameLayout documentDownloadContainer,
      @NonNull AvatarImageView documentEditorAvatar, @NonNull LinearLayout documentEditorContainer,
      @NonNull TextView documentEditorName, @NonNull View documentMostRecentGreenMarker,
      @NonNull ImageView documentPreview, @NonNull TextView documentTitle,
      @NonNull LinearLayout documentTitleContainer, @NonNull TextView documentUploadDate,
      @NonNull CardView documentVersionCard, @NonNull TextView documentVersionNumber,
      @NonNull TextView download, @NonNull TextView downloaded, @NonNull TextView downloading,
      @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.documentBottomDivider = documentBottomDivider;
    this.documentDownloadContainer = documentDownloadContainer;
    this.documentEditorAvatar = documentEditorAvatar;
    this.documentEditorContainer = documentEditorContainer;
    this.documentEditorName = documentEditorName;
    this.documentMostRecentGreenMarker = documentMostRecentGreenMarker;
    this.documentPreview = documentPreview;
    this.documentTitle = documentTitle;
    this.documentTitleContainer = documentTitleContainer;
    this.documentUploadDate = documentUploadDate;
    this.documentVersionCard = documentVersionCard;
    this.documentVersionNumber = documentVersionNumber;
    this.download = download;
    this.downloaded = downloaded;
    this.downloading = downloading;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached to
   * anything.
   */
  @NonNull
  public static FragmentDocumentVersionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentVersionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent, while adding the root stays a separate step that happens only on request.
    View root = inflater.inflate(R.layout.fragment_document_version_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, skipping the root alias. The first one that returns null ends
   * the search, and id still holds that lookup's resource id for the error.
   */
  @NonNull
  public static FragmentDocumentVersionRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.document_bottom_divider;
      View documentBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (documentBottomDivider == null) {
        break missingId;
      }

      id = R.id.document_download_container;
      FrameLayout documentDownloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentDownloadContainer == null) {
        break missingId;
      }

      id = R.id.document_editor_avatar;
      AvatarImageView documentEditorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (documentEditorAvatar == null) {
        break missingId;
      }

      id = R.id.document_editor_container;
      LinearLayout documentEditorContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentEditorContainer == null) {
        break missingId;
      }

      id = R.id.document_editor_name;
      TextView documentEditorName = ViewBindings.findChildViewById(rootView, id);
      if (documentEditorName == null) {
        break missingId;
      }

      id = R.id.document_most_recent_green_marker;
      View documentMostRecentGreenMarker = ViewBindings.findChildViewById(rootView, id);
      if (documentMostRecentGreenMarker == null) {
        break missingId;
      }

      id = R.id.document_preview;
      ImageView documentPreview = ViewBindings.findChildViewById(rootView, id);
      if (documentPreview == null) {
        break missingId;
      }

      id = R.id.document_title;
      TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      id = R.id.document_title_container;
      LinearLayout documentTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentTitleContainer == null) {
        break missingId;
      }

      id = R.id.document_upload_date;
      TextView documentUploadDate = ViewBindings.findChildViewById(rootView, id);
      if (documentUploadDate == null) {
        break missingId;
      }

      // This step is a cast, not a lookup, so a root of another class fails here with
      // ClassCastException instead of the missing-view message.
      CardView documentVersionCard = (CardView) rootView;

      id = R.id.document_version_number;
      TextView documentVersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (documentVersionNumber == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloaded;
      TextView downloaded = ViewBindings.findChildViewById(rootView, id);
      if (downloaded == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups have found a view. The root is cast
      // again so it can be stored as the CardView returned by getRoot.
      return new FragmentDocumentVersionRowBinding((CardView) rootView, documentBottomDivider,
          documentDownloadContainer, documentEditorAvatar, documentEditorContainer,
          documentEditorName, documentMostRecentGreenMarker, documentPreview, documentTitle,
          documentTitleContainer, documentUploadDate, documentVersionCard, documentVersionNumber,
          download, downloaded, downloading, playButton);
    }
    // For example, if document_preview is absent, the first six lookups pass and the seventh
    // breaks with id still set to R.id.document_preview. getResourceName then turns that number
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
