/*
 * Gives typed access to the views of the activity_save_as layout. The inflate methods create that
 * view tree, can add it to a parent, and pass it to bind. bind looks up ten required children by
 * id, in a fixed order. The toolbar and video_card_view children are each wrapped in their own
 * nested binding, and the other children are stored directly as typed views. A missing child stops
 * binding with an exception that names its resource id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All fields are final and are filled once by bind through the private constructor.
 */
public final class ActivitySaveAsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout description;

  @NonNull
  public final SwitchCompat goToNewActivitySwitch;

  @NonNull
  public final DomoEditText saveAsDescription;

  @NonNull
  public final TextView saveAsLocation;

  @NonNull
  public final TextView saveAsLocationHeader;

  @NonNull
  public final DomoEditText saveAsTitle;

  @NonNull
  public final FrameLayout takeMeToNewCard;

  /**
   * Nested binding for the toolbar child, built by ToolbarBinding.bind from the found view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final Button uploadDifferentThumbnail;

  /**
   * Nested binding for the video_card_view child, built by VideoCardViewBinding.bind.
   */
  @NonNull
  public final VideoCardViewBinding videoCardView;

  /**
   * Private, so every instance comes from bind with all eleven arguments non-null.
   */
  private ActivitySaveAsBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout description, @NonNull SwitchCompat goToNewActivitySwitch,
      @NonNull DomoEditText saveAsDescription, @NonNull TextView saveAsLocation,
      @NonNull TextView saveAsLocationHeader, @NonNull DomoEditText saveAsTitle,
      @NonNull FrameLayout takeMeToNewCard, @NonNull ToolbarBinding toolbar,
      @NonNull Button uploadDifferentThumbnail, @NonNull VideoCardViewBinding videoCardView) {
    this.rootView = rootView;
    this.description = description;
    this.goToNewActivitySwitch = goToNewActivitySwitch;
    this.saveAsDescription = saveAsDescription;
    this.saveAsLocation = saveAsLocation;
    this.saveAsLocationHeader = saveAsLocationHeader;
    this.saveAsTitle = saveAsTitle;
    this.takeMeToNewCard = takeMeToNewCard;
    this.toolbar = toolbar;
    this.uploadDifferentThumbnail = uploadDifferentThumbnail;
    this.videoCardView = videoCardView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind cast from the inflated or given root.
    return rootView;
  }

  @NonNull
  public static ActivitySaveAsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Any attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_save_as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveAsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves the id of the first missing
    // child. If several children are missing, only the earliest in this order is named.
    missingId: {
      id = R.id.description;
      TextInputLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.go_to_new_activity_switch;
      SwitchCompat goToNewActivitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (goToNewActivitySwitch == null) {
        break missingId;
      }

      id = R.id.save_as_description;
      DomoEditText saveAsDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveAsDescription == null) {
        break missingId;
      }

      id = R.id.save_as_location;
      TextView saveAsLocation = ViewBindings.findChildViewById(rootView, id);
      if (saveAsLocation == null) {
        break missingId;
      }

      id = R.id.save_as_location_header;
      TextView saveAsLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (saveAsLocationHeader == null) {
        break missingId;
      }

      id = R.id.save_as_title;
      DomoEditText saveAsTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveAsTitle == null) {
        break missingId;
      }

      id = R.id.takeMeToNewCard;
      FrameLayout takeMeToNewCard = ViewBindings.findChildViewById(rootView, id);
      if (takeMeToNewCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the toolbar right away. If a later lookup fails, this nested binding is simply
      // discarded with the exception.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.uploadDifferentThumbnail;
      Button uploadDifferentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (uploadDifferentThumbnail == null) {
        break missingId;
      }

      id = R.id.video_card_view;
      // Found as a plain View because it is wrapped by its own binding class below, not stored as
      // a widget type.
      View videoCardView = ViewBindings.findChildViewById(rootView, id);
      if (videoCardView == null) {
        break missingId;
      }
      VideoCardViewBinding binding_videoCardView = VideoCardViewBinding.bind(videoCardView);

      // Reached only when all ten lookups succeed. The cast to ScrollView throws
      // ClassCastException if the root is of another type.
      return new ActivitySaveAsBinding((ScrollView) rootView, description, goToNewActivitySwitch,
          saveAsDescription, saveAsLocation, saveAsLocationHeader, saveAsTitle, takeMeToNewCard,
          binding_toolbar, uploadDifferentThumbnail, binding_videoCardView);
    }
    // Maps the remembered id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing required views are reported as NullPointerException, not through a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
