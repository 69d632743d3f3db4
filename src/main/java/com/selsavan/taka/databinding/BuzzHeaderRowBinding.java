/*
 * Binds the buzz_header_row layout, a FrameLayout with an avatar, an icon, a title, a people
 * count, a text container and a page stack card, to typed fields. The inflate overloads inflate
 * the layout and pass it to bind, which collects every child by id in a fixed order. A missing
 * child ends the lookup with an exception naming that child's id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.views.BuzzAvatarImageView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.AppendedDrawableTextView;

public final class BuzzHeaderRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BuzzAvatarImageView avatar;

  @NonNull
  public final FrameLayout buzzHeader;

  @NonNull
  public final ImageView buzzHeaderIcon;

  @NonNull
  public final AppendedDrawableTextView buzzTitle;

  @NonNull
  public final FrameLayout pageStackCard;

  @NonNull
  public final TextView peopleCount;

  @NonNull
  public final LinearLayout textContainer;

  private BuzzHeaderRowBinding(@NonNull FrameLayout rootView, @NonNull BuzzAvatarImageView avatar,
      @NonNull FrameLayout buzzHeader, @NonNull ImageView buzzHeaderIcon,
      @NonNull AppendedDrawableTextView buzzTitle, @NonNull FrameLayout pageStackCard,
      @NonNull TextView peopleCount, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buzzHeader = buzzHeader;
    this.buzzHeaderIcon = buzzHeaderIcon;
    this.buzzTitle = buzzTitle;
    this.pageStackCard = pageStackCard;
    this.peopleCount = peopleCount;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the returned view is
    // the row itself, and addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.buzz_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: avatar, buzzHeaderIcon, buzzTitle, page_stack_card, peopleCount,
    // textContainer; the first that returns null sets the reported id. For example, with buzzTitle
    // absent, avatar and buzzHeaderIcon succeed and the error names buzzTitle.
    missingId: {
      id = R.id.avatar;
      BuzzAvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // buzzHeader is the root view itself rather than a looked-up child, so it cannot be missing
      // and refers to the same object as rootView.
      FrameLayout buzzHeader = (FrameLayout) rootView;

      id = R.id.buzzHeaderIcon;
      ImageView buzzHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (buzzHeaderIcon == null) {
        break missingId;
      }

      id = R.id.buzzTitle;
      AppendedDrawableTextView buzzTitle = ViewBindings.findChildViewById(rootView, id);
      if (buzzTitle == null) {
        break missingId;
      }

      id = R.id.page_stack_card;
      FrameLayout pageStackCard = ViewBindings.findChildViewById(rootView, id);
      if (pageStackCard == null) {
        break missingId;
      }

      id = R.id.peopleCount;
      TextView peopleCount = ViewBindings.findChildViewById(rootView, id);
      if (peopleCount == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // All six looked-up children are non-null here, which keeps the @NonNull fields non-null.
      return new BuzzHeaderRowBinding((FrameLayout) rootView, avatar, buzzHeader, buzzHeaderIcon,
          buzzTitle, pageStackCard, peopleCount, textContainer);
    }
    // getResourceName turns the stored numeric id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
