/*
 * Lists users and groups from one cursor, in rows that show an avatar, a name, and either a title
 * or a member count. Each row's type column decides whether the row is built as a user or a group.
 * Stable ids are hashes of the row's id. Clicks pass the user id to PersonClickedCallback, so rows
 * bound to groups do nothing when clicked. A second callback fires when the last row is bound.
 */
package com.selsavan.taka.adapters;

import android.database.Cursor;
import android.icu.text.MessageFormat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter;
import com.selsavan.taka.R;
import com.selsavan.taka.model.contracts.Group;
import com.selsavan.taka.model.contracts.GroupRecord;
import com.selsavan.taka.model.contracts.User;
import com.selsavan.taka.model.contracts.UserRecord;
import com.selsavan.taka.views.AvatarImageView;

import java.util.HashMap;
import java.util.Map;

public final class PeopleAdapter extends CursorRecyclerViewAdapter<PeopleAdapter.PersonViewHolder> {
  /**
   * Handed to holders when they are created, so it should be set before rows are built. Holders
   * that already exist keep the callback they were given.
   */
  private PersonViewHolder.PersonClickedCallback personClickedCallback;
  private PersonViewHolderCallback personViewHolderCallback;
  public PeopleAdapter(Cursor cursor) {
    super(cursor);
    setHasStableIds(true);
  }

  @Override
  public void onBindViewHolder(PersonViewHolder holder, Cursor cursor) {
    final int typeIndex = cursor.getColumnIndex("type");
    // Without a type column, every row is treated as a user.
    if (typeIndex >= 0) {
      final String type = cursor.getString(typeIndex);
      // Only an exact USER value counts as a user. Any other value, including null, builds a
      // group.
      final boolean isUser = TextUtils.equals(type, "USER");
      if (isUser) {
        holder.setUser(UserRecord.buildFromCursor(cursor));
      } else {
        holder.setGroup(GroupRecord.buildFromCursor(cursor));
      }
    } else {
      holder.setUser(UserRecord.buildFromCursor(cursor));
    }

    // Fires each time the last row binds, including rebinds of that row.
    if (cursor.getPosition() == getItemCount() - 1 && personViewHolderCallback != null) {
      personViewHolderCallback.onBindViewHolder();
    }
  }

  @Override
  public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PersonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.people_search_row, parent, false), personClickedCallback);
  }

  @Override
  public long getItemId(int position) {
    final Cursor cursor = getCursor();

    if (cursor.moveToPosition(position)) {
        // Group rows also go through the user wrapper, so both kinds hash the same id accessor.
        return UserRecord.wrapCursor(cursor).id().hashCode();
    }

    // Falls back to the parent's id when the cursor cannot move to the position.
    return super.getItemId(position);
  }

  public void setPersonClickedCallback(PersonViewHolder.PersonClickedCallback personClickedCallback) {
    this.personClickedCallback = personClickedCallback;
  }

  public void setPersonViewHolderCallback(PersonViewHolderCallback personViewHolderCallback) {
    this.personViewHolderCallback = personViewHolderCallback;
  }

  public interface PersonViewHolderCallback {
    void onBindViewHolder();
  }

  public static final class PersonViewHolder extends RecyclerView.ViewHolder {
    /**
     * A member count equal to this shows no title.
     */
    public static final int defaultValue = 0;

    AvatarImageView mAvatar;
    TextView mName;
    TextView mTitle;
    private PersonClickedCallback callback;

    private User mUser;
    private Group mGroup;

    public PersonViewHolder(View itemView, PersonClickedCallback callback) {
      super(itemView);

      mAvatar = itemView.findViewById(R.id.people_search_avatar);
      mName = itemView.findViewById(R.id.people_search_name);
      mTitle = itemView.findViewById(R.id.people_search_title);
      mAvatar.setOnClickListener(this::handleAvatarClick);
      View clickableArea = itemView.findViewById(R.id.people_search_user_container);
      clickableArea.setOnClickListener(this::handleUserClick);
      clickableArea.setOnLongClickListener(this::handleUserLongClick);
      this.callback = callback;
    }

    private void handleAvatarClick(View view) {
      onAvatarClicked();
    }

    private void handleUserClick(View view) {
      onUserClicked();
    }

    private boolean handleUserLongClick(View view) {
      return onUserLongClicked();
    }

    public String getUserId() {
        // Null for group rows, because setGroup clears mUser.
        return mUser == null ? null : mUser.id();
    }

    public void onAvatarClicked() {
      if (mUser != null && callback != null) {
        callback.onAvatarClicked(mUser.id());
      }
    }

    public void onUserClicked() {
      if (mUser != null && callback != null) {
          callback.onUserClicked(mUser.id());
      }
    }

    public boolean onUserLongClicked() {
      if (mUser != null && callback != null) {
        // Returns the callback's answer, so the callback decides whether the long click is
        // consumed. Without a user or a callback, it is not consumed.
        return callback.onUserLongClicked(itemView, mUser.id());
      }

      return false;
    }

    public void setGroup(Group group) {
      // A null group leaves the holder showing its previous row.
      if (group == null) {
        return;
      }

      // A null or zero member count clears the title. Otherwise ICU MessageFormat fills the named
      // count argument, so a count of 3 is placed into the group_member_count string.
      if (group.memberCount() == null || group.memberCount() == defaultValue) {
        mTitle.setText(null);
      } else {
        final Map<String, Object> args = new HashMap<>();
        args.put("count", group.memberCount());
        mTitle.setText(MessageFormat.format(itemView.getResources().getString(R.string.group_member_count), args));
      }

      mGroup = group;
      // Clearing the user turns off the click callbacks for this holder until setUser runs.
      mUser = null;
      mName.setText(group.name());
      mAvatar.setGroup(group);
      // Reset on every bind so a recycled row is fully opaque.
      itemView.setAlpha(1.0f);
    }

    public void setUser(User user) {
      if (user == null) {
        return;
      }

      // mGroup is left unchanged; the click handlers read only mUser.
      mUser = user;
      mName.setText(user.displayName());
      mTitle.setText(user.title());
      mAvatar.setUser(user);
      itemView.setAlpha(1.0f);
    }

    public interface PersonClickedCallback {
      void onAvatarClicked(String userId);
      void onUserClicked(String userId);
      boolean onUserLongClicked(View view, String userId);
    }
  }
}
