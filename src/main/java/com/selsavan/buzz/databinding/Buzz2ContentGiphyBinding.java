/*
 * Turns the buzz2_content_giphy layout into typed fields. The LinearLayout root is exposed as
 * buzzContentAttachment, alongside a GifImageView, a title TextView and an ImageView named
 * poweredByGiphy. inflate builds the tree, optionally adds it to a parent, and passes the root to
 * bind. bind checks the three children in order and throws a NullPointerException naming the first
 * missing id; otherwise every field is non-null.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

import pl.droidsonroids.gif.GifImageView;

public final class Buzz2ContentGiphyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buzzContentAttachment;

  @NonNull
  public final GifImageView giphyImage;

  @NonNull
  public final TextView giphyTitle;

  @NonNull
  public final ImageView poweredByGiphy;

  private Buzz2ContentGiphyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buzzContentAttachment, @NonNull GifImageView giphyImage,
      @NonNull TextView giphyTitle, @NonNull ImageView poweredByGiphy) {
    this.rootView = rootView;
    this.buzzContentAttachment = buzzContentAttachment;
    this.giphyImage = giphyImage;
    this.giphyTitle = giphyTitle;
    this.poweredByGiphy = poweredByGiphy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2ContentGiphyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2ContentGiphyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters; attaching is done separately
    // so bind always receives the layout's root.
    View root = inflater.inflate(R.layout.buzz2_content_giphy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2ContentGiphyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the first absent id. For example, if
    // giphyImage and giphyTitle are found but poweredByGiphy is not, id is R.id.poweredByGiphy at
    // the throw.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child is reported.
      LinearLayout buzzContentAttachment = (LinearLayout) rootView;

      id = R.id.giphyImage;
      // The assignment casts the found view to GifImageView, so a plain ImageView under this id
      // throws ClassCastException instead of the missing-view exception.
      GifImageView giphyImage = ViewBindings.findChildViewById(rootView, id);
      if (giphyImage == null) {
        break missingId;
      }

      id = R.id.giphyTitle;
      TextView giphyTitle = ViewBindings.findChildViewById(rootView, id);
      if (giphyTitle == null) {
        break missingId;
      }

      id = R.id.poweredByGiphy;
      ImageView poweredByGiphy = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGiphy == null) {
        break missingId;
      }

      return new Buzz2ContentGiphyBinding((LinearLayout) rootView, buzzContentAttachment,
          giphyImage, giphyTitle, poweredByGiphy);
    }
    // Reached only by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
