/*
 * Describes a data source stored in the "data_source" table behind the card content provider, and
 * the JSON it is parsed from. Column constants name SQLite columns and their types, and the
 * accessor methods are the record's fields. Members marked @ExcludeFromTable, such as cardInfo,
 * owner, dataProvider, columns and state, come from JSON only. Their nested objects bind to the
 * Owner, CardInfo and DataProvider classes, where @SerializedName maps JSON keys to m-prefixed
 * fields. The constant groups list string values for phase, status and transport type.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.google.gson.annotations.SerializedName;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Projection;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface DataSource extends ProviGenBaseContract, com.selsavan.taka.model.contracts.Certifiable {

	String TABLE_NAME = "data_source";

	@ContentUri
	Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);


	/**
	 * Filled from the JSON key "id" but projected from the dataId column that DATA_ID declares.
	 */
	@GsonName("id")
	@Projection("dataId")
	String dataId();

	@Column("TEXT")
	public String CLOUD_NAME = "cloudName";

	public String cloudName();

	@ExcludeFromTable
	@GsonName("cardInfo")
	CardInfo cardInfo();

	public String OWNER = "owner";

	@Column("TEXT")
	public String OWNER_ID = "ownerId";

	String ownerId();

	@Column("TEXT")
	public String OWNER_DISPLAY_NAME = "ownerDisplayName";

	String ownerDisplayName();

	@Column("TEXT")
	public String PHASE = "phase";

	String phase();

	// Values for Phase
	public String PHASE_CANCELED = "CANCELED";
	public String PHASE_COMPLETE = "COMPLETE";
	public String PHASE_COMPLETE_WITH_FAILURE = "COMPLETE_WITH_FAILURE";
	public String PHASE_DATASTORE = "DATASTORE";
	public String PHASE_IMPORT = "IMPORT";
	public String PHASE_INDEX = "INDEX";
	public String PHASE_INIT = "INIT";
	public String PHASE_QUEUE = "QUEUE";

	@ExcludeFromTable
	@GsonName("state")
	String state();

	@Column("TEXT")
	public String STATUS = "status";

	String status();

	// Values for Status
	public String STATUS_ERROR = "ERROR";
	public String STATUS_INACTIVE = "INACTIVE";
	public String STATUS_INACTIVE_SCHEDULE = "INACTIVE_SCHEDULE";
	public String STATUS_INVALID = "INVALID";
	public String STATUS_OUTDATED = "OUTDATED";
	/**
	 * Unlike the other status values this one is lower case, so a case-sensitive comparison must
	 * use this constant as written.
	 */
	public String STATUS_SUCCESS = "success";
	public String STATUS_VALID = "VALID";

	@Column("TEXT")
	public String DATA_ID = "dataId";

	@Column("TEXT")
	public String NAME ="name";

	String name();


	@ExcludeFromTable
	@GsonName("owner")
	Owner owner();

	@Column("TEXT")
	public String DESCRIPTION = "description";

	String description();


	@ExcludeFromTable
	@GsonName("dataProvider")
	public DataProvider dataProvider();

	@Column("TEXT")
	public String DATA_PROVIDER_NAME = "dataProviderName";

	String dataProviderName();

	@Column("TEXT")
	public String DATA_PROVIDER_TYPE = "dataProviderType";

	String dataProviderType();


	/**
	 * The column list comes from JSON only; the table keeps just the separate columnCount value.
	 */
	@ExcludeFromTable
	@GsonName("columns")
	public TableColumnRecord.Adapter columns();

	@Column("INTEGER")
	public String COLUMN_COUNT = "columnCount";

	Long columnCount();


	@Column("INTEGER")
	public String COLLABORATOR_COUNT= "collaboratorCount";

	/**
	 * The JSON key "userCount" fills this field, while the table stores it under
	 * collaboratorCount.
	 */
	@GsonName("userCount")
	Long collaboratorCount();

	@Column("INTEGER")
	public String CARD_COUNT= "cardCount";

	Long cardCount();


	@Column("INTEGER")
	public String DATAFLOW_COUNT = "dataFlowCount";

	/**
	 * The JSON key and the column name share the string "dataFlowCount", though the constant is
	 * named DATAFLOW_COUNT.
	 */
	@GsonName("dataFlowCount")
	Long dataFlowCount();

	@Column("INTEGER")
	public String ALERT_COUNT = "alertCount";

	Long alertCount();

	@Column("INTEGER")
	public String CREATED = "created";

	Long created();

	@Column("INTEGER")
	public String ROW_COUNT = "rowCount";

	Long rowCount();

	@Column("INTEGER")
	public String UPDATE_FREQUENCY = "updateFrequency";

	Long updateFrequency();

	@Column("INTEGER")
	public String LAST_UPDATED = "lastUpdated";

	Long lastUpdated();

	@Column("TEXT")
	public String TRANSPORT_TYPE = "transportType";

	String transportType();

	// Values for transport
	public String TRANSPORT_TYPE_CONNECTOR = "CONNECTOR";
	public String TRANSPORT_TYPE_DATAFLOW = "DATAFLOW";
	
	@Column("INTEGER")
	public String LAST_TOUCHED = "lastTouched";

	Long lastTouched();

	@Column("TEXT")
	public String TYPE = "type";

	String type();

	@Column("TEXT")
	public String PERMISSIONS = "permissions";

	String permissions();

	@Column("TEXT")
	public String VALID_CONFIGURATION = "validConfiguration";

	String validConfiguration();

	@Column("TEXT")
	public String VALID_ACCOUNT = "validAccount";

	String validAccount();

	@Column("INTEGER")
	public String IS_MANUALLY_UPDATING = "isManuallyUpdating";

	/**
	 * Stored in an INTEGER column and exposed as a boxed Boolean, so it can be null when no value
	 * is present.
	 */
	Boolean isManuallyUpdating();

	@Column("INTEGER")
	public String STREAM_ID = "streamId";

	Long streamId();

	/**
	 * This type is separate from com.selsavan.taka.model.Owner. The JSON field "name" fills the
	 * display name.
	 */
	final class Owner {
		@SerializedName("name")
		String mDisplayName;

		public final String getDisplayName() {
			return mDisplayName;
		}

		public final String getId() {
			return mId;
		}

		@SerializedName("id")
		String mId;

		public final void setDisplayName(String displayName) {
			mDisplayName = displayName;
		}

		public final void setId(String id) {
			mId = id;
		}
	}

	/**
	 * Holds the counts from the nested cardInfo JSON object. Both fields are boxed Long, so either
	 * stays null when its key is missing.
	 */
	final class CardInfo {

		@SerializedName("cardCount")
		Long mCardCount;

		@SerializedName("cardViewCount")
		Long mCardViewCount;

		public final Long getCardCount() {
			return mCardCount;
		}

		public final Long getCardViewCount() {
			return mCardViewCount;
		}

		public final void setCardCount(Long cardCount) {
			mCardCount = cardCount;
		}

		public final void setCardViewCount(Long cardViewCount) {
			mCardViewCount = cardViewCount;
		}
	}

	/**
	 * The name is set only by this constructor or by JSON binding; no setter exists, so it does
	 * not change afterwards through this class.
	 */
	final class DataProvider {
		public DataProvider(String name) {
			mName = name;
		}

		@SerializedName("name")
		String mName;


		public final String getName() {
			return mName;
		}
	}
}
