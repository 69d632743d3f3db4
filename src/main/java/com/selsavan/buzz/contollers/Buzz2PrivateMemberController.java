/*
 * Keeps the user and group IDs chosen for a private chat and shows their counts in a member view.
 * The two show methods pass the current selection to the people search screen through the supplied
 * launcher. setMembers takes an Intent carrying selected_user_ids and selected_group_ids extras,
 * drops empty entries and replaces both lists. The lists stay null until the first setMembers call
 * made while a member view exists, and the getters turn null into empty arrays.
 */
package com.selsavan.buzz.contollers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.selsavan.buzz.activities.BuzzPeopleSearchActivity;
import com.selsavan.buzz.model.TopicConfig;
import com.selsavan.buzz.views.Buzz2PrivateChatView;

import java.util.ArrayList;

public final class Buzz2PrivateMemberController {

    private Buzz2PrivateChatView mMemberView;
    private ActivityResultLauncher<Intent> mEditPeopleListLauncher;
    private ArrayList<String> mUsers;
    private ArrayList<String> mGroups;

    public Buzz2PrivateMemberController(Buzz2PrivateChatView memberView,
                                        ActivityResultLauncher<Intent> editPeopleListLauncher) {
        mMemberView = memberView;
        mEditPeopleListLauncher = editPeopleListLauncher;
    }

    private ArrayList<String> addItems(String[] items) {
        // Null or empty input yields a new empty list, never null, so callers can read size()
        // directly.
        if (items == null || items.length == 0) {
            return new ArrayList<>();
        } else {
            ArrayList<String> memberList = new ArrayList<>(items.length);
            for (String item : items) {
                // Null and empty strings are skipped; for example {"a", "", null, "b"} becomes [a,
                // b].
                if (!TextUtils.isEmpty(item)) {
                    memberList.add(item);
                }
            }
            return memberList;
        }
    }

    private void addMembers(String[] users, String[] groups) {
        // With no member view the stored lists are left as they are, so a result delivered without
        // a view is dropped.
        if (mMemberView == null) {
            return;
        }

        // This can be null if there isn't a previous list
        // Otherwise, it is the list that was returned from the people search UI.
        mUsers = addItems(users);
        mGroups = addItems(groups);
        // The counts come from the filtered lists, not the raw array lengths.
        mMemberView.setMemberCounts(mUsers.size(), mGroups.size());

    }

    private String[] getStringArray(ArrayList<String> list) {
        // Returns a fresh zero-length array for a null or empty list, so the people search never
        // receives null.
        if (list == null || list.size() == 0) {
            return new String[0];
        }

        return list.toArray(new String[list.size()]);
    }

    public final String[] getGroupIds() {
        return getStringArray(mGroups);
    }

    public final String[] getUserIds() {
        return getStringArray(mUsers);
    }

    public final void setMembers(Intent returnIntent) {
        String[] userIds;
        String[] groupIds;
        // A null Intent clears both lists instead of keeping the previous selection, because
        // addMembers turns null arrays into empty lists.
        if (returnIntent != null) {
            userIds = returnIntent.getStringArrayExtra("selected_user_ids");
            groupIds = returnIntent.getStringArrayExtra("selected_group_ids");
        } else {
            userIds = null;
            groupIds = null;
        }

        addMembers(userIds, groupIds);
    }

    public final void showAddMembersActivity(@NonNull Activity activity) {

        //Convert member list to arrays
        String[] users = getStringArray(mUsers);
        String[] groups = getStringArray(mGroups);

        // Let the user modify if they like
        Intent intent = BuzzPeopleSearchActivity.Companion.newIntent(activity, users, groups, null,
                false, true, false);
        mEditPeopleListLauncher.launch(intent);
    }

    public final void showAddMembersActivityForTopic(@NonNull Activity activity, TopicConfig topicConfig) {
        //Convert member list to arrays
        String[] users = getStringArray(mUsers);
        String[] groups = getStringArray(mGroups);

        // Let the user modify if they like
        Intent intent = BuzzPeopleSearchActivity.Companion.newIntent(activity, users, groups, topicConfig,
                false, true, false);
        mEditPeopleListLauncher.launch(intent);
    }

}
