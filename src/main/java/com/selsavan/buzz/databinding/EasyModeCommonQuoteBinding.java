package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

/**
 * A view binding container for {@code easy_mode_common_quote.xml} layout file.
 */
public final class EasyModeCommonQuoteBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container of the quote body
   */
  @NonNull
  public final LinearLayout quoteBodyContainer;

  /**
   * RelativeLayout containing all child elements
   */
  @NonNull
  public final RelativeLayout quoteContainer;

  /**
   * Quote message icon
   */
  @NonNull
  public final ImageView quoteIcon;

  /**
   * Container of the quote markdown
   */
  @NonNull
  public final LinearLayout quoteMarkdownContainer;

  /**
   * Quoted Line
   */
  @NonNull
  public final View quotedLine;

  /**
   * The message quoted
   */
  @NonNull
  public final TextView quotedMessage;

  /**
   * Timestamp of quoted message
   */
  @NonNull
  public final TextView quotedMessageTimestamp;

  /**
   * The quoted user
   */
  @NonNull
  public final TextView quotedUser;

  /**
   * Inflates an instance of {@code EasyModeCommonQuoteBinding} from a {@link LayoutInflater}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view
   * @return A new instance of {@code EasyModeCommonQuoteBinding} bound to the inflated view
   */
  @NonNull
  public static EasyModeCommonQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code EasyModeCommonQuoteBinding} from a {@link LayoutInflater} and attaches
   * it to a {@link ViewGroup}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view.
   * @param parent ViewGroup where to attach the returned view.
   * @param attachToParent If true, the returned view will be attached to parent.
   * @return A new instance of {@code EasyModeCommonQuoteBinding} bound to the inflated view.
   */
  @NonNull
  public static EasyModeCommonQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for the parent's type, while inflate still
    // returns the RelativeLayout root rather than parent.
    View root = inflater.inflate(R.layout.easy_mode_common_quote, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root view.
   *
   * @return The root view.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Private constructor.
   */
  private EasyModeCommonQuoteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout quoteBodyContainer, @NonNull RelativeLayout quoteContainer,
      @NonNull ImageView quoteIcon, @NonNull LinearLayout quoteMarkdownContainer,
      @NonNull View quotedLine, @NonNull TextView quotedMessage,
      @NonNull TextView quotedMessageTimestamp, @NonNull TextView quotedUser) {
    this.rootView = rootView;
    this.quoteBodyContainer = quoteBodyContainer;
    this.quoteContainer = quoteContainer;
    this.quoteIcon = quoteIcon;
    this.quoteMarkdownContainer = quoteMarkdownContainer;
    this.quotedLine = quotedLine;
    this.quotedMessage = quotedMessage;
    this.quotedMessageTimestamp = quotedMessageTimestamp;
    this.quotedUser = quotedUser;
  }

  /**
   * Binds the passed view to the ViewBinding.
   *
   * @param rootView the root view.
   * @return A view binding container for {@code easy_mode_common_quote.xml} layout file.
   * @throws NullPointerException if any required view is null.
   */
  @NonNull
  public static EasyModeCommonQuoteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    // Seven children are looked up in field order, and the first missing one ends the block. With
    // two missing, only the earlier ID appears in the exception.
    missingId: {
      id = R.id.quote_body_container;
      // A view under this ID that is not a LinearLayout throws ClassCastException here rather than
      // being reported as missing.
      LinearLayout quoteBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (quoteBodyContainer == null) {
        break missingId;
      }

      // The quote container is the root itself, so it needs no lookup and leaves id unchanged. A
      // root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout quoteContainer = (RelativeLayout) rootView;

      id = R.id.quote_icon;
      ImageView quoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteIcon == null) {
        break missingId;
      }

      id = R.id.quote_markdown_container;
      LinearLayout quoteMarkdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (quoteMarkdownContainer == null) {
        break missingId;
      }

      id = R.id.quotedLine;
      // Typed as plain View, so any view type under this ID is accepted.
      View quotedLine = ViewBindings.findChildViewById(rootView, id);
      if (quotedLine == null) {
        break missingId;
      }

      id = R.id.quoted_message;
      TextView quotedMessage = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessage == null) {
        break missingId;
      }

      id = R.id.quoted_message_timestamp;
      TextView quotedMessageTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (quotedMessageTimestamp == null) {
        break missingId;
      }

      id = R.id.quoted_user;
      TextView quotedUser = ViewBindings.findChildViewById(rootView, id);
      if (quotedUser == null) {
        break missingId;
      }

      // The root and quoteContainer arguments are the same RelativeLayout instance.
      return new EasyModeCommonQuoteBinding((RelativeLayout) rootView, quoteBodyContainer,
          quoteContainer, quoteIcon, quoteMarkdownContainer, quotedLine, quotedMessage,
          quotedMessageTimestamp, quotedUser);
    }
    // id still holds the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
