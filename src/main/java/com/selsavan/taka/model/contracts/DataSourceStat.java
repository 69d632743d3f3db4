/*
 * Describes one access entry in "datasource_stats", which gives an entity's access level on a data
 * source and is served by the card content provider. USER and GROUP are plain string constants
 * with no column.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface DataSourceStat extends ProviGenBaseContract {

	String TABLE_NAME = "datasource_stats";

	String USER = "USER";
	String GROUP = "GROUP";

	@ContentUri
	Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);

	@Column("TEXT")
	String ENTITY_ID = "entityId";

	@Column("TEXT")
	String ENTITY_NAME = "entityName";

	@Column("TEXT")
	String ENTITY_TYPE = "entityType";

	@Column("TEXT")
	String DATASOURCE_ID = "dataSourceId";

	@Column("TEXT")
	String ACCESS_LEVEL = "accessLevel";


	/**
	 * The JSON keys id, name and type fill these three fields, while the table columns keep the
	 * entity prefix (entityId, entityName, entityType).
	 */
	@GsonName("id")
	String entityId();

	@GsonName("name")
	String entityName();

	@GsonName("type")
	String entityType();

	String dataSourceId();

	String accessLevel();

}
