/*
 * Binds the approval action layout, whose root is a BottomSheetParentLayout, to typed public
 * fields for its text views, submit button, containers, delegate checkbox section, Lottie
 * animation and scroll view. bind walks the ids in a fixed order, and each lookup must succeed
 * before the next one runs. The root itself fills bottomSheetParent. Two included layouts,
 * errorReason and personPicker, are wrapped in their own binding classes. Both inflate overloads
 * end in bind, so every instance goes through the same checks.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;

public final class FragmentApprovalActionBinding implements ViewBinding {
  /**
   * This is the same object as bottomSheetParent; getRoot returns it.
   */
  @NonNull
  private final BottomSheetParentLayout rootView;

  @NonNull
  public final TextView approvalActionExplanationNote;

  @NonNull
  public final Button approvalActionSubmitButton;

  @NonNull
  public final TextView approvalClarifyingText;

  @NonNull
  public final FrameLayout approvalSummaryRowContainer;

  @NonNull
  public final BottomSheetParentLayout bottomSheetParent;

  @NonNull
  public final FrameLayout buzzFragmentContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CheckBox delegateSetting;

  @NonNull
  public final ConstraintLayout delegateSettingContainer;

  @NonNull
  public final TextView delegateSettingDescription;

  @NonNull
  public final TextView delegateSettingText;

  /**
   * Holds the binding for the included layout found under R.id.errorReason, not the view itself,
   * so its inner views are reached through this binding.
   */
  @NonNull
  public final ApprovalsRequiredFieldBinding errorReason;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * Likewise holds a binding, built from the view found under R.id.personPicker.
   */
  @NonNull
  public final ApprovalsSelectUserBinding personPicker;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private; bind is its only caller and passes views it has already found and null-checked.
   */
  private FragmentApprovalActionBinding(@NonNull BottomSheetParentLayout rootView,
      @NonNull TextView approvalActionExplanationNote, @NonNull Button approvalActionSubmitButton,
      @NonNull TextView approvalClarifyingText, @NonNull FrameLayout approvalSummaryRowContainer,
      @NonNull BottomSheetParentLayout bottomSheetParent,
      @NonNull FrameLayout buzzFragmentContainer, @NonNull LinearLayout contentContainer,
      @NonNull CheckBox delegateSetting, @NonNull ConstraintLayout delegateSettingContainer,
      @NonNull TextView delegateSettingDescription, @NonNull TextView delegateSettingText,
      @NonNull ApprovalsRequiredFieldBinding errorReason,
      @NonNull LottieAnimationView lottieAnimation, @NonNull ApprovalsSelectUserBinding personPicker,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.approvalActionExplanationNote = approvalActionExplanationNote;
    this.approvalActionSubmitButton = approvalActionSubmitButton;
    this.approvalClarifyingText = approvalClarifyingText;
    this.approvalSummaryRowContainer = approvalSummaryRowContainer;
    this.bottomSheetParent = bottomSheetParent;
    this.buzzFragmentContainer = buzzFragmentContainer;
    this.contentContainer = contentContainer;
    this.delegateSetting = delegateSetting;
    this.delegateSettingContainer = delegateSettingContainer;
    this.delegateSettingDescription = delegateSettingDescription;
    this.delegateSettingText = delegateSettingText;
    this.errorReason = errorReason;
    this.lottieAnimation = lottieAnimation;
    this.personPicker = personPicker;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent by hand only when asked. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_approval_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      // Example: if the layout lacks approvalClarifyingText, the first two lookups pass, id is
      // left at R.id.approvalClarifyingText, and the exception names that id. Nothing after it is
      // looked up.
      id = R.id.approvalActionExplanationNote;
      TextView approvalActionExplanationNote = ViewBindings.findChildViewById(rootView, id);
      if (approvalActionExplanationNote == null) {
        break missingId;
      }

      id = R.id.approvalActionSubmitButton;
      Button approvalActionSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (approvalActionSubmitButton == null) {
        break missingId;
      }

      id = R.id.approvalClarifyingText;
      TextView approvalClarifyingText = ViewBindings.findChildViewById(rootView, id);
      if (approvalClarifyingText == null) {
        break missingId;
      }

      id = R.id.approvalSummaryRowContainer;
      FrameLayout approvalSummaryRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (approvalSummaryRowContainer == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root itself fills this field, so it is the same
      // object as rootView and the value getRoot returns.
      BottomSheetParentLayout bottomSheetParent = (BottomSheetParentLayout) rootView;

      id = R.id.buzzFragmentContainer;
      FrameLayout buzzFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (buzzFragmentContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.delegateSetting;
      CheckBox delegateSetting = ViewBindings.findChildViewById(rootView, id);
      if (delegateSetting == null) {
        break missingId;
      }

      id = R.id.delegateSettingContainer;
      ConstraintLayout delegateSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (delegateSettingContainer == null) {
        break missingId;
      }

      id = R.id.delegateSettingDescription;
      TextView delegateSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (delegateSettingDescription == null) {
        break missingId;
      }

      id = R.id.delegateSettingText;
      TextView delegateSettingText = ViewBindings.findChildViewById(rootView, id);
      if (delegateSettingText == null) {
        break missingId;
      }

      id = R.id.errorReason;
      // Fetched as a plain View because only its presence is checked here; its typed binding is
      // made on the next line.
      View errorReason = ViewBindings.findChildViewById(rootView, id);
      if (errorReason == null) {
        break missingId;
      }
      // The binding is built only after the null check, so bind is never handed null here.
      ApprovalsRequiredFieldBinding binding_errorReason = ApprovalsRequiredFieldBinding.bind(errorReason);

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.personPicker;
      View personPicker = ViewBindings.findChildViewById(rootView, id);
      if (personPicker == null) {
        break missingId;
      }
      // personPicker's binding is built the same way; the raw View is not kept in any field.
      ApprovalsSelectUserBinding binding_personPicker = ApprovalsSelectUserBinding.bind(personPicker);

      // scrollView is the last lookup. Reaching the return below means all fourteen lookups found
      // a view.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same object, so rootView and
      // bottomSheetParent are identical.
      return new FragmentApprovalActionBinding((BottomSheetParentLayout) rootView,
          approvalActionExplanationNote, approvalActionSubmitButton, approvalClarifyingText,
          approvalSummaryRowContainer, bottomSheetParent, buzzFragmentContainer, contentContainer,
          delegateSetting, delegateSettingContainer, delegateSettingDescription, delegateSettingText,
          binding_errorReason, lottieAnimation, binding_personPicker, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so a caller handling a missing view must catch that
    // type. The message ends with the resource name of the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
