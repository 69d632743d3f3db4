/*
 * Declares the group_members table, which pairs a group ID with a user ID in two TEXT columns;
 * GroupMemberRecord implements this interface to read rows from a cursor and to build
 * ContentValues.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.UserContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface GroupMember extends ProviGenBaseContract {

  String TABLE_NAME = "group_members";

  @ContentUri
  Uri CONTENT_URI = Uri.parse("content://" + UserContentProvider.AUTHORITY + "/group_members");

  @Column("TEXT")
  String GROUP_ID = "groupId";

  @Column("TEXT")
  String USER_ID = "userId";

  String groupId();

  String userId();
}
