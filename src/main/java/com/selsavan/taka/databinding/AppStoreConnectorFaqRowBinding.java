/*
 * Binds the FAQ row layout, a LinearLayout root holding question and answer TextViews, so callers
 * get both views as fields. bind checks faqAnswer first, then faqQuestion, and throws on the first
 * one missing. The inflate overloads just produce a root and pass it to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AppStoreConnectorFaqRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faqAnswer;

  @NonNull
  public final TextView faqQuestion;

  private AppStoreConnectorFaqRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faqAnswer, @NonNull TextView faqQuestion) {
    this.rootView = rootView;
    this.faqAnswer = faqAnswer;
    this.faqQuestion = faqQuestion;
  }

  /**
   * Inflates free-standing, with neither a parent nor attachment.
   */
  @NonNull
  public static AppStoreConnectorFaqRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStoreConnectorFaqRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_store_connector_faq_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root must be a LinearLayout for the cast to succeed. If faqAnswer is absent, id still
   * equals R.id.faqAnswer at the break, and that name fills the error message.
   */
  @NonNull
  public static AppStoreConnectorFaqRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.faqAnswer;
      TextView faqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (faqAnswer == null) {
        break missingId;
      }

      id = R.id.faqQuestion;
      TextView faqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestion == null) {
        break missingId;
      }

      return new AppStoreConnectorFaqRowBinding((LinearLayout) rootView, faqAnswer, faqQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the LinearLayout root given to bind.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
