/*
 * Binds one home-screen tile (a PageTileView) into a card view. bind picks a title, subtitle and
 * icon from the tile's type string, then sets a background color: the tile's own color if it
 * parses, otherwise one from a three-color cycle keyed by adapter position. Last, it swaps in a
 * remote icon when the tile has an icon URL. Taps on the card, the plus tile and the delete button
 * go to the OnClickListener and EditController passed to the constructor. The chosen background
 * color is stored as a tag on itemView so that getColorTransition can animate from it after tiles
 * move, so bind has to run before that method or openCard.
 */
package com.selsavan.taka.viewholders;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.viewholders.DragEnabledViewHolder;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.model.contracts.HomeTile;
import com.selsavan.taka.model.contracts.PageRecord;
import com.selsavan.taka.model.contracts.PageTileView;
import com.selsavan.taka.util.ModelUtils;
import com.selsavan.taka.util.PageUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.ColorFilterTransformation;

@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public final class HomePageViewHolder extends DragEnabledViewHolder {

  // Receives taps and drag-selection long presses for a tile; onClick gets a null tile when the
  // plus tile is tapped.
  public interface OnClickListener<T> {

    void onClick(HomePageViewHolder viewHolder, T object);

    boolean onLongClick(HomePageViewHolder viewHolder, T object);
  }

  public interface EditController<T> {

    void onDeleteClick(HomePageViewHolder viewHolder);

    WeakReference<RecyclerView> getRecyclerView();
  }

  // Length of the color cycle. Positions are taken modulo this value, so positions 0, 1, 2, 3 get
  // color slots 0, 1, 2, 0, and it has to match the three-element arrays returned by the color
  // getters below.
  private static final int NUM_COLOR_TILES = 3;

  /**
   * Represents a standard tile.
   */
  public static final int VIEW_TYPE_TILE = 0;

  /**
   * Represents the plus tile.
   */
  public static final int VIEW_TYPE_PLUS = 1;

  /**
   * Represents a tile that remains on the home screen.
   */
  @SuppressWarnings("WeakerAccess")
  public static final int VIEW_TYPE_UNDELETABLE_TILE = 3;

  /**
   * Represents a tile that is being edited on the edit home screen.
   */
  @SuppressWarnings("WeakerAccess")
  public static final int VIEW_TYPE_TILE_EDIT = 4;

  public static final int VIEW_TYPE_FOLLOWING_PEOPLE = 5;

  // Found by id in the constructor, so it is null when the inflated layout lacks it; bind and the
  // color methods use the image and text views without null checks, so they can only run on tile
  // layouts.
  @Nullable
  ImageView mPageImage;

  @Nullable
  TextView mPageName;

  @Nullable
  TextView mPageType;

  @Nullable
  ImageView mDeleteButton;

  @Nullable
  ViewGroup mCardView;

  // Either callback may be null; each use is guarded and a null one is skipped.
  private final OnClickListener<HomeTile> mClickListener;
  private final EditController<PageTileView> mEditController;
  // When true, backgrounds are applied as tint lists instead of flat colors; see
  // setBackgroundColor.
  private boolean mIsEditTile;
  // Set by bind and read later by openCard, onItemSelected and getColorTransition.
  private PageTileView mHomeTile;
  private int mViewType;


  public HomePageViewHolder(View view, int viewType, OnClickListener<HomeTile> clickListener,
                            EditController<PageTileView> editController, boolean isEditTile) {
    super(view, true);
    mViewType = viewType;
    mClickListener = clickListener;
    mEditController = editController;
    mIsEditTile = isEditTile;
    mPageImage = view.findViewById(R.id.page_card_image);
    mPageName = view.findViewById(R.id.page_card_title);
    mPageType = view.findViewById(R.id.page_card_type);
    mDeleteButton = view.findViewById(R.id.delete_card_button);
    mCardView = view.findViewById(R.id.page_card);

    // Only the plus-tile layout has this view; its tap reports a null tile to the listener.
    View plusTile = view.findViewById(R.id.plus_tile);
    if (plusTile != null) {
      plusTile.setOnClickListener(clicked -> onPlusTileClick(clicked));
    }

    if (mDeleteButton != null) {
      mDeleteButton.setOnClickListener(clicked -> onDeleteButtonClick(clicked));
    }

    if (mCardView != null) {
      mCardView.setOnClickListener(onClickView -> onCardClick(onClickView));
    }
  }

  // Cards use the same hash buckets as titles, and bind passes the tile id, so a given card id
  // always maps to the same icon.
  private int imageForCard(String title) {
    return imageForTitle(title);
  }

  // Known trend ids get fixed icons; unknown ids fall back to a hash bucket.
  private int imageForDailyDomoId(String dailyDomoId) {
    switch (dailyDomoId) {
      case "most_viewed_cards":
        return R.drawable.home_line;
      case "recently_commented_cards":
        return R.drawable.home_stacked;
      case "shares":
        return R.drawable.home_curved_line;
      case "new_cards":
        return R.drawable.home_pie;
      case "most_favorited_cards":
        return R.drawable.home_guage;

      case "newusers":
        return R.drawable.ic_daily_domo_new_people;
      case "most_followed_users":
        return R.drawable.ic_daily_domo_people;
      default:
        // The hash is not made positive here, so a negative hash gives a remainder from -8 to 0,
        // e.g. -10 % 9 = -1, which lands in the default case and gives the bar chart.
        switch (dailyDomoId.hashCode() % 9) {
          case 1:
            return R.drawable.home_bubble_chart;
          case 2:
            return R.drawable.home_curved_line;
          case 3:
            return R.drawable.home_guage;
          case 4:
            return R.drawable.home_line;
          case 5:
            return R.drawable.home_pie;
          case 6:
            return R.drawable.home_stacked;
          case 7:
            return R.drawable.home_step;
          case 8:
            return R.drawable.home_world;
          default:
            return R.drawable.home_bar_chart;
        }
    }
  }

  // Every project gets the same icon; the id does not affect the result.
  private int imageForProject(String id) {
    return R.drawable.home_project_image;
  }

  // Reports the tile from the last bind; before any bind this is null.
  public void openCard() {
    if (mClickListener != null) {
      mClickListener.onClick(this, mHomeTile);
    }
  }

  private void onPlusTileClick(View view) {onPlusClick();}

  private void onDeleteButtonClick(View view) {onDeleteClick();}

  private void onCardClick(View view) {openCard();}

  // Spreads titles over nine chart icons by hash, e.g. a hash of 19 gives 19 % 9 = 1, the bubble
  // chart; bucket 0 and empty or null titles get the bar chart.
  private int imageForTitle(String title) {
    if (TextUtils.isEmpty(title)) {
      return R.drawable.home_bar_chart;
    }
    switch (Math.abs(title.hashCode()) % 9) {
      case 1:
        return R.drawable.home_bubble_chart;
      case 2:
        return R.drawable.home_curved_line;
      case 3:
        return R.drawable.home_guage;
      case 4:
        return R.drawable.home_line;
      case 5:
        return R.drawable.home_pie;
      case 6:
        return R.drawable.home_stacked;
      case 7:
        return R.drawable.home_step;
      case 8:
        return R.drawable.home_world;
      default:
        return R.drawable.home_bar_chart;
    }
  }

  // Holders are recycled, so bind first undoes what an earlier tile may have left: the dimmed
  // alpha, a pending image load and a hidden delete button.
  public void bind(PageTileView homeTile) {
    mHomeTile = homeTile;

    mPageImage.setAlpha(1f);
    // Without this, a slow load started for the previous tile could finish later and overwrite
    // this tile's icon.
    Picasso.get().cancelRequest(mPageImage);
    if (mDeleteButton != null) {
      mDeleteButton.setVisibility(View.VISIBLE);
    }
    // For trend tiles the tile id alone decides both the title and the icon.
    if ("dailydomo".equals(mHomeTile.tileType())) {
      String tileId = homeTile.tileId();
      setDailyDomoTitle(tileId);
      setIcon(imageForDailyDomoId(tileId));
      mPageType.setText(R.string.home_type_trends);
    } else if ("card".equals(mHomeTile.tileType())) {
      mPageType.setText(R.string.home_type_card);
      mPageName.setText(mHomeTile.tileTitle());
      setIcon(imageForCard(mHomeTile.tileId()));
    } else if ("buzz".equals(mHomeTile.tileType())) {
      mPageType.setText(R.string.feature);
      mPageName.setText(R.string.nav_buzz);
      mPageImage.setImageResource(R.drawable.home_buzz);
    } else if ("power_up".equals(mHomeTile.tileType())) {
      mPageType.setText("");
      mPageName.setText(R.string.power_up);
      mPageImage.setImageResource(R.drawable.home_power_up);
      mPageImage.setAlpha(.6f);
      if (mDeleteButton != null) {
        mDeleteButton.setVisibility(View.GONE);
      }
    } else if ("free_domo_shared_cards".equals(mHomeTile.tileType())) {
      mPageType.setText("");
      mPageName.setText(R.string.remaining_shared_cards);
      mPageImage.setImageResource(R.drawable.home_shared_card_limit);
      mPageImage.setAlpha(.6f);
      if (mDeleteButton != null) {
        mDeleteButton.setVisibility(View.GONE);
      }
    } else if ("project".equals(mHomeTile.tileType())) {
      mPageType.setText(R.string.home_type_project);
      mPageName.setText(mHomeTile.tileTitle());
      final String projectId = mHomeTile.tileId();
      setIcon(imageForProject(projectId));
    } else {
      PageRecord.Adapter page = ModelUtils.getPage(homeTile.tileId());
      String title;
      if (page == null) {
        // When no page record exists, these two ids get fixed localized titles instead of the
        // tile's own title.
        if ("-100000".equals(mHomeTile.tileId())) {
          title = itemView.getContext().getResources().getString(R.string.page_overview);
        } else if ("-100003".equals(mHomeTile.tileId())) {
          title = itemView.getContext().getResources().getString(R.string.page_favorites);
        } else {
          title = mHomeTile.tileTitle();
        }
      } else {
        //noinspection ConstantConditions
        title = page.title();
        // A stored page with no title still falls back to the tile's title.
        if (title == null) {
          title = mHomeTile.tileTitle();
        }
      }
      // Without a resolved title, the name is cleared and the default icon is shown.
      mPageName.setText(title);
      setIcon(imageForTitle(title));
      // The type is compared ignoring case here, unlike the exact comparisons above.
      if ("publication_group".equalsIgnoreCase(mHomeTile.tileType())) {
        mPageType.setText(R.string.home_type_publication_group);
      } else if (page == null || PageUtils.isRootPage(page.id()) || DomoApplication.isSaasSaasUser()) {
        mPageType.setText(R.string.home_type_page);
      } else {
        mPageType.setText(R.string.home_type_subpage);
      }
    }
    // An empty color string uses the position cycle; a string that does not parse falls back the
    // same way inside setCardColor(String, int).
    if (TextUtils.isEmpty(mHomeTile.backgroundColor())) {
      setCardColor(getAdapterPosition());
    } else {
      setCardColor(mHomeTile.backgroundColor(), getAdapterPosition());
    }

    // A remote icon replaces whatever icon was set above, and the view is cleared first so the
    // chart icon does not show while the download runs.
    if(!TextUtils.isEmpty(mHomeTile.iconUrl())){
      mPageImage.setImageDrawable(null);
      Picasso.get().load(mHomeTile.iconUrl()).into(mPageImage);
    }
  }

  // Sets the background, title, subtitle and icon tint from the same slot so that text contrasts
  // with its background. For example, position 4 gives 4 % 3 = 1, a neutral6 background with
  // text-colored labels, and NO_POSITION uses slot 2, a brand background with brandContrast text.
  public void setCardColor(int position) {
    int backgroundColor = getBackgroundColor(position);
    ViewGroup view = mCardView;
    itemView.setTag(R.id.background_color, backgroundColor);
    setBackgroundColor(backgroundColor, view);
    int colorIndex = position == RecyclerView.NO_POSITION ? 2 : position % NUM_COLOR_TILES;
    mPageName.setTextColor(getTitleTextColors()[colorIndex]);
    mPageType.setTextColor(getSubTitleTextColors()[colorIndex]);
    mPageImage.setImageTintList(getIconColors()[colorIndex]);
  }

  // Only the background and its tag take the parsed color; text and icon tints keep whatever they
  // had before.
  private void setCardColor(String colorString, int position) {
    int color;
    try {
      color = Color.parseColor(colorString);
      ViewGroup view = mCardView;
      itemView.setTag(R.id.background_color, color);
      setBackgroundColor(color, view);
    } catch (IllegalArgumentException e) {
      //This color isn't a correct color string, fall back to the position-based color
      setCardColor(position);
    }
  }

  // The nine hashed chart icons are drawn as they are; every other drawable is loaded with a color
  // filter.
  private boolean requiresTransform(@DrawableRes int imageRes) {
    switch (imageRes) {
      case R.drawable.home_bar_chart:
      case R.drawable.home_bubble_chart:
      case R.drawable.home_curved_line:
      case R.drawable.home_guage:
      case R.drawable.home_line:
      case R.drawable.home_pie:
      case R.drawable.home_stacked:
      case R.drawable.home_step:
      case R.drawable.home_world:
        return false;
      default:
        return true;
    }
  }

  // Filtered icons are tinted with the gray icon color. The error image is the same resource, and
  // noFade stops the icon fading in again on each rebind.
  public void setIcon(@DrawableRes int imageRes) {
    if (requiresTransform(imageRes)) {
      Picasso.get()
          .load(imageRes)
          .error(imageRes)
          .noFade()
          .transform(new ColorFilterTransformation(getGrayIconImageColor()))
          .into(mPageImage);
    } else {
      mPageImage.setImageResource(imageRes);
    }
  }

  // Only standard and undeletable tiles can be dragged; plus, edit and people tiles cannot.
  @Override
  public boolean supportsDrag() {
    return mViewType == VIEW_TYPE_TILE || mViewType == VIEW_TYPE_UNDELETABLE_TILE;
  }

  // A drag selection also counts as a long press; the listener's boolean result is not used.
  @Override
  public void onItemSelected(View itemView) {
    super.onItemSelected(itemView);
    if (mClickListener != null) {
      mClickListener.onLongClick(this, mHomeTile);
    }
  }

  public void onDeleteClick() {
    if (mEditController != null) {
      mEditController.onDeleteClick(this);
    }
  }

  public void onPlusClick() {
    if (mClickListener != null) {
      mClickListener.onClick(this, null);
    }
  }

  // Unknown ids are shown as the raw id text.
  private String titleForDailyDomoId(String dailyDomoId) {
    switch (dailyDomoId) {
      case "most_viewed_cards":
        return DomoApplication.get().getString(R.string.daily_domo_most_viewed_cards);
      case "recently_commented_cards":
        return DomoApplication.get().getString(R.string.daily_domo_recently_discussed_cards);
      case "shares":
        return DomoApplication.get().getString(R.string.daily_domo_recently_shared);
      case "new_cards":
        return DomoApplication.get().getString(R.string.daily_domo_new_cards);
      case "most_favorited_cards":
        return DomoApplication.get().getString(R.string.daily_domo_most_favorited_cards);

      case "newusers":
        return DomoApplication.get().getString(R.string.daily_domo_people);
      case "most_followed_users":
        return DomoApplication.get().getString(R.string.daily_domo_most_followed_people);
      default:
        return dailyDomoId;
    }
  }

  public void setDailyDomoTitle(String dailyDomoId) {
    mPageName.setText(titleForDailyDomoId(dailyDomoId));
  }

  // Builds, without starting them, animators that move the background to the color for the current
  // adapter position, e.g. after a drag reorders tiles. Only standard tiles animate; other view
  // types get an empty list.
  @Override
  public ArrayList<Animator> getColorTransition(int position) {
    ArrayList<Animator> animations = new ArrayList<>();

    if (mViewType != VIEW_TYPE_TILE) {
      return animations;
    }

    int mPosition = getAdapterPosition();
    final ViewGroup pageFrameContainer = mCardView;
    int animateFrom = (int) itemView.getTag(R.id.background_color);
    int animateTo = getBackgroundColor(mPosition);
    // The tag is updated at once, so a later call animates from this target color rather than from
    // the old one.
    itemView.setTag(R.id.background_color, animateTo);
    if (animateFrom != animateTo) {
      ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), animateFrom, animateTo);
      // Each frame goes through setBackgroundColor, so edit tiles snap to a palette tint instead
      // of blending.
      colorAnimation.addUpdateListener(valueAnimator -> {
        Integer value = (Integer) valueAnimator.getAnimatedValue();
        if (value != null) {
          setBackgroundColor(value, pageFrameContainer);
        }
      });
      animations.add(colorAnimation);
    }

    // Zero means there is no icon to recolor; it stays zero for tile types not listed below.
    @DrawableRes int oldImageRes = 0;
    if ("card".equals(mHomeTile.tileType())) {
      oldImageRes = imageForCard(mHomeTile.tileId());
    } else if ("project".equals(mHomeTile.tileType())) {
      oldImageRes = imageForProject(mHomeTile.tileId());
    } else if ("stack".equals(mHomeTile.tileType())) {
      oldImageRes = imageForTitle(mHomeTile.title());
    } else if ("dailydomo".equals(mHomeTile.tileType())) {
      oldImageRes = imageForDailyDomoId(mHomeTile.tileId());
    } else if ("buzz".equals(mHomeTile.tileType())) {
      oldImageRes = R.drawable.home_buzz;
    } else if ("power_up".equals(mHomeTile.tileType())) {
      oldImageRes = R.drawable.home_power_up;
    } else if ("free_domo_shared_cards".equals(mHomeTile.tileType())) {
      oldImageRes = R.drawable.home_shared_card_limit;
    }

    // Filtered icons are reloaded tinted with the new background color instead of gray, but only
    // when the color actually changes.
    if (oldImageRes != 0 && animateFrom != animateTo) {
      if (requiresTransform(oldImageRes)) {
        Picasso.get().load(oldImageRes)
            .error(oldImageRes)
            .transform(new ColorFilterTransformation(animateTo))
            .into(mPageImage);
      }
    }

    return animations;
  }

  // For example, position 5 gives 5 % 3 = 2, the brand color; NO_POSITION also maps to slot 2.
  public int getBackgroundColor(int position) {
    int[] colors = getTileColors();
    int colorIndex = position == RecyclerView.NO_POSITION ? 2 : position % NUM_COLOR_TILES;
    return colors[colorIndex];
  }

  public ColorStateList getContent3() {
    return itemView.getContext().getColorStateList(R.color.content3);
  }

  public ColorStateList getNeutral6() {
    return itemView.getContext().getColorStateList(R.color.neutral6);
  }

  public ColorStateList getBrand() {
    return itemView.getContext().getColorStateList(R.color.brand);
  }

  // On edit tiles the int color is matched back to one of the three palette lists and applied as a
  // tint. Any unmatched color, such as a parsed custom color or an animation frame between colors,
  // becomes neutral6. Other tiles get the flat color.
  public void setBackgroundColor(@ColorInt int color, View view) {
    if (mIsEditTile) {
      if (color == getContent3().getDefaultColor()) {
        view.setBackgroundTintList(getContent3());
      } else if (color == getBrand().getDefaultColor()) {
        view.setBackgroundTintList(getBrand());
      } else {
        view.setBackgroundTintList(getNeutral6());
      }
    } else {
      view.setBackgroundColor(color);
    }
  }

  // The slot order content3, neutral6, brand has to line up with the three text and icon arrays
  // below.
  public int[] getTileColors() {
    return new int[]{getContent3().getDefaultColor(), getNeutral6().getDefaultColor(), getBrand().getDefaultColor()};
  }

  // Slot 2 pairs brandContrast with the brand background; slots 0 and 1 share the plain text
  // color.
  public ColorStateList[] getIconColors() {
    ColorStateList text = itemView.getContext().getColorStateList(R.color.text);
    return new ColorStateList[]{text, text, itemView.getContext().getColorStateList(R.color.brandContrast),};
  }

  public ColorStateList[] getTitleTextColors() {
    ColorStateList text = itemView.getContext().getColorStateList(R.color.text);
    return new ColorStateList[]{text, text, itemView.getContext().getColorStateList(R.color.brandContrast),};
  }

  public ColorStateList[] getSubTitleTextColors() {
    ColorStateList text2 = itemView.getContext().getColorStateList(R.color.text2);
    return new ColorStateList[]{text2, text2, itemView.getContext().getColorStateList(R.color.brand2Contrast),};
  }

  @Nullable
  public ViewGroup getCardView() {
    return mCardView;
  }

  public int getGrayIconImageColor() {
    return itemView.getContext().getColorStateList(R.color.icon).getDefaultColor();
  }

  public int getViewType() {
    return mViewType;
  }
}
