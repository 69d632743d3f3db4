/*
 * Describes a row in "data_app_subscription" that pairs a data app id with a user id, reached
 * through the page content provider's URI. USER and GROUP are plain string values with no column
 * of their own.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.PageContentProvider;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface DataAppSubscription extends ProviGenBaseContract {

	String TABLE_NAME = "data_app_subscription";

	String USER = "USER";
	String GROUP = "GROUP";

	@ContentUri
	Uri CONTENT_URI = Uri.parse("content://" + PageContentProvider.AUTHORITY + "/" + TABLE_NAME);

	@Column("TEXT")
	String DATA_APP_ID = "dataAppId";

	@Column("TEXT")
	String USER_ID = "userId";

	String userId();

	String dataAppId();
}
