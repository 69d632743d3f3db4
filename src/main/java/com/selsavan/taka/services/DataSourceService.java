/*
 * Wraps the server's data source endpoints and mirrors what they return into the app's content
 * provider tables: cards, data source rows, table columns, permission stats and dynamic table
 * rows. Almost every request is enqueued through Retrofit, and its callback then builds
 * ContentProviderOperation batches or ContentValues and hands them to save helpers from the
 * superclass before reporting to an optional caller callback. Several loaders first ask
 * returnIfCacheEnforced about a key made from a per-method prefix plus an id, and return silently
 * when it says so. The encrypted-table flow first checks ownership with
 * checkUserAccessToDecryptCard, then decryptDataSource sends a hashed password and builds a
 * SumoTableDecrypter from the reply. loadColumnValues is the only blocking call; the injected API
 * and Context must be set before any request method runs.
 */
package com.selsavan.taka.services;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.domoutils.Action1;
import com.selsavan.domoutils.extensions.ActivityExtensions;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.data.CardContentProvider;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.DataSourceShareEntity;
import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.model.NetworkObserver;
import com.selsavan.taka.model.contracts.Card;
import com.selsavan.taka.model.contracts.CardRecord;
import com.selsavan.taka.model.contracts.DataSource;
import com.selsavan.taka.model.contracts.DataSourceRecord;
import com.selsavan.taka.model.contracts.DataSourceStat;
import com.selsavan.taka.model.contracts.DataSourceStatRecord;
import com.selsavan.taka.model.contracts.DynamicTable;
import com.selsavan.taka.model.contracts.TableColumn;
import com.selsavan.taka.model.contracts.TableColumnRecord;
import com.selsavan.taka.model.networkrequest.DataSourceRunRequest;
import com.selsavan.taka.model.networkrequest.DataSourceSearchRequest;
import com.selsavan.taka.model.networkrequest.EncryptionAudit;
import com.selsavan.taka.model.networkresponse.DataSourcePermissionResponse;
import com.selsavan.taka.model.networkresponse.DataSourceSearchResponse;
import com.selsavan.taka.model.networkresponse.DecryptedDataSourceResponse;
import com.selsavan.taka.model.networkresponse.DecryptionOwnerResponse;
import com.selsavan.taka.model.networkresponse.SchemaTableHeaderResponse;
import com.selsavan.taka.model.networkresponse.TableDataGrid;
import com.selsavan.taka.model.networkresponse.TableHeader;
import com.selsavan.taka.model.networkresponse.ValuesResponse;
import com.selsavan.taka.model.sumotable.SumoTableDecrypter;
import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.RetrofitError;
import com.selsavan.taka.util.FilterUtils;
import com.selsavan.taka.util.PageUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Service whose helpers returnIfCacheEnforced, saveUpdateCurrentThread, saveUpdateInBackground,
 * saveOperationsInBackground, submitContentProviderOperations, executeInBackground and
 * getSubscriptionSaveOperation come from SubscriptionAwareService, since none is declared in this
 * class. Its only state is the two injected fields; each call passes its own ids and callbacks
 * through the anonymous Retrofit callbacks.
 */
@Instrumented
public final class DataSourceService extends SubscriptionAwareService {

    /**
     * Prefixed onto some log messages; others spell out "DataSourceService" inline.
     */
    private static final String TAG = "DataSourceService";

    // Cache keys
    private static final String CACHE_KEY_LOAD_DATA_SOURCE = "DataSourceService_loadDataSource";
    /**
     * Each key is joined with an id before use, so the cache check is per data source, e.g.
     * CACHE_KEY_LOAD_DATA_SOURCE + "abc" gives "DataSourceService_loadDataSourceabc".
     * searchDataSources also uses CACHE_KEY_LOAD_DATA_SOURCE, joined with the request's hashCode
     * instead of an id.
     */
    private static final String CACHE_KEY_LOAD_DATA_SOURCE_BULK = "DataSourceService_loadDataSourceBulk";
    private static final String CACHE_KEY_LOAD_DATA_SOURCE_CARDS = "DataSourceService_loadDataSourceCards";
    private static final String CACHE_KEY_LOAD_SUPER_TABLE_COLUMNS = "DataSourceService_loadSuperTableColumns";
    private static final String CACHE_KEY_LOAD_DATA_SOURCE_ACCESS = "DataSourceService_loadDataSourceAccess";

    /**
     * Field injected after construction; every request method reads it, so injection has to happen
     * before any of them is called.
     */
    @Inject
    Api.DataSource mDataSourceApi;
    /**
     * Gives the ContentResolver for column names, table grid rows and search results;
     * runDataSource and stopStream take their resolver from DomoApplication.get() instead.
     */
    @Inject
    Context mContext;

    /**
     * Passes 0 to the superclass constructor.
     */
    public DataSourceService() {
        super(0);
    }

    /**
     * The int argument is not read; both constructors pass the same 0 to the superclass.
     */
    public DataSourceService(int ignored) {
        super(0);
    }

    /**
     * Load all {@link Card} records belonging to this DataSource
     */
    public void loadDataSourceCards(final String dataSourceId, final boolean cacheEnforced, @Nullable final Action1<Card[]> callback) {
        // Same load with the stream flag set to false.
        loadDataSourceCards(dataSourceId, false, cacheEnforced, callback);
    }

    /**
     * Fetches the cards of one data source, saves each card along with a subscription operation,
     * and then hands the array to the callback. The callback runs only on a successful response
     * with a non-null body. On an HTTP error or a transport failure, the method logs and never
     * calls back.
     */
    public void loadDataSourceCards(final String dataSourceId, boolean stream, final boolean cacheEnforced, @Nullable final Action1<Card[]> callback) {
        // When the cache check reports true, no request is made and the callback is not run.
        if (returnIfCacheEnforced(cacheEnforced, CACHE_KEY_LOAD_DATA_SOURCE_CARDS + dataSourceId)) {
            return;
        }

        // The stream flag goes straight into the request; the one-argument overload always sends
        // false here.
        Call<CardRecord.Adapter[]> requestDataSourceCards = mDataSourceApi.requestDataSourceCards(dataSourceId, stream);

        requestDataSourceCards.enqueue(new Callback<CardRecord.Adapter[]>() {
            @Override
            public final void onResponse(Call<CardRecord.Adapter[]> call, Response<CardRecord.Adapter[]> response) {
                if (response.isSuccessful()) {
                    CardRecord.Adapter[] cardRecords = response.body();
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                    if (cardRecords != null) {
                        for (CardRecord.Adapter cardRecord : cardRecords) {
                            // Each card adds two operations, its subscription link to dataSourceId
                            // and then its own save keyed on "id". All of them gather in the one
                            // list, so nothing is written inside the loop.
                            getSubscriptionSaveOperation(dataSourceId, cardRecord.id(), operations);
                            saveUpdateCurrentThread("id", cardRecord, Card.CONTENT_URI, CardContentProvider.AUTHORITY, null, null, operations);
                        }
                        // One submit after the loop writes all cards as a single batch, and the
                        // callback runs only after this call returns.
                        submitContentProviderOperations(CardContentProvider.AUTHORITY, operations);

                        if (callback != null) {
                            callback.run(cardRecords);
                        }
                    }
                } else {
                    // Only logs; a caller waiting on the callback gets nothing on this path or on
                    // onFailure.
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), TAG + " Failed to load cards for dataSource : " + dataSourceId);
                }
            }

            @Override
            public final void onFailure(Call<CardRecord.Adapter[]> call, Throwable error) {
                Timber.wtf(error, TAG + " Failed loadDataSource : " + dataSourceId);
            }
        });
    }

    /**
     * Returns the SHA-256 digest of the password's bytes, taken with the platform default charset,
     * as lowercase hex. A 32-byte digest becomes 64 characters.
     */
    private String SHA256(String password) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hash = digest.digest(password.getBytes());
        return bytesToHexString(hash);
    }

    /**
     * Two hex characters per byte, e.g. bytes {10, -1} become "0aff".
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255: -1 becomes 255 and so "ff", not
            // the sign-extended "ffffffff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            // Values below 16 give a single digit (10 → "a"), so a leading '0' keeps each byte at
            // two characters.
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Serializes the filters to a JSON array string for the request's filter argument. Returns
     * null for a null or empty array, so in that case no filter string is sent.
     */
    private String filterArrayToJsonString(final ColumnFilter[] filters) {
        if (filters == null || filters.length == 0) {
            return null;
        }

        // Uses the application's Gson with its registered type adapters, so ColumnFilter
        // serializes the way those adapters define.
        Gson columnFilterGson = DomoApplication.getGsonWithTypeAdapters();

        // Any non-null Gson passes the instanceof test, so serialization goes through
        // GsonInstrumentation.toJson.
        return columnFilterGson instanceof Gson ?
                GsonInstrumentation.toJson(columnFilterGson, filters) :
                columnFilterGson.toJson(filters);
    }

    /**
     * Reports true only when one of the returned decryption owners has an ownerId equal to
     * currentUserId. A null body, an empty list, no match, an HTTP error and a transport failure
     * all report false, so each call runs the callback exactly once.
     */
    public void checkUserAccessToDecryptCard(final String currentUserId, final String dataSourceId, final Action1<Boolean> hasRightsCallback) {
        Call<DecryptionOwnerResponse[]> decryptionOwnerRights = mDataSourceApi.requestDecryptionOwnerRights(dataSourceId);
        decryptionOwnerRights.enqueue(new Callback<DecryptionOwnerResponse[]>() {
            @Override
            public void onResponse(final Call<DecryptionOwnerResponse[]> call, final Response<DecryptionOwnerResponse[]> response) {
                if (response.isSuccessful()) {
                    DecryptionOwnerResponse[] responses = response.body();
                    if (responses != null) {
                        // Null entries in the owner array are skipped rather than compared.
                        for (final DecryptionOwnerResponse ownerResponse : responses) {
                            if (ownerResponse != null) {
                                if (TextUtils.equals(ownerResponse.getOwnerId(), currentUserId)) {
                                    // The return right after the first match stops the false
                                    // result below from also being sent.
                                    returnHasRights(true);
                                    return;
                                }
                            }
                        }
                    }
                    // Reached for a null body or when no owner matched.
                    returnHasRights(false);
                } else {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "Failed to fetch encrypted source owners");
                    returnHasRights(false);
                }
            }

            @Override
            public void onFailure(final Call<DecryptionOwnerResponse[]> call, final Throwable t) {
                Timber.wtf(t, "Failed to fetch encrypted source owners");
                returnHasRights(false);
            }

            // Guards the nullable callback so each branch can just call this once.
            private void returnHasRights(boolean hasRights) {
                if (hasRightsCallback != null) {
                    hasRightsCallback.run(hasRights);
                }
            }
        });
    }

    /**
     * Decrypts access to an encrypted data source. The password is hashed and sent to the server,
     * which returns salt, init vector, public key and algorithm, and these build a
     * SumoTableDecrypter passed to the callback. A null decrypter means failure, whether from
     * hashing, HTTP, transport or construction.
     */
    public void decryptDataSource(final String dataSourceId, final String password, final Action1<SumoTableDecrypter> privateKeyCallback) {
        final String hashedPw;
        // Only the hash is sent; the plain password stays local and is used again when the
        // decrypter is built.
        try { // Hash password before sending the request to the server.
            hashedPw = SHA256(password);
        } catch (Throwable t) {
            Timber.wtf(t, "Failed to decrypt table because there is no sha256 support");


            if(privateKeyCallback != null){
                privateKeyCallback.run(null);
            }

            return;
        }

        // Sends the hex hash, never the plain password.
        Call<DecryptedDataSourceResponse> sumoTablePublicKey = mDataSourceApi.decryptDataSource(dataSourceId, hashedPw);
        sumoTablePublicKey.enqueue(new Callback<DecryptedDataSourceResponse>() {
            @Override
            public final void onResponse(final Call<DecryptedDataSourceResponse> call, final Response<DecryptedDataSourceResponse> response) {
                if (response.isSuccessful()) {
                    // A null body makes the getters throw inside the try, so it ends up in the
                    // catch below like a bad password: null decrypter and a failed audit.
                    DecryptedDataSourceResponse body = response.body();
                    try {
                        // Built from the plain password together with the server's salt, IV,
                        // public key and algorithm name; a constructor exception takes the failure
                        // path.
                        SumoTableDecrypter crypter = new SumoTableDecrypter(password, body.getSalt(), body.getInitVector(),
                                body.getPublicKey(), body.getAlgorithm());
                        // The caller receives the decrypter before the success audit is sent, and
                        // the audit's outcome never reaches the caller.
                        returnKeyManager(crypter);
                        sendEncryptionAudit(dataSourceId, true);
                    } catch (Throwable t) {
                        // A null decrypter tells the caller that decryption failed
                        Timber.wtf(t, "Failed to decrypt because algorithm wasn't supported or password was bad!");
                        returnKeyManager(null);
                        sendEncryptionAudit(dataSourceId, false);
                    }
                } else {
                    // On an HTTP error the callback gets null and a failed audit is recorded.
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "Failed to fetch public key - ");
                    returnKeyManager(null);
                    sendEncryptionAudit(dataSourceId, false);
                }
            }

            @Override
            public void onFailure(final Call<DecryptedDataSourceResponse> call, final Throwable t) {
                // On a transport failure the callback gets null, but no audit request is sent on
                // this path.
                Timber.wtf(t, "Failed to fetch public key");
                returnKeyManager(null);
            }

            private void returnKeyManager(SumoTableDecrypter sumoTableDecrypter) {
                if (privateKeyCallback != null) {
                    privateKeyCallback.run(sumoTableDecrypter);
                }
            }

            // Posts an EncryptionAudit with the data source id and outcome. Its response and
            // failure handlers are empty, so the audit result has no effect on anything.
            private void sendEncryptionAudit(final String dataSourceId, final boolean isSuccess) {
                EncryptionAudit request = new EncryptionAudit(dataSourceId, isSuccess);
                Call<ResponseBody> encryptionAudit = mDataSourceApi.sendEncryptionAudit(request);
                encryptionAudit.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(final Call<ResponseBody> call, final Throwable t) {

                    }
                });
            }
        });
    }


    /**
     * Passes the server's permission string to the callback as returned, null included. On an HTTP
     * error or a transport failure it only logs, and the callback is never run.
     */
    public void getCurrentUsersDataSourcePermission(final String dataSourceId, @Nullable final Action1<String> callback) {
        Call<String> call = mDataSourceApi.requestCurrentUserDataSourcePermissions(dataSourceId);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(final Call<String> call, final Response<String> response) {
                if (response.isSuccessful()) {
                    String accessLevel = response.body();
                    if (callback != null) {
                        callback.run(accessLevel);
                    }

                } else {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()),
                            "HTTP error getting the current user's datasource permissions for datasource: %s", dataSourceId);
                }
            }

            @Override
            public void onFailure(final Call<String> call, final Throwable t) {
                Timber.wtf(t, " Exception getting current user's datasource permissions for datasource: %s ", dataSourceId);
            }
        });
    }


    /**
     * Synchronous call: execute() blocks the calling thread until the response or an IOException
     * arrives. The filters are serialized to JSON, the values array of a successful response is
     * returned, and null comes back on a non-success response or an IOException.
     */
    public String[] loadColumnValues(final String pageId, String dataSourceId, String column, ColumnFilter[] filters, String searchTokens) {
        // Called for its effect on the filters array before serialization; its result is not used.
        FilterUtils.forceLegacyOperatorNameOnColumnFilter(filters);
        String filter = filterArrayToJsonString(filters);

        try {
            // pageId passes through PageUtils.validPageIdOrNull before the request, and the fourth
            // argument is always false.
            Response<ValuesResponse> execute = mDataSourceApi.requestColumnValues(PageUtils.validPageIdOrNull(pageId), dataSourceId, column, false, filter, searchTokens).execute();

            if (execute.isSuccessful()) {
                ValuesResponse body = execute.body();
                // On success the body is dereferenced directly; only IOException is caught here.
                return body.getValues();
            }
        } catch (IOException e) {
            Timber.wtf(e, TAG + " Failed loadColumnValues : " + dataSourceId);
        }


        // Reached for a non-success response or after an IOException.
        return null;
    }

    /**
     * Load the specified {@link DataSource} record
     */
    public void loadDataSource(final String dataSourceId, final boolean cacheEnforced, @Nullable final Action1<DataSource> callback) {

        // A true cache check skips the request, the save and the callback.
        if (returnIfCacheEnforced(cacheEnforced, CACHE_KEY_LOAD_DATA_SOURCE + dataSourceId)) {
            return;
        }

        mDataSourceApi.requestDataSource(dataSourceId).enqueue(new Callback<DataSourceRecord.Adapter>() {
            @Override
            public void onResponse(final Call<DataSourceRecord.Adapter> call, final Response<DataSourceRecord.Adapter> response) {
                if (response.isSuccessful()) {
                    DataSourceRecord.Adapter body = response.body();
                    if (body != null) {
                        // The row is saved before the callback runs, keyed on "dataId" through
                        // saveDataSourceRecord.
                        saveDataSourceRecord(body);
                        if (callback != null) {
                            callback.run(body);
                        }
                    }
                } else {
                    // HTTP errors and transport failures only log; the callback is not run.
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "DataSourceService Failed loadDataSource : " + dataSourceId);
                }
            }

            @Override
            public void onFailure(final Call<DataSourceRecord.Adapter> call, final Throwable t) {
                Timber.wtf(t, "DataSourceService Failed loadDataSource : " + dataSourceId);
            }
        });
    }

    /**
     * Load Column display names and indexes
     */
    public void loadDataSourceColumnNames(String dataSourceId, boolean cacheEnforced) {
        // Replaces the stored columns of one table with the server's column list and then notifies
        // observers of that table's dynamic-table URI. There is no callback; the content provider
        // is the only output.
        if (returnIfCacheEnforced(cacheEnforced, CACHE_KEY_LOAD_SUPER_TABLE_COLUMNS + dataSourceId)) {
            return;
        }
        mDataSourceApi.requestAllTableColumnsForDatasource(dataSourceId).enqueue(new Callback<SchemaTableHeaderResponse>() {
            @Override
            public void onResponse(final Call<SchemaTableHeaderResponse> call, final Response<SchemaTableHeaderResponse> response) {
                // A non-success response is neither logged nor acted on, so the stored columns
                // stay as they were.
                if (response.isSuccessful()) {
                    SchemaTableHeaderResponse schemaTableHeaderResponse = response.body();
                    if (schemaTableHeaderResponse != null) {
                        TableHeader[] columns = schemaTableHeaderResponse.getColumns();
                        if (columns != null) {

                            ArrayList<ContentProviderOperation> operations = new ArrayList<>(columns.length);
                            // The delete goes first in the same batch, so the old columns for this
                            // tableName are removed before the new ones are inserted and a reload
                            // does not leave duplicates.
                            operations.add(ContentProviderOperation.newDelete(TableColumn.CONTENT_URI)
                                    .withSelection("tableName=?", new String[]{dataSourceId})
                                    .build());

                            // Counts only the non-null headers, so sort orders have no gaps:
                            // headers [A, null, B] give A order 0 and B order 1.
                            int sortIndex = 0;
                            for (int i = 0; i < columns.length; i++) {
                                TableHeader column = columns[i];

                                if (column != null) {
                                    // The calculation, aggregation, grouping and encryption flags
                                    // are all set to false for every column; the type comes from
                                    // mapping the header's schema data type.
                                    TableColumnRecord.Adapter record = new TableColumnRecord.Adapter.Builder()
                                            .displayName(column.getName())
                                            .alias(column.getAlias())
                                            .grouped(false)
                                            .isCalculation(false)
                                            .isAggregatable(false)
                                            .isEncrypted(false)
                                            .name(column.getColumnName())
                                            .tableName(dataSourceId)
                                            .type(SchemaTableHeaderResponse.Companion.tableColumnTypeFromSchemaType(column.getDataType()))
                                            .sortOrder(sortIndex)
                                            .value(column.getValue())
                                            .build();

                                    sortIndex += 1;

                                    ContentProviderOperation insertColumn = ContentProviderOperation.newInsert(TableColumn.CONTENT_URI)
                                            .withValues(record.getContentValues())
                                            .build();

                                    operations.add(insertColumn);
                                }
                            }

                            // The notifyChange runnable is handed to saveOperationsInBackground
                            // along with the batch instead of running here right away.
                            saveOperationsInBackground(CardContentProvider.AUTHORITY, operations, new Runnable() {
                                @Override
                                public void run() {
                                    // The URI is DynamicTable.CONTENT_URI with the data source id
                                    // appended, so observers of that one table are told to reload.
                                    mContext.getContentResolver().notifyChange(Uri.withAppendedPath(DynamicTable.CONTENT_URI, dataSourceId), null);
                                }
                            });
                        } else {
                            // No columns returned: remove the stored columns of this table
                            mContext.getContentResolver().delete(TableColumn.CONTENT_URI, "tableName=?", new String[]{dataSourceId});
                        }
                    } else {
                        // No columns returned: remove the stored columns of this table
                        mContext.getContentResolver().delete(TableColumn.CONTENT_URI, "tableName=?", new String[]{dataSourceId});
                    }
                }
            }

            @Override
            public void onFailure(final Call<SchemaTableHeaderResponse> call, final Throwable t) {
                // Only logs; no rows are changed on a transport failure.
                Timber.wtf(t, TAG + " Failed loadDataSourceColumnNames : " + dataSourceId);
            }
        });
    }

    /**
     * Load the DataSourceStat permissions for the given {@link DataSource}
     */
    public void loadDataSourcePermissions(final String dataSourceId, final boolean cacheEnforced, @Nullable final Action1<DataSourcePermissionResponse> callback) {
        // Replaces the stored permission rows for one data source with the server's list, updates
        // the data source's collaborator count when one is sent, and hands the response to the
        // callback. Errors only log.
        if (returnIfCacheEnforced(cacheEnforced, CACHE_KEY_LOAD_DATA_SOURCE_ACCESS + dataSourceId)) {
            return;
        }

        mDataSourceApi.requestDataSourcePermissions(dataSourceId).enqueue(new Callback<DataSourcePermissionResponse>() {
            @Override
            public void onResponse(final Call<DataSourcePermissionResponse> call, final Response<DataSourcePermissionResponse> response) {
                if (response.isSuccessful()) {
                    DataSourcePermissionResponse body = response.body();
                    if (body != null) {
                        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                        // The delete comes first in the batch, so the permissions end up as
                        // exactly the server's list for this dataSourceId.
                        operations.add(ContentProviderOperation.newDelete(DataSourceStat.CONTENT_URI)
                                .withSelection("dataSourceId=?", new String[]{dataSourceId})
                                .build());

                        DataSourceStatRecord.Adapter[] dataSourcePermissions = body.getDataSourcePermissions();
                        if (dataSourcePermissions != null) {
                            for (DataSourceStatRecord.Adapter permission : dataSourcePermissions) {
                                // Each permission has dataSourceId set on it before its content
                                // values are read, so the inserted rows match the delete selection
                                // above.
                                permission.setDataSourceId(dataSourceId);
                                Uri dataSourceUri = DataSourceStat.CONTENT_URI;
                                ContentProviderOperation save = ContentProviderOperation.newInsert(dataSourceUri)
                                        .withValues(permission.getContentValues())
                                        .build();
                                operations.add(save);
                            }
                        }

                        // collaboratorCount is updated only when a total is present; a null total
                        // leaves the stored count alone.
                        if (body.getTotalUserCount() != null) {
                            ContentProviderOperation update = ContentProviderOperation.newUpdate(DataSource.CONTENT_URI)
                                    .withValues(DataSourceRecord.contentValuesBuilder().collaboratorCount(body.getTotalUserCount()).build())
                                    .withSelection("dataId=?", new String[]{dataSourceId})
                                    .build();

                            operations.add(update);
                        }

                        saveOperationsInBackground(CardContentProvider.AUTHORITY, operations, null);

                        // The callback runs right after the batch is handed to
                        // saveOperationsInBackground, which was given no completion runnable.
                        if (callback != null) {
                            callback.run(body);
                        }
                    }
                } else {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "DataSourceService Failed loadDataSource : " + dataSourceId);
                }
            }

            @Override
            public void onFailure(final Call<DataSourcePermissionResponse> call, final Throwable t) {
                Timber.wtf(t, "DataSourceService Failed loadDataSource : " + dataSourceId);
            }

        });

    }

    /**
     * Load the DataSources for the provided list of ids
     */
    public void loadDataSourcesBulk(final List<String> couIds, final boolean cacheEnforced, @Nullable final Action1<List<DataSourceRecord.Adapter>> callback) {
        // The key is built from the list's toString, so order matters: ["a","b"] gives
        // "DataSourceService_loadDataSourceBulk[a, b]", and ["b","a"] gives a different key.
        if (returnIfCacheEnforced(cacheEnforced, CACHE_KEY_LOAD_DATA_SOURCE_BULK + couIds.toString())) {
            return;
        }


        mDataSourceApi.requestDataSourcesBulk(couIds).enqueue(new Callback<DataSourceSearchResponse>() {
            @Override
            public void onResponse(@NonNull final Call<DataSourceSearchResponse> call, @NonNull final Response<DataSourceSearchResponse> response) {
                if (response.isSuccessful()) {
                    DataSourceSearchResponse cardSearchResponse = response.body();
                    // A null body or a null list counts as no data: nothing is saved, and the
                    // callback gets null.
                    if (cardSearchResponse != null && cardSearchResponse.getDataSources() != null) {
                        List<DataSourceRecord.Adapter> dataSources = cardSearchResponse.getDataSources();
                        // Each data source is saved separately through saveDataSourceRecord, which
                        // nulls out cleared phase and certification columns.
                        for (DataSourceRecord.Adapter ds : dataSources) {
                            saveDataSourceRecord(ds);
                        }

                        if (callback != null) {
                            callback.run(cardSearchResponse.getDataSources());
                        }

                    } else if (callback != null) {
                        callback.run(null);
                    }
                } else {
                    // On an HTTP error, as on a transport failure below, the callback gets null,
                    // so the caller always receives one answer.
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "DataSourceService Failed loadDataSourcesBulk with ids: " + couIds.toString());
                    if (callback != null) {
                        callback.run(null);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull final Call<DataSourceSearchResponse> call, @NonNull final Throwable t) {
                Timber.wtf(t, "DataSourceService Failed loadDataSourcesBulk with ids: " + couIds);
                if (callback != null) {
                    callback.run(null);
                }
            }
        });
    }

    /**
     * Hands the response body to the callback whether or not the response succeeded, and
     * Retrofit's body() is null for an HTTP error. A transport failure only logs and never calls
     * back.
     */
    public void loadFilterGroups(String uniqueDataSourceId, final FilterGroupCallback callback) {
        Call<FilterGroup[]> filterGroupRequest = mDataSourceApi.requestFilterGroups(uniqueDataSourceId);
        filterGroupRequest.enqueue(new Callback<FilterGroup[]>() {
            @Override
            public void onResponse(final Call<FilterGroup[]> call, final Response<FilterGroup[]> response) {
                if (callback != null) {
                    callback.filterGroupsLoaded(response.body());
                }
            }

            @Override
            public void onFailure(final Call<FilterGroup[]> call, final Throwable t) {
                Timber.wtf(t, "Error loading filter groups for datasource");
            }
        });
    }

    /**
     * Fetches one page of grid rows (start and max go to the request) by gridId and bulk-inserts
     * them under uniqueDataSourceId. The observer gets start() and then exactly one of finish() or
     * error(). When the cache check returns early, the observer gets none of these calls.
     */
    public void loadTableDataGrid(String gridId, final String uniqueDataSourceId, int start, int max, final boolean cacheEnforced, final NetworkObserver onRequestCompleteCallback) {
        // The cache key prefix is spelled out here and is not one of the constants above.
        if (returnIfCacheEnforced(cacheEnforced, "CardService_loadSuperTable" + uniqueDataSourceId)) {
            return;
        }

        // start() comes before the request is enqueued, so the observer can show progress while
        // the request is running.
        if (onRequestCompleteCallback != null) {
            onRequestCompleteCallback.start();
        }


        Call<TableDataGrid> tableDataGridRequest = mDataSourceApi.requestDatasourceDatagrid(gridId, start, max);
        tableDataGridRequest.enqueue(new Callback<TableDataGrid>() {
            @Override
            public void onResponse(final Call<TableDataGrid> call, final Response<TableDataGrid> response) {
                if (response.isSuccessful()) {
                    TableDataGrid tableDataGrid = response.body();
                    ContentResolver contentResolver = mContext.getContentResolver();
                    // Any Throwable from building or inserting rows is caught, a null body
                    // included, so finish() below still runs after a failed save.
                    try {
                        ContentValues[] contentValues = tableDataGrid.getContentValues(uniqueDataSourceId);
                        // An empty page skips bulkInsert entirely.
                        if (contentValues.length > 0) {
                            contentResolver.bulkInsert(DynamicTable.CONTENT_URI, contentValues);
                        }
                    } catch (Throwable t) {
                        Timber.wtf(t, "failed to save loadTableDataEndOfDrill to db!");
                    }


                    if (onRequestCompleteCallback != null) {
                        onRequestCompleteCallback.finish();
                    }
                } else {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "DataSourceService Failed loadTableDataGrid : " + uniqueDataSourceId);
                    if (onRequestCompleteCallback != null) {
                        onRequestCompleteCallback.error();
                    }
                }
            }

            @Override
            public void onFailure(final Call<TableDataGrid> call, final Throwable t) {
                Timber.wtf(t, "DataSourceService Failed loadTableDataGrid : " + uniqueDataSourceId);

                if (onRequestCompleteCallback != null) {
                    onRequestCompleteCallback.error();
                }
            }
        });
    }

    /**
     * Asks the server to run the data source with an empty DataSourceRunRequest, keyed by the
     * template id. A successful response does nothing more. A non-success response is passed into
     * onFailure with a null throwable, so both failure kinds share one path.
     */
    public void runDataSource(final Activity activity, final Long templateId, final String dataSourceId) {
        Call<ResponseBody> runCall =
                mDataSourceApi.runDataSource(templateId.toString(), new DataSourceRunRequest());

        runCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, null);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, @Nullable Throwable t) {
                // The snackbar is shown only while the activity is not gone, since it needs the
                // activity's content view.
                if (!ActivityExtensions.isGone(activity)) {
                    Snackbar.make(activity.findViewById(android.R.id.content),
                            activity.getString(R.string.dataset_failed_to_run),
                            Snackbar.LENGTH_LONG).show();
                }

                // Clears isManuallyUpdating on the DataSource row whose dataId matches; when
                // dataSourceId is null, only the snackbar is shown.
                if (dataSourceId != null) {
                    // Tell the App UI that the card should no longer be "waiting to sync"
                    DomoApplication.get().getContentResolver().update(DataSource.CONTENT_URI,
                            DataSourceRecord.contentValuesBuilder().isManuallyUpdating(false).build(),
                            "dataId=?", new String[]{dataSourceId});
                }
            }
        });
    }

    /**
     * Saves or updates a data source row keyed on "dataId". The lambda adds explicit nulls for
     * fields the server left empty, so an update overwrites the old values; a column left out of
     * ContentValues would keep its old value.
     */
    public void saveDataSourceRecord(DataSourceRecord.Adapter ds) {
        saveUpdateInBackground("dataId", ds, DataSource.CONTENT_URI, CardContentProvider.AUTHORITY, null, (contentValues) -> {
            // A null phase becomes an explicit null for the "phase" column.
            if (ds.phase() == null) {
                contentValues.put("phase", (String) null);
            }

            // With no certification, all seven certification columns are set to null together, so
            // no part of an old certification remains.
            if (ds.certification() == null) {
                contentValues.put("certifiedState", (String) null);
                contentValues.put("certificationRequestId", (String) null);
                contentValues.put("certificationLastUpdated", (Long) null);
                contentValues.put("certificationUserId", (String) null);
                contentValues.put("certificationProcessName", (String) null);
                contentValues.put("certificationProcessType", (String) null);
                contentValues.put("certificationAdminCertified", (Boolean) null);
            }
        }, null);
    }

    /**
     * Callback for loadFilterGroups; it can receive null when the response carried no body.
     */
    public interface FilterGroupCallback {
        void filterGroupsLoaded(FilterGroup[] filterGroups);
    }

    /**
     * Runs a data source search, bulk-inserts the results into the DataSource table off the main
     * thread, and then returns the whole response. The callback gets null on an HTTP error or a
     * transport failure.
     */
    public void searchDataSources(DataSourceSearchRequest request, boolean cacheEnforced, @Nullable Action1<DataSourceSearchResponse> callback) {
        if (returnIfCacheEnforced(cacheEnforced, CACHE_KEY_LOAD_DATA_SOURCE + request.hashCode())) {
            return;
        }


        mDataSourceApi.searchDataSources(request).enqueue(new Callback<DataSourceSearchResponse>() {

            @Override
            public void onResponse(@NonNull final Call<DataSourceSearchResponse> call, @NonNull final Response<DataSourceSearchResponse> response) {

                if (response.isSuccessful()) {
                    DataSourceSearchResponse body = response.body();
                    // A successful response with a null body does nothing: no save and no
                    // callback.
                    if (body != null) {
                        // Parse and store the results off the main thread
                        executeInBackground(() -> handleSearchResponse(body, callback), null);
                    }
                } else {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "DataSourceService Failed searchDataSources");
                    if (callback != null) {
                        callback.run(null);
                    }
                }

            }

            @Override
            public void onFailure(@NonNull final Call<DataSourceSearchResponse> call, @NonNull final Throwable t) {
                Timber.wtf(t, "DataSourceService Failed searchDataSources");
                if (callback != null) {
                    callback.run(null);
                }
            }

            // Runs inside the background task, so the callback below runs there too and not on the
            // Retrofit callback thread. The callback gets the body even when its list is empty and
            // nothing was inserted.
            private void handleSearchResponse(DataSourceSearchResponse body, Action1<DataSourceSearchResponse> callback) {
                if (body != null && body.getDataSources() != null) {

                    List<DataSourceRecord.Adapter> dataSources = body.getDataSources();
                    if (dataSources != null && dataSources.size() > 0) {
                        // Store the found DataSources so the UI can load them
                        ContentResolver contentResolver = mContext.getContentResolver();
                        // One ContentValues entry for each data source, in list order, for a
                        // single bulkInsert.
                        ContentValues[] contentValuesArray = new ContentValues[dataSources.size()];
                        for (int i = 0; i < dataSources.size(); i++) {
                            contentValuesArray[i] = dataSources.get(i).getContentValues();
                        }

                        // uptimeMillis timing is used only for the debug log of insert count and
                        // duration.
                        long startBulkInsert = SystemClock.uptimeMillis();
                        int insertCount = contentResolver.bulkInsert(DataSource.CONTENT_URI, contentValuesArray);

                        long diff = SystemClock.uptimeMillis() - startBulkInsert;

                        Timber.d(String.format(Locale.getDefault(), "DataSources Insert complete: %d rows inserted, duration: %d", insertCount, diff));
                        // An explicit notifyChange on the DataSource URI after the insert, so
                        // observers of that table reload.
                        contentResolver.notifyChange(DataSource.CONTENT_URI, null);
                    }
                }


                if (callback != null) {
                    callback.run(body);
                }

            }
        });

    }

    /**
     * Assign a new DataSourceSTat permission
     */
    public void setDataSourcePermission(final String dsId, DataSourceStat current, final String permissionName, @Nullable final Action1<Boolean> callback) {
        // The payload takes the entity id and type from current and the new access level from
        // permissionName.
        DataSourceStatRecord.Adapter accessPayload = new DataSourceStatRecord.Adapter.Builder()
                .accessLevel(permissionName)
                .dataSourceId(dsId)
                .entityId(current.entityId())
                .entityType(current.entityType())
                .build();

        Call<ResponseBody> call = mDataSourceApi.setDataSourcePermission(dsId, accessPayload);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();


                    // After the server accepts it, the local row matching dsId and current's
                    // entityId is updated in place; entityName is copied from current so the row
                    // keeps its display name.
                    ContentProviderOperation update = ContentProviderOperation.newUpdate(DataSourceStat.CONTENT_URI)
                            .withValues(DataSourceStatRecord.contentValuesBuilder()
                                    .dataSourceId(dsId)
                                    .entityId(current.entityId())
                                    .entityType(current.entityType())
                                    .entityName(current.entityName())
                                    .accessLevel(permissionName)
                                    .build())
                            .withSelection("dataSourceId=? AND entityId=?", new String[]{dsId, current.entityId()})
                            .build();
                    operations.add(update);

                    saveOperationsInBackground(CardContentProvider.AUTHORITY, operations, null);
                    if (callback != null) {
                        // Reports true right after handing the update to
                        // saveOperationsInBackground; failures report false, so each call answers
                        // once.
                        callback.run(true);
                    }
                } else {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "HTTP error in setDataSourcePermission for datasource: %s", dsId);
                    if (callback != null) {
                        callback.run(false);
                    }
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                Timber.wtf(t, "Exception in setDataSourcePermission for datasource: %s", dsId);
                if (callback != null) {
                    callback.run(false);
                }
            }
        });
    }


    /**
     * Remove a DataSourceStat permission for a given entityId & entityType
     */
    public void removeDataSourcePermission(final String dsId, final String eId, final String eType, @Nullable final Action1<Boolean> callback) {
        // The API takes dsId, eType, eId in that order. The local delete after success matches
        // only dsId and eId, so eType plays no part in choosing the row.
        Call<ResponseBody> call = mDataSourceApi.removeDataSourcePermission(dsId, eType, eId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                    ContentProviderOperation remove = ContentProviderOperation.newDelete(DataSourceStat.CONTENT_URI)
                            .withSelection("dataSourceId=? AND entityId=?",
                                    new String[]{dsId, eId})
                            .build();

                    operations.add(remove);

                    // Removes the local row only after a successful response; on any failure the
                    // row stays and the callback gets false.
                    saveOperationsInBackground(CardContentProvider.AUTHORITY, operations, null);

                    if (callback != null) {
                        callback.run(true);
                    }

                } else {

                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "HTTP error in removeDataSourcePermission for datasource: %s ", dsId);

                    if (callback != null) {
                        callback.run(false);
                    }
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                Timber.wtf(t, "Exception in removeDataSourcePermission for datasource: %s ", dsId);
                if (callback != null) {
                    callback.run(false);
                }
            }
        });
    }

    /**
     * Shares the data source with the payload's entities. After a successful response, one
     * DataSourceStat row is inserted per permission in the payload and the callback gets true;
     * HTTP errors and transport failures give false.
     */
    public void shareDataSource(final String dsId, final DataSourceShareEntity sharepayload, @Nullable final Action1<Boolean> callback) {
        Call<ResponseBody> call = mDataSourceApi.shareDataSource(dsId, sharepayload);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                    // The rows come from the payload that was sent, not from the server's response
                    // body.
                    for (DataSourceStat dataSourceStat : sharepayload.getPermissions()) {
                        ContentProviderOperation save = ContentProviderOperation.newInsert(DataSourceStat.CONTENT_URI)
                                .withValues(DataSourceStatRecord.contentValuesBuilder()
                                        .dataSourceId(dsId)
                                        .entityId(dataSourceStat.entityId())
                                        .entityType(dataSourceStat.entityType())
                                        .entityName(dataSourceStat.entityName())
                                        .accessLevel(dataSourceStat.accessLevel())
                                        .build())
                                .build();
                        operations.add(save);
                    }

                    saveOperationsInBackground(CardContentProvider.AUTHORITY, operations, null);
                    if (callback != null) {
                        callback.run(true);
                    }
                } else {

                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "HTTP error in shareDataSource for datasource: %s", dsId);
                    if (callback != null) {
                        callback.run(false);
                    }
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                Timber.wtf(t, "Exception in shareDataSource for datasource: %s", dsId);

                if (callback != null) {
                    callback.run(false);
                }
            }
        });
    }

    /**
     * Stops a stream by id. On success the data source row is marked phase "CANCELED" with
     * isManuallyUpdating false, and the callback runs. Failures show a snackbar when the activity
     * is still there and also run the callback, so it runs exactly once for each call.
     */
    public void stopStream(final Activity activity, Long streamId, final String dataSourceId, @Nullable final Runnable callback) {
        Call<ResponseBody> requestCall = mDataSourceApi.stopStream(streamId.toString());
        requestCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    if (dataSourceId != null) {
                        // Tell the App UI that the card should no longer be "waiting to sync"
                        DomoApplication.get().getContentResolver().update(DataSource.CONTENT_URI,
                                DataSourceRecord.contentValuesBuilder()
                                        .isManuallyUpdating(false)
                                        .phase("CANCELED")
                                        .build(),
                                "dataId=?", new String[]{dataSourceId});
                    }
                    if (callback != null) {
                        callback.run();
                    }
                } else {
                    // Sends a non-success response into the failure handler with a null throwable;
                    // the row is left unchanged on that path.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, @Nullable Throwable t) {
                if (!ActivityExtensions.isGone(activity)) {
                    Snackbar.make(activity.findViewById(android.R.id.content),
                            activity.getString(R.string.dataset_failed_to_stop),
                            Snackbar.LENGTH_LONG).show();
                }

                // Runs on failure as well, so a caller waiting to close a progress state is
                // released either way.
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }
}
