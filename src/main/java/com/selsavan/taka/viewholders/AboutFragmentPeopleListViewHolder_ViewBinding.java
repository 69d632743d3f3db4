/*
 * Binds the about-screen people-list holder: total views, their description, the people image
 * list, a divider and two clickable containers. A tap on the container is forwarded to the
 * holder's own handler. The access icon opens the share-card screen for the holder's current card
 * statistics, with request code 31, the same one the details holder's share button uses. Listeners
 * read the holder's state when tapped, so new data needs no new binding.
 */
package com.selsavan.taka.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.extensions.ContextExtensions;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.selsavan.taka.activities.ShareCardActivity;
import com.selsavan.taka.model.contracts.CardStat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutFragmentPeopleListViewHolder_ViewBinding implements Unbinder {
  public AboutFragmentPeopleListViewHolder_ViewBinding(final AboutFragmentPeopleListViewHolder target, View source) {
    target.mTotalViews = Utils.castView(Utils.findRequiredView(source, R.id.about_fragment_total_views, "field 'mTotalViews'"), R.id.about_fragment_total_views, "field 'mTotalViews'", TextView.class);
    target.mViewDescription = Utils.castView(Utils.findRequiredView(source, R.id.about_fragment_views_description, "field 'mViewDescription'"), R.id.about_fragment_views_description, "field 'mViewDescription'", TextView.class);
    target.mPeopleImages = Utils.castView(Utils.findRequiredView(source, R.id.about_fragment_people_images, "field 'mPeopleImages'"), R.id.about_fragment_people_images, "field 'mPeopleImages'", RecyclerView.class);

    View view;

    view = Utils.findRequiredView(source, R.id.about_fragment_people_container, "field 'mContainer' and method 'onContainerClicked'");
    // The container is only cast to check its type and stays in a local, not on the holder. Its
    // taps still reach the holder.
    LinearLayout container = Utils.castView(view, R.id.about_fragment_people_container, "field 'mContainer'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked();
      }
    });

    // Assigned without a cast, so the divider may be any view type.
    target.mBottomDivider = Utils.findRequiredView(source, R.id.about_fragment_people_bottom_divider, "field 'mBottomDivider'");
    view = Utils.findRequiredView(source, R.id.people_access_icon, "field 'mPeopleAccessIcon' and method 'onPeopleAccessIconClicked'");
    target.mPeopleAccessIcon = Utils.castView(view, R.id.people_access_icon, "field 'mPeopleAccessIcon'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        CardStat cardStat = target.cardStat;
        // A missing stat or an empty card id makes the tap do nothing.
        if (cardStat != null && !TextUtils.isEmpty(cardStat.cardId())) {
          Context context = p0.getContext();
          // The context comes from the tapped view, and a null activity result drops the tap.
          AppCompatActivity activity = ContextExtensions.activityOrNull(context);
          if (activity != null) {
            activity.startActivityForResult(ShareCardActivity.createIntent(context, target.cardStat.cardId(), null, null), 31);
          }
        }
      }
    });
  }

  /**
   * Releases nothing.
   */
  public void unbind() {
  }
}
