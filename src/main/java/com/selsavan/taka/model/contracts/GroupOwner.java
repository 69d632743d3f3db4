/*
 * Declares the group_owners table, which links a group to an owner and stores a type and an
 * integer sort order, using the same column constants and accessor methods as the other contracts.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.UserContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface GroupOwner extends ProviGenBaseContract {

  String TABLE_NAME = "group_owners";

  @ContentUri
  Uri CONTENT_URI = Uri.parse("content://" + UserContentProvider.AUTHORITY + "/group_owners");

  @Column("TEXT")
  String GROUP_ID = "groupId";

  @Column("TEXT")
  String OWNER_ID = "ownerId";

  @Column("TEXT")
  String TYPE = "type";

  @Column("INTEGER")
  String SORT_ORDER = "sortOrder";

  String OWNER_GROUP = "GROUP";

  String groupId();

  /**
   * The owner ID comes from the JSON key id but is stored in the ownerId column.
   */
  @GsonName("id")
  String ownerId();

  String type();

  Integer sortOrder();
}
