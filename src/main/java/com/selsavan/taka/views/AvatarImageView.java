/*
 * Shows a round avatar for a user, a group, a third-party or system sender, or an invite button,
 * loading images with Picasso through CropCircleTransformation into the view itself. The user and
 * group setters store the shown identity in mUserId or mGroupId. The tap and long-press listeners
 * read those fields through the static accessors to choose a destination. Invite mode bypasses the
 * image in onDraw and paints a ring with a centred icon instead. setUseImagePlaceholder and
 * setBackgroundHightlightColor only change fields, so they affect the loads and draws that follow
 * them.
 */
package com.selsavan.taka.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.selsavan.buzz.db.entity.Buzz3Access;
import com.selsavan.domoutils.extensions.ViewExtensions;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.activities.HomeActivity;
import com.selsavan.taka.activities.InviteActivity;
import com.selsavan.taka.data.sqlitehelpers.ProfileSelectionBuilder;
import com.selsavan.taka.extensions.NavigationExtensions;
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment;
import com.selsavan.taka.fragments.GroupFragment;
import com.selsavan.taka.fragments.GroupMembersFragment;
import com.selsavan.taka.fragments.ProfileNavFragment;
import com.selsavan.taka.model.AvatarOwner;
import com.selsavan.taka.model.contracts.Group;
import com.selsavan.taka.model.contracts.User;
import com.selsavan.taka.services.FeatureService;
import com.selsavan.taka.util.DisplayUtils;
import com.selsavan.taka.util.ImageUtils;
import com.selsavan.taka.util.ModelUtils;
import com.selsavan.taka.util.ViewUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.ref.WeakReference;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class AvatarImageView extends ImageView {

    /**
     * Ring width in dp, used until setBackgroundHightlightColor supplies another.
     */
    private static final float DEFAULT_BACKGROUND_BORDER_WIDTH = 2;
    /**
     * Fraction of the view width the invite icon occupies; see onDraw.
     */
    private static final float INVITE_ICON_SCALE = .5f;

    /**
     * Read again by the tap listener; setGoToProfileOnClick also installs or removes that listener
     * itself.
     */
    private boolean mGoToProfileOnClick;
    private boolean mInvite;
    private String mInviteOpenAction;
    private String mInviteSubmitAction;
    private WeakReference<AppCompatActivity> mActivity = new WeakReference<>(null);
    @Nullable
    private User mUser;
    /**
     * Id of the shown user; taps open that profile and long-presses may open a Buzz channel,
     * unless invite mode or a group id takes precedence.
     */
    private String mUserId;
    @Nullable
    private Group mGroup;
    /**
     * Id of the shown group; taps open the group ahead of any user id.
     */
    private String mGroupId;
    private Drawable mInviteDrawable;

    /**
     * Cleared at the start of the user and access setters, so it survives only when assigned after
     * them, as the three-argument setUser overloads do.
     */
    private ProfileSelectionBuilder mProfileSelectionBuilder;
    private int mProfileImagePositionInCurrentList;
    private boolean mUseImagePlaceholder;
    /**
     * Set only by setBackgroundHightlightColor and never cleared in this class, so once set the
     * ring is drawn over every non-invite image.
     */
    private boolean mDrawBackground = false;
    private @ColorRes int mBackGroundColorRes = R.color.domo_blue;
    private float mBackgroundBorderWidth = DEFAULT_BACKGROUND_BORDER_WIDTH;
    /**
     * Built on first use from mBackGroundColorRes and mBackgroundBorderWidth; null means it is
     * rebuilt on the next draw.
     */
    private Paint mBackgroundPaint;

    public AvatarImageView(Context context) {
        this(context, null, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = null;

        try {
            // goToProfileOnClick defaults to true, so avatars open profiles unless the layout
            // turns it off.
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AvatarImageView, defStyle, 0);
            mInvite = typedArray.getBoolean(R.styleable.AvatarImageView_invite, false);
            mGoToProfileOnClick = typedArray.getBoolean(R.styleable.AvatarImageView_goToProfileOnClick, true);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

        // The long-press shortcut is installed only in Activity contexts other than HomeActivity,
        // and not in the layout editor.
        if (!isInEditMode() && getContext() instanceof Activity && !(getContext() instanceof HomeActivity)) {
            setOnLongClickListener(view -> {
                if (userIdOf(AvatarImageView.this) != null && !isInvite(AvatarImageView.this)) {
                    if (FeatureService.Companion.isBuzzEnabled()) {
                        String userId = userIdOf(AvatarImageView.this);
                        NavigationExtensions.navigate(AvatarImageView.this, R.id.buzzChannelAction, BuzzChannelWithHeadersFragment.Companion.getBundle(null, false, null, null, false, 5, null, null, null, null, userId));
                        return true;
                    }
                }
                // Returning false when Buzz is disabled, no user id is set or invite mode is on
                // leaves the long-press unconsumed.
                return false;
            });
        }
        // Installs the tap listener from the attribute value, or clears any listener when it is
        // false.
        setGoToProfileOnClick(mGoToProfileOnClick);
    }

    public void setInvite(boolean mInvite) {
        this.mInvite = mInvite;
    }

    @MainThread
    public void setUser(@Nullable User user) {
        clearNonPersistentFields();
        // Group fields are cleared before the null and same-id checks, so even an early return
        // leaves no group id for the tap listener.
        mGroup = null;
        mGroupId = null;

        //if user is null
        if (user == null) {
            if (mUseImagePlaceholder) {
                // setImageResource is overridden and clears all ids itself; the assignments below
                // cover the drawable branch too.
                setImageResource(R.drawable.ic_phosphor_usercircle);
            } else {
                setImageDrawable(new PlaceholderAvatarDrawable(true));
            }
            mUser = null;
            mUserId = null;
            return;
        }

        //if user not changed
        if (mUser != null && TextUtils.equals(user.id(), mUser.id())) {
            // The same id skips reloading, so a changed avatarKey or active flag on a user with
            // the same id is not shown; reloadProfilePicture starts a new load by id.
            return;
        }
        mUser = user;
        mUserId = user.id();
        // userId is passed as null, so the private overload takes the id and avatarKey from the
        // user object.
        setUser(mUser, null);
    }

    @MainThread
    public void setUser(String userId) {
        clearNonPersistentFields();

        //if not changed
        if (TextUtils.equals(userId, mUserId)) {
            // Equal ids, including two nulls, return without touching the image or the group
            // fields.
            return;
        }

        mUserId = userId;
        mUser = null;
        mGroup = null;
        mGroupId = null;
        // The looked-up user may be null; the private overload then builds the URL and error image
        // from userId alone.
        setUser(ModelUtils.getAvatarUser(userId), userId);
    }

    // Shows the group avatar when enterprise groups are enabled, otherwise a generic avatar for the name
    public final void setGroup(String name, String groupId) {
        if (FeatureService.isEnterpriseGroupsEnabled() && groupId != null) {
            setGroup(groupId);
        } else {
            // Clearing every id leaves the tap and long-press listeners with nothing to open.
            mUser = null;
            mUserId = null;
            mGroup = null;
            mGroupId = null;
            setImageDrawable(new GenericAvatarDrawable(name));
        }
    }

    @MainThread
    private void setUser(@Nullable User user, String userId) {
        // With no id from either argument nothing happens and the current image stays.
        if ((userId != null || (user != null && user.id() != null))) {
            ImageUtils imageUtils = DomoApplication.getApplicationComponent().getImageUtils();

            String imageUrl;

            //if there is no key
            if (user == null || TextUtils.isEmpty(user.avatarKey())) {
                // The id-based URL serves both when no user was found and when the user has no
                // avatarKey.
                String id = user == null ? userId : user.id();
                imageUrl = imageUtils.newCreateUserProfileImageThumbUrl(id);
            } else {
                imageUrl = imageUtils.createUserProfileImageThumbUrlByKey(user.avatarKey());
            }

            RequestCreator requestCreator;

            // Placeholder style follows mUseImagePlaceholder: a user icon resource, or a drawn
            // placeholder.
            if (mUseImagePlaceholder) {
                requestCreator = Picasso.get().load(imageUrl).placeholder(R.drawable.ic_phosphor_user);
            } else {
                requestCreator = Picasso.get().load(imageUrl).placeholder(new PlaceholderAvatarDrawable(true));
            }

            // The error image depends on what is known: no user or a keyless user in placeholder
            // mode gets the user-circle icon, any other user a generic avatar built from the user.
            if (user == null) {
                requestCreator.error(R.drawable.ic_phosphor_usercircle)
                        .transform(new CropCircleTransformation())
                        .into(this);
            } else if (TextUtils.isEmpty(user.avatarKey()) && mUseImagePlaceholder) {
                requestCreator.error(R.drawable.ic_phosphor_usercircle);
                // active() is a Boolean; only an explicit false adds stripes, so null counts as
                // active. Stripes are added before the circle crop, so Picasso crops them with the
                // image.
                if (user.active() != null && !user.active()) {
                    requestCreator.transform(new DiagonalStripesTransformation());
                }
                requestCreator.transform(new CropCircleTransformation()).into(this);
            } else {
                requestCreator.error(new GenericAvatarDrawable(user, null));
                if (user.active() != null && !user.active()) {
                    requestCreator.transform(new DiagonalStripesTransformation());
                }
                requestCreator.transform(new CropCircleTransformation()).into(this);
            }
        }
    }

    @MainThread
    public void setGroup(Group group) {
        // Compares by identity. A group with an id goes through setGroup(String), which sets
        // mGroupId and clears mGroup, mUser and mUserId.
        if (group == null || group != mGroup) {
            if (group != null && group.id() != null) {
                setGroup(group.id());
            } else {
                mGroup = group;
                mUser = null;
                mUserId = null;

                if (group == null) {
                    // PlaceholderAvatarDrawable with false, the variant setGroup(String) also uses
                    // on error; the user setters pass true.
                    setImageDrawable(new PlaceholderAvatarDrawable(false));
                } else {
                    setImageDrawable(new GenericAvatarDrawable(group));
                }
            }
        }
    }

    public final void setInvite(String openAction, String submitAction) {
        // Turns on invite mode; the two actions are handed to InviteActivity when the avatar is
        // tapped.
        mInvite = true;
        mInviteOpenAction = openAction;
        mInviteSubmitAction = submitAction;
    }

    @MainThread
    public final void setUserWithBackup(String userId, String backupDisplayName) {
        if (userId != null) {
            setUser(userId);
        } else {
            mUser = null;
            mUserId = null;
            mGroup = null;
            mGroupId = null;
            // A null id falls back to a generic avatar from the display name, with all ids cleared
            // so taps do nothing.
            setImageDrawable(new GenericAvatarDrawable(backupDisplayName));
        }
    }

    @MainThread
    public void setGroup(String groupId) {
        // Other identities are cleared first so the tap listener takes the group branch.
        mGroupId = groupId;
        mGroup = null;
        mUser = null;
        mUserId = null;

        ImageUtils imageUtils = DomoApplication.getApplicationComponent().getImageUtils();
        String imageUrl = imageUtils.getGroupAvatarURL(groupId);

        Picasso.get().load(imageUrl)
                .error(new PlaceholderAvatarDrawable(false))
                .transform(new CropCircleTransformation())
                .into(this);

    }

    public final void setUser(String userId, ProfileSelectionBuilder profileSelectionBuilder, int profileImagePositionInCurrentList) {
        setUser(userId);
        // Stored after setUser because setUser clears the builder through
        // clearNonPersistentFields; the reverse order would lose it.
        mProfileSelectionBuilder = profileSelectionBuilder;
        mProfileImagePositionInCurrentList = profileImagePositionInCurrentList;
    }

    public final void setUser(User user, ProfileSelectionBuilder profileSelectionBuilder, int profileImagePositionInCurrentList) {
        setUser(user);
        mProfileSelectionBuilder = profileSelectionBuilder;
        mProfileImagePositionInCurrentList = profileImagePositionInCurrentList;
    }

    private void clearNonPersistentFields() {
        // Only the builder is treated as per-binding state; the list position is left as is.
        mProfileSelectionBuilder = null;
    }

    private Paint getBackgroundPaint() {
        if (mBackgroundPaint == null) {
            mBackgroundPaint = new Paint();
            mBackgroundPaint.setColor(getContext().getResources().getColor(mBackGroundColorRes, null));
            mBackgroundPaint.setAntiAlias(true);
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
            // The width is truncated to whole pixels. setBackgroundHightlightColor drops the
            // paint so it is rebuilt with the new values.
            mBackgroundPaint.setStrokeWidth((int) DisplayUtils.dpToPx(mBackgroundBorderWidth));
        }
        return mBackgroundPaint;
    }

    private void drawBackground(Canvas canvas) {
        // inset the circle so the stroke is not clipped at the edges
        final Paint paint = getBackgroundPaint();
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        // The radius uses the width alone. With the default 2 dp at density 2, the inset is 0.75
        // dp = 1.5 px, so a 100 px view gets r = 50 - 1.5 = 48.5 with a 4 px stroke.
        final float r = cx - DisplayUtils.dpToPx(mBackgroundBorderWidth * 3 / 8f);
        canvas.drawCircle(cx, cy, r, paint);
    }

    private Drawable getInviteDrawable() {
        if (mInviteDrawable == null) {
            // Loaded and tinted once, then reused across draws.
            mInviteDrawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.ic_phosphor_usersplus, null);
            if (mInviteDrawable != null) {
                mInviteDrawable.setTint(getContext().getResources().getColor(R.color.brand, null));
            }
        }
        return mInviteDrawable;
    }

    public void setGoToProfileOnClick(boolean goToProfileOnClick) {
        mGoToProfileOnClick = goToProfileOnClick;
        // False removes the whole tap listener, so invite taps stop working as well as profile
        // taps.
        if (!goToProfileOnClick) {
            setOnClickListener(null);
        } else {
            setupOnClickListener();
        }
    }

    private void setupOnClickListener() {
        setOnClickListener(view -> {

            // May be null; only the invite branch uses it and checks it with instanceof.
            AppCompatActivity fragmentActivity = ViewExtensions.activityOrNull(AvatarImageView.this);

            // Precedence is invite, then group id, then user id; one destination at most is opened
            // per tap.
            if (isInvite(AvatarImageView.this)) {
                // The invite screen is started through a BaseActivity's result launcher; in other
                // hosts the tap does nothing.
                if (fragmentActivity instanceof BaseActivity) {
                    Intent intent = InviteActivity.Companion.newIntent(fragmentActivity, inviteOpenActionOf(AvatarImageView.this), inviteSubmitActionOf(AvatarImageView.this), false);
                    ((BaseActivity) fragmentActivity).getInviteLauncher().launch(intent);
                    ViewUtils.defaultEnterTransition(fragmentActivity);
                }
            } else if (groupIdOf(AvatarImageView.this) != null) {
                // With enterprise groups the group screen opens, otherwise the members list.
                if (FeatureService.isEnterpriseGroupsEnabled()) {
                    NavigationExtensions.navigate(AvatarImageView.this, R.id.groupAction, GroupFragment.Companion.getBundle(groupIdOf(AvatarImageView.this)));
                } else {
                    NavigationExtensions.navigate(AvatarImageView.this, R.id.groupMembersAction, GroupMembersFragment.Companion.getBundle(groupIdOf(AvatarImageView.this)));
                }
            } else {
                if (userIdOf(AvatarImageView.this) != null && isGoToProfileOnClick(AvatarImageView.this)) {
                    NavigationExtensions.navigate(AvatarImageView.this, R.id.profileAction, ProfileNavFragment.Companion.getBundle(userIdOf(AvatarImageView.this)));
                }
            }
        });
    }

    /**
     * Static accessors read a given view's fields; the listeners call them with their own view.
     */
    public static boolean isInvite(AvatarImageView avatarImageView) {
        return avatarImageView.mInvite;
    }

    public static String inviteOpenActionOf(AvatarImageView avatarImageView) {
        return avatarImageView.mInviteOpenAction;
    }

    public static String inviteSubmitActionOf(AvatarImageView avatarImageView) {
        return avatarImageView.mInviteSubmitAction;
    }

    public static boolean isGoToProfileOnClick(AvatarImageView avatarImageView) {
        return avatarImageView.mGoToProfileOnClick;
    }

    public static String userIdOf(AvatarImageView avatarImageView) {
        return avatarImageView.mUserId;
    }

    public static String groupIdOf(AvatarImageView avatarImageView) {
        return avatarImageView.mGroupId;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Invite mode skips the loaded image entirely and draws only the ring and the icon.
        if (mInvite) {
            drawBackground(canvas);
            Drawable drawable = getInviteDrawable();
            int widthPx = getWidth();
            float scaledWidthPx = widthPx * INVITE_ICON_SCALE;
            float x = (widthPx - scaledWidthPx) / 2f;
            int xInt = (int) x;
            // For width 100: scaled 50, x 25, bounds (25, 25, 75, 75). The width serves both axes,
            // so the icon is square even on a non-square view.
            int scaledWidthPxInt = (int) (scaledWidthPx + x);
            drawable.setBounds(xInt, xInt, scaledWidthPxInt, scaledWidthPxInt);
            drawable.draw(canvas);
        } else {
            super.onDraw(canvas);
            if (mDrawBackground) {
                // Drawn after the image so the ring sits on top of it.
                drawBackground(canvas);
            }
        }
    }

    public final void reloadProfilePicture() {
        if (!TextUtils.isEmpty(mUserId)) {
            if (mUser == null) {
                // Looks up the user when only an id is known; if none is found nothing is loaded.
                mUser = ModelUtils.getAvatarUser(mUserId);
            }
            if (mUser != null) {
                ImageUtils imageUtils = DomoApplication.getApplicationComponent().getImageUtils();
                String id = mUser == null ? mUserId : mUser.id();
                // Always the id-based URL, never the avatarKey URL setUser may pick; the error
                // image is the generic avatar whatever the placeholder mode, and the ids stay as
                // they are.
                String imageUrl = imageUtils.newCreateUserProfileImageThumbUrl(id);

                RequestCreator requestCreator;

                if (mUseImagePlaceholder) {
                    requestCreator = Picasso.get().load(imageUrl).placeholder(R.drawable.ic_phosphor_usercircle);
                } else {
                    requestCreator = Picasso.get().load(imageUrl).placeholder(new PlaceholderAvatarDrawable(true));
                }

                requestCreator.error(new GenericAvatarDrawable(mUser, null))
                        .transform(new CropCircleTransformation()).into(this);
            }
        }
    }

    /**
     * Shows the avatar for the given Buzz3Access.
     *
     * @param access the access to show
     * @return boolean indicate if setAccess is succeeded
     */
    public final boolean setAccess(Buzz3Access access) {

        if (access == null) {
            // A null access changes no field and keeps the current image.
            return false;
        }
        clearNonPersistentFields();

        final String type = access.type;
        if ("USER".equals(type)) {
            // USER and GROUP delegate to the id setters and return true whatever those load.
            setUser(access.id);
        } else if ("GROUP".equals(type)) {
            setGroup(access.id);
        } else if ("THIRD_PARTY".equals(type) || "SYSTEM".equals(type)) {
            // Third-party and system senders clear all ids, so a tap does nothing unless invite
            // mode is on.
            mGroup = null;
            mGroupId = null;
            mUser = null;
            mUserId = null;
            // With no icon URL, the ids are cleared, a generic avatar is shown, and true is
            // still returned.
            if (access.iconUrl == null) {
                setImageDrawable(new GenericAvatarDrawable(access.displayName));
            }
            if (access.iconUrl != null) {
                String imageUrl = DomoApplication.getImageUtils().createThirdPartyImageUrl(access.iconUrl);

                if (mUseImagePlaceholder) {
                    // In placeholder mode no error image is set, unlike the other branch, which
                    // falls back to the display name.
                    Picasso.get().load(imageUrl)
                            .placeholder(R.drawable.ic_phosphor_usercircle)
                            .transform(new CropCircleTransformation())
                            .into(this);
                } else {
                    Picasso.get().load(imageUrl)
                            .placeholder(new PlaceholderAvatarDrawable(true))
                            .error(new GenericAvatarDrawable(access.displayName))
                            .transform(new CropCircleTransformation())
                            .into(this);
                }
            }
        } else {
            mGroup = null;
            mGroupId = null;
            mUser = null;
            mUserId = null;
            // Unknown types show the placeholder the user setters use and report false.
            setImageDrawable(new PlaceholderAvatarDrawable(true));
            return false;
        }

        return true;
    }

    /**
     * Only sets the fields. They are read when the paint is rebuilt on the next draw.
     */
    public final void setBackgroundHightlightColor(@ColorRes int color, float width) {
        mDrawBackground = true;
        mBackgroundPaint = null;
        mBackGroundColorRes = color;
        // Width is in dp; getBackgroundPaint and drawBackground convert it to pixels.
        mBackgroundBorderWidth = width;
    }

    @Override
    public void setImageResource(int resId) {
        // Any resource image, including the placeholders this class sets, drops the shown identity
        // so the listeners stop navigating.
        mUser = null;
        mUserId = null;
        mGroup = null;
        mGroupId = null;
        super.setImageResource(resId);
    }

    public void setOwner(AvatarOwner owner) {
        if (owner != null) {
            if (owner.isUser()) {
                setUser(owner.getUser());
            } else {
                setGroup(owner.getGroup());
            }
        } else {
            // With no owner both setters run: the user placeholder is replaced by the
            // PlaceholderAvatarDrawable(false) from setGroup, and all user and group fields end up
            // cleared.
            setUser((User) null);
            setGroup((Group) null);
        }
    }

    public void setUseImagePlaceholder(boolean useImagePlaceholder) {
        // Read only when a load starts, so it must be set before the setter whose image it should
        // affect.
        mUseImagePlaceholder = useImagePlaceholder;
    }
}
