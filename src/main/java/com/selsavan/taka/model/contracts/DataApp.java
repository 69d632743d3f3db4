/*
 * Declares the schema and record shape of a data app kept in the "data_apps" table behind the page
 * content provider. Constants annotated with @Column name the table columns and their SQLite
 * types. The accessor methods are the fields of the @Record type. Members marked @ExcludeFromTable
 * are read from JSON under their @GsonName keys and get no column. The JSON_FIELD_ constants carry
 * no column annotation and serve only as plain keys.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.PageContentProvider;
import com.selsavan.taka.model.DataAppNavigation;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.PersistSettings;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface DataApp extends ProviGenBaseContract {

	String TABLE_NAME = "data_apps";

	String JSON_FIELD_NAVIGATION = "navigation";
	String JSON_FIELD_BACKGROUND_COLOR = "backgroundColor";
	String JSON_FIELD_FONT_COLOR = "fontColor";
	String JSON_FIELD_STYLE = "theme";

	/**
	 * The URI joins the provider authority with the table name, so requests for this table go
	 * through PageContentProvider.
	 */
	@ContentUri
	Uri CONTENT_URI = Uri.parse("content://" + PageContentProvider.AUTHORITY + "/" + TABLE_NAME);

	@Column("INTEGER")
	String IS_FAVORITE = "isFavorite";

	@Column("TEXT")
	String DATA_APP_ID = "dataAppId";

	@Column("TEXT")
	String DESCRIPTION = "description";

	@Column("TEXT")
	String STYLE_JSON = "styleJson";

	@Column("TEXT")
	String TITLE = "title";

	@Column("INTEGER")
	String LANDING_VIEW_ID = "landingViewId";


	@Column("INTEGER")
	String SHOW_NAVIGATION = "showNavigation";
	Boolean showNavigation();

	@Column("INTEGER")
	String LOCKED = "locked";
	public Boolean locked();

	@Column("INTEGER")
	String ENABLED = "enabled";
	public Boolean enabled();

	@Column("INTEGER")
	String CAN_EDIT = "canEdit";
	public Boolean canEdit();

	@Column("INTEGER")
	String IS_OWNER = "isOwner";
	public Boolean isOwner();

	@Column("INTEGER")
	String ICON_DATA_FILE_ID = "iconDataFileId";

	@Column("INTEGER")
	String LAST_UPDATED = "lastUpdated";

	/**
	 * These two column names are the same strings as JSON_FIELD_BACKGROUND_COLOR and
	 * JSON_FIELD_FONT_COLOR, and as the accessor names backgroundColor() and fontColor().
	 */
	@Column("TEXT")
	String NAV_BACKGROUND_COLOR = "backgroundColor";

	@Column("TEXT")
	String NAV_FONT_COLOR = "fontColor";

	@ExcludeFromTable
	@GsonName("navigations")
	DataAppNavigation[] navigations();

	@ExcludeFromTable
	@GsonName("owners")
	Owner[] owners();

	@ExcludeFromTable
	@GsonName("persistSettings")
	PersistSettings persistSettings();

	String title();

	String dataAppId();

	String description();

	String backgroundColor();

	String fontColor();

	Long iconDataFileId();

	Long landingViewId();

	String styleJson();

	Long lastUpdated();

	Boolean isFavorite();
}
