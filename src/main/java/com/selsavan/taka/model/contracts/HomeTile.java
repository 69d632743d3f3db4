/*
 * Declares the home_tiles table contract: column-name constants tagged with SQLite types for the
 * ProviGen library, the table's content URI, and record accessors. The Gson names on three
 * accessors map the JSON keys id, type and title to tileId, tileType and tileTitle.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.PageContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface HomeTile extends ProviGenBaseContract {

  String TABLE_NAME = "home_tiles";

  /**
   * The stored column name is tileSortOrder, which matches the accessor name rather than the
   * constant's name.
   */
  @Column("INTEGER")
  String SORT_ORDER = "tileSortOrder";

  @Column("TEXT")
  String TILE_INSTANCE_ID = "tileInstanceId";

  @Column("TEXT")
  String BACKGROUND_COLOR = "backgroundColor";

  @Column("TEXT")
  String ICON_URL = "iconUrl";

  /**
   * Declared as an INTEGER column, while the openInAdvancedMode accessor returns Boolean.
   */
  @Column("INTEGER")
  String OPEN_IN_ADVANCED_MODE = "openInAdvancedMode";

  /**
   * Built from the provider authority plus "/home_tiles", so renaming TABLE_NAME also changes this
   * URI.
   */
  @ContentUri
  Uri CONTENT_URI = ContractUtils.buildUri(new StringBuilder("content://"), PageContentProvider.AUTHORITY, "/" + TABLE_NAME);

  @Column("TEXT")
  String TILE_ID = "tileId";

  @Column("TEXT")
  String TILE_TYPE = "tileType";

  @Column("TEXT")
  String TILE_TITLE = "tileTitle";

  /**
   * The identifier for the HomeTile
   */
  @GsonName("id")
  String tileId();

  /**
   * The type of the HomeTile
   */
  @GsonName("type")
  String tileType();

  /**
   * The title of the HomeTile
   */
  @GsonName("title")
  String tileTitle();

  Integer tileSortOrder();

  String tileInstanceId();

  String backgroundColor();

  String iconUrl();

  Boolean openInAdvancedMode();

}
