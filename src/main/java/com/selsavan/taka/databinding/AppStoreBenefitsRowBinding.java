/*
 * Gives typed access to the app_store_benefits_row layout, which is a single TextView, so the
 * binding holds that one view twice, as rootView and as benefitItem. bind does no child lookup: it
 * rejects a null root and casts it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class AppStoreBenefitsRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView benefitItem;

  private AppStoreBenefitsRowBinding(@NonNull TextView rootView, @NonNull TextView benefitItem) {
    this.rootView = rootView;
    this.benefitItem = benefitItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStoreBenefitsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the row unattached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStoreBenefitsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below if asked, so bind receives the TextView itself.
    View root = inflater.inflate(R.layout.app_store_benefits_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStoreBenefitsRowBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into an exception
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView benefitItem = (TextView) rootView;

    return new AppStoreBenefitsRowBinding((TextView) rootView, benefitItem);
  }
}
