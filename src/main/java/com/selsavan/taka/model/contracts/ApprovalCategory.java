/*
 * Declares the approval_categories table for the content provider: column names with their SQL
 * types, its content URI under ApprovalContentProvider's authority, and the record accessors,
 * where categoryId is read from the JSON key "id".
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.ApprovalContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface ApprovalCategory extends ProviGenBaseContract {

  String TABLE_NAME = "approval_categories";
  @ContentUri
  Uri CONTENT_URI = Uri.parse("content://" + ApprovalContentProvider.AUTHORITY + "/approval_categories");

  @Column("TEXT")
  String CATEGORY_ID = "categoryId";

  @Column("TEXT")
  String NAME = "name";

  @Column("TEXT")
  String VIEW_TYPE = "viewType";

  /**
   * No Column annotation, so this constant is not a table column.
   */
  String VIEW_TYPE_TEMPLATES = "templates";

  @Column("INTEGER")
  String COUNT = "count";

  @GsonName("id")
  String categoryId();

  String name();

  String viewType();

  Integer count();
}
