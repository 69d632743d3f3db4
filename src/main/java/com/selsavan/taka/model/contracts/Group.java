/*
 * Declares the schema of the groups table, which the user content provider serves at CONTENT_URI:
 * each constant annotated with @Column names a column and gives its SQL type, and each accessor
 * method names a field that a @Record implementation reads from a cursor or from JSON.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.UserContentProvider;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Projection;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Group extends ProviGenBaseContract {

  String TABLE_NAME = "groups";

  @ContentUri
  Uri CONTENT_URI = Uri.parse("content://" + UserContentProvider.AUTHORITY + "/groups");

  @Column("TEXT")
  String ID = "id";

  @Column("TEXT")
  String NAME = "name";

  @Column("TEXT")
  String TYPE = "type";

  @Column("INTEGER")
  String DEFAULT = "isDefault";

  @Column("TEXT")
  String DESCRIPTION = "description";

  @Column("TEXT")
  String IS_CURRENT_USER_OWNER = "isCurrentUserOwner";

  @Column("INTEGER")
  String ACTIVE = "active";

  @Column("TEXT")
  String DYNAMIC_RULES = "rules";

  @Column("INTEGER")
  String MEMBER_COUNT = "memberCount";

  @GsonName("groupId")
  @ExcludeFromTable
  String groupId();

  @GsonName("groupType")
  @ExcludeFromTable
  String groupType();

  String id();

  String name();

  String type();

  @GsonName("default")
  @Projection(DEFAULT)
  Boolean isDefault();

  String description();

  Boolean isCurrentUserOwner();

  Boolean active();

  Integer memberCount();

  @GsonName("userIds")
  @ExcludeFromTable
  String[] memberIds();

  String rules();
}
