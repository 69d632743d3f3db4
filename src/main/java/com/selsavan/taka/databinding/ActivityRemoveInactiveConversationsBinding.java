/*
 * Gives typed access to the views of the activity_remove_inactive_conversations layout. The
 * inflate methods build the view tree from that layout and can add it to a parent. They then pass
 * the tree to bind, which looks up each required child by id and stores it in a final field. The
 * toolbar child is wrapped in its own ToolbarBinding rather than kept as a plain view. If any
 * required child is absent, bind throws instead of returning a partly filled binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * Every public field is final and is set once by the private constructor, so a binding keeps
 * referring to the views that bind found.
 */
public final class ActivityRemoveInactiveConversationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton fourteenButton;

  @NonNull
  public final TextView fourteenLabel;

  @NonNull
  public final RadioButton neverButton;

  @NonNull
  public final RadioButton nintyButton;

  @NonNull
  public final TextView nintyLabel;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton sevenButton;

  @NonNull
  public final TextView sevenLabel;

  @NonNull
  public final RadioButton thirtyButton;

  @NonNull
  public final TextView thirtyLabel;

  @NonNull
  public final RadioButton threeButton;

  @NonNull
  public final TextView threeLabel;

  /**
   * Holds a nested binding for the toolbar child, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private ActivityRemoveInactiveConversationsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton fourteenButton, @NonNull TextView fourteenLabel,
      @NonNull RadioButton neverButton, @NonNull RadioButton nintyButton,
      @NonNull TextView nintyLabel, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton sevenButton, @NonNull TextView sevenLabel,
      @NonNull RadioButton thirtyButton, @NonNull TextView thirtyLabel,
      @NonNull RadioButton threeButton, @NonNull TextView threeLabel,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fourteenButton = fourteenButton;
    this.fourteenLabel = fourteenLabel;
    this.neverButton = neverButton;
    this.nintyButton = nintyButton;
    this.nintyLabel = nintyLabel;
    this.radioGroup = radioGroup;
    this.sevenButton = sevenButton;
    this.sevenLabel = sevenLabel;
    this.thirtyButton = thirtyButton;
    this.thirtyLabel = thirtyLabel;
    this.threeButton = threeButton;
    this.threeLabel = threeLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveInactiveConversationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree is neither attached to a parent nor given
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveInactiveConversationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, and does the
    // attaching with addView below. When a parent is given, LayoutInflater still uses it to build
    // the root's layout params. Calling with attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_remove_inactive_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is not used until bind has confirmed that every required child is present.
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveInactiveConversationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step writes id before its lookup, so when a break leaves this block, id names the view
    // that was not found. Lookups run in a fixed order, and only the first miss is reported. For
    // example, if both threeLabel and toolbar are absent, the block stops at threeLabel, and the
    // message names threeLabel.
    missingId: {
      id = R.id.fourteenButton;
      RadioButton fourteenButton = ViewBindings.findChildViewById(rootView, id);
      if (fourteenButton == null) {
        break missingId;
      }

      id = R.id.fourteenLabel;
      TextView fourteenLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourteenLabel == null) {
        break missingId;
      }

      id = R.id.neverButton;
      RadioButton neverButton = ViewBindings.findChildViewById(rootView, id);
      if (neverButton == null) {
        break missingId;
      }

      id = R.id.nintyButton;
      RadioButton nintyButton = ViewBindings.findChildViewById(rootView, id);
      if (nintyButton == null) {
        break missingId;
      }

      id = R.id.nintyLabel;
      TextView nintyLabel = ViewBindings.findChildViewById(rootView, id);
      if (nintyLabel == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sevenButton;
      RadioButton sevenButton = ViewBindings.findChildViewById(rootView, id);
      if (sevenButton == null) {
        break missingId;
      }

      id = R.id.sevenLabel;
      TextView sevenLabel = ViewBindings.findChildViewById(rootView, id);
      if (sevenLabel == null) {
        break missingId;
      }

      id = R.id.thirtyButton;
      RadioButton thirtyButton = ViewBindings.findChildViewById(rootView, id);
      if (thirtyButton == null) {
        break missingId;
      }

      id = R.id.thirtyLabel;
      TextView thirtyLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirtyLabel == null) {
        break missingId;
      }

      id = R.id.threeButton;
      RadioButton threeButton = ViewBindings.findChildViewById(rootView, id);
      if (threeButton == null) {
        break missingId;
      }

      id = R.id.threeLabel;
      TextView threeLabel = ViewBindings.findChildViewById(rootView, id);
      if (threeLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and handed to ToolbarBinding.bind, and the resulting
      // binding is what gets stored.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only after all 13 lookups succeed. The cast throws ClassCastException if the root
      // view is not a LinearLayout.
      return new ActivityRemoveInactiveConversationsBinding((LinearLayout) rootView, fourteenButton,
          fourteenLabel, neverButton, nintyButton, nintyLabel, radioGroup, sevenButton, sevenLabel,
          thirtyButton, thirtyLabel, threeButton, threeLabel, binding_toolbar);
    }
    // Turns the numeric id left by the break into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces to callers as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
