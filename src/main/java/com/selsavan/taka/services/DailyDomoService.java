/*
 * Downloads the daily feed categories in one batch request and stores them, along with each
 * category's read and unread cards or people, through content providers. loadAll builds the batch
 * and loadBatch sends it. The callback hands off to a background task that titles and orders each
 * category, turns its read and unread id lists into card or user operations, submits those per
 * provider, then saves all categories under one batch id. Each pass stamps the rows it writes with
 * a fresh instance id and deletes that category's rows carrying any other id, so stored lists
 * follow the latest response. Failure paths log and call notifyChange so observers still re-query.
 */
package com.selsavan.taka.services;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selsavan.domoutils.model.BatchRequest;
import com.selsavan.domoutils.model.BatchResponse;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.data.CardContentProvider;
import com.selsavan.taka.data.DailyDomoContentProvider;
import com.selsavan.taka.data.UserContentProvider;
import com.selsavan.taka.model.AuthenticatedUser;
import com.selsavan.taka.model.contracts.Card;
import com.selsavan.taka.model.contracts.CardPageLookup;
import com.selsavan.taka.model.contracts.CardPageLookupRecord;
import com.selsavan.taka.model.contracts.CardRecord;
import com.selsavan.taka.model.contracts.CardStat;
import com.selsavan.taka.model.contracts.CardStatRecord;
import com.selsavan.taka.model.contracts.DailyDomo;
import com.selsavan.taka.model.contracts.DailyDomoRecord;
import com.selsavan.taka.model.contracts.HomeNavigationTileView;
import com.selsavan.taka.model.contracts.HomeTile;
import com.selsavan.taka.model.contracts.PageCardAndStatsView;
import com.selsavan.taka.model.contracts.PageTileView;
import com.selsavan.taka.model.contracts.RecentUser;
import com.selsavan.taka.model.contracts.RecentUserRecord;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.RetrofitError;
import com.selsavan.taka.network.authentication.AuthManager;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.phrase.Phrase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

@Instrumented
public final class DailyDomoService extends BaseService {
    /**
     * Also used as the tag of the delayed caller below.
     */
    private static final String TAG = "DailyDomoService";
    /**
     * Combined with a category id in loadReadAndUnreadForId, so each category has its own cache
     * entry; for example "shares" gives "DailyDomoService_loadAllshares".
     */
    private static final String CACHE_KEY_LOAD_ALL_DAILY = "DailyDomoService_loadAll";
    /**
     * Used as the cache key by loadAll, which checks it before sending the batch.
     */
    private static final String CACHE_KEY_LOAD_UNREAD_DAILY = "DailyDomoService_loadunread";
    /**
     * markRead appends the category id and the user id without separators, so id "shares" and user
     * "42" give "CardService_markReadshares42".
     */
    private static final String CACHE_KEY_CARD_READ = "CardService_markRead";

    @Inject AuthManager mAuthManager;

    @Inject Api.DailyDomo mDailyDomoApi;

    /**
     * Typed on String to match DelayedReadSender, which receives the queued ids as a String array.
     */
    DelayedServiceCaller<String> mDelayedServiceCaller = new DelayedServiceCaller<>(TAG, 1000L);

    /**
     * Appends the operations for one id list to the list matching the category type, so all of
     * them can be applied as one batch per provider. Card categories get five operations per id
     * and user categories get two; any other type adds nothing and leaves sortOrder untouched.
     * sortOrder is shared with the caller, so positions continue across the unread and read calls.
     */
    private void addReadAndUnread(ArrayList<ContentProviderOperation> cardOperations,
                                  ArrayList<ContentProviderOperation> userOperations,
                                  DailyDomoRecord.Adapter dailyDomo,
                                  String dailyDomoId,
                                  String account,
                                  String instanceId,
                                  long[] readOrUnreadArray,
                                  boolean read,
                                  AtomicInteger sortOrder) {

        for (long cardOrUserId : readOrUnreadArray) {
            final String cardOrUserIdAsString = String.valueOf(cardOrUserId);
            final String dailyDomoType = dailyDomo.type();

            // Each card id is written both as the card's id and as its urn, so a stub Card row
            // exists even before full card data is loaded.
            if("card".equals(dailyDomoType)) {
                cardOperations.add(
                        ContentProviderOperation.newInsert(Card.CONTENT_URI)
                                .withValues(
                                        new CardRecord.Adapter.Builder()
                                                .id(cardOrUserIdAsString)
                                                .urn(cardOrUserIdAsString)
                                                .build().getContentValues()
                                ).build()
                );

                // Make sure the key exists so that we can update it later
                cardOperations.add(
                        ContentProviderOperation.newInsert(CardPageLookup.CONTENT_URI)
                                .withValues(
                                        new CardPageLookupRecord.Adapter.Builder()
                                                .pageId(dailyDomoId)
                                                .pageCardId(cardOrUserIdAsString)
                                                .build().getContentValues()
                                ).build()
                );

                // The update always sets the fields that change on every load, whether or not the
                // insert above added a new row. The instanceId stamp is what the trailing delete
                // in addUnreadAndReadOperations uses to keep this row.
                cardOperations.add(
                        ContentProviderOperation.newUpdate(CardPageLookup.CONTENT_URI)
                                .withValues(
                                        new CardPageLookupRecord.Adapter.Builder()
                                                .instanceId(instanceId)
                                                .sortOrder(sortOrder.getAndIncrement())
                                                .build()
                                                .getContentValues()
                                ).withSelection("pageId=? and pageCardId=?", new String[]{dailyDomoId, cardOrUserIdAsString}).build()
                );

                // Read state is stored per card and per signed-in account, so two accounts on one
                // device keep separate flags.
                cardOperations.add(
                        ContentProviderOperation.newInsert(CardStat.CONTENT_URI)
                                                .withValues(
                                                        CardStatRecord.contentValuesBuilder()
                                                                .cardId(cardOrUserIdAsString)
                                                                .userId(account)
                                                                .build()
                                                ).build()
                );

                // A second step for the same reason as the lookup row: the insert guarantees the
                // key, and the update sets the read flag for this load.
                cardOperations.add(
                        ContentProviderOperation.newUpdate(CardStat.CONTENT_URI)
                                                .withValues(
                                                        CardStatRecord.contentValuesBuilder()
                                                                .read(read)
                                                                .build()
                                                ).withSelection("cardId=? and userId=?", new String[]{cardOrUserIdAsString, account}).build()
                );
            } else if ("user".equals(dailyDomoType)) {
                // People rows are keyed by category and user. Unlike cards, no separate user
                // record is created here.
                userOperations.add(
                        ContentProviderOperation.newInsert(RecentUser.CONTENT_URI)
                                .withValues(
                                        new RecentUserRecord.Adapter.Builder()
                                                .pageId(dailyDomoId)
                                                .userId(cardOrUserIdAsString)
                                                .build().getContentValues()
                                ).build()
                );

                // Read flag, instance stamp and position go in one update. Each user takes the
                // next sortOrder, just as each card does in the lookup update.
                userOperations.add(
                        ContentProviderOperation.newUpdate(RecentUser.CONTENT_URI)
                                .withValues(new RecentUserRecord.Adapter.Builder()
                                                            .read(read)
                                                            .instanceId(instanceId)
                                                            .sortOrder(sortOrder.getAndIncrement())
                                                            .build().getContentValues())
                                .withSelection("pageId=? and userId=?", new String[]{dailyDomoId, cardOrUserIdAsString}).build()
                );
            }
        }
    }

    /**
     * Builds all operations for one category from its JSON id lists. Unread ids are added first,
     * so they take the lowest positions: unread "[5,7]" and read "[9]" give 5→0, 7→1 and 9→2. A
     * delete then removes rows for this category that were not stamped in this pass.
     */
    private void addUnreadAndReadOperations(ArrayList<ContentProviderOperation> cardOperations,
                                            ArrayList<ContentProviderOperation> userOperations,
                                            DailyDomoRecord.Adapter dailyDomoAdapter) {

        AuthenticatedUser currentUser = DomoApplication.getCurrentUser();
        if (currentUser == null) return; // kick out here if we are logging out.

        String id = dailyDomoAdapter.id();
        String account = currentUser.id;
        // A new value on every call, so rows written by an earlier response keep an older id and
        // are caught by the delete below.
        String instanceId = UUID.randomUUID().toString();
        AtomicInteger sortOrder = new AtomicInteger(0); //incremented each time as we add read and unread cards


        // The lists arrive as JSON text and are parsed with Gson into longs. TextUtils.isEmpty is
        // true for null as well as "", so a missing list is simply skipped.
        if (!TextUtils.isEmpty(dailyDomoAdapter.unreadArray())) {
            addReadAndUnread(cardOperations,
                    userOperations,
                    dailyDomoAdapter,
                    id,
                    account,
                    instanceId,
                    DomoApplication.getDefaultGson().fromJson(dailyDomoAdapter.unreadArray(), long[].class),
                    false, sortOrder);
        }

        if (!TextUtils.isEmpty(dailyDomoAdapter.readArray())) {
            addReadAndUnread(cardOperations,
                    userOperations,
                    dailyDomoAdapter,
                    id,
                    account,
                    instanceId,
                    DomoApplication.getDefaultGson().fromJson(dailyDomoAdapter.readArray(), long[].class),
                    true,
                    sortOrder);
        }

        // This delete is still added when both lists are empty. In that case no row got this
        // pass's stamp, and every stored card or person for the category is removed.
        final String type = dailyDomoAdapter.type();
        if("card".equals(type)) {
            cardOperations.add(
                    ContentProviderOperation.newDelete(CardPageLookup.CONTENT_URI)
                            .withSelection("instanceId!=? AND pageId=?", new String[]{instanceId, id})
                            .build()
            );
        } else if ("user".equals(type)) {
            userOperations.add(
                    ContentProviderOperation.newDelete(RecentUser.CONTENT_URI)
                            .withSelection("instanceId!=? AND pageId=?", new String[]{instanceId, id})
                            .build()
            );
        }


        // The lists are cleared once they have been turned into operations. In loadBatch this same
        // adapter is then saved as the category record, so that record holds null for both lists.
        dailyDomoAdapter.setUnreadArray(null);
        dailyDomoAdapter.setReadArray(null);
    }

    /**
     * Notifies the category, page and home tile URIs so that observers re-query. It is called on
     * paths that end without a save, including failures, so waiting screens still get a signal.
     */
    private void notifyChange() {
        ContentResolver contentResolver = DomoApplication.get().getContentResolver();
        contentResolver.notifyChange(DailyDomo.CONTENT_URI, null);
        contentResolver.notifyChange(PageCardAndStatsView.PAGE_CONTENT_URI, null);
        contentResolver.notifyChange(HomeTile.CONTENT_URI, null);
    }

    /**
     * Passed to the category save as its hook for values before an update; the hook drops
     * sortOrder.
     */
    private BaseService.AlterContentValuesBeforeUpdate removeSortOrderForUpdate() {
        return new RemoveSortOrderAlteration(this);
    }

    /**
     * Card and people operations go to different authorities, so they are applied as two separate
     * batches in one background task, cards first. An empty list is skipped, which avoids
     * submitting an empty batch.
     */
    private void saveUnreadAndReadOperationsInBackground(final ArrayList<ContentProviderOperation> cardOperations,
                                                         final ArrayList<ContentProviderOperation> peopleOperations,
                                                         final String accountName) {
        executeInBackground(new Runnable() {
            @Override
            public void run() {
                if (cardOperations.size() > 0) {
                    submitContentProviderOperations(CardContentProvider.AUTHORITY, cardOperations, accountName);
                }

                if (peopleOperations.size() > 0) {
                    submitContentProviderOperations(UserContentProvider.AUTHORITY, peopleOperations, accountName);
                }
            }
        }, null);
    }

    /**
     * Called by DelayedReadSender with a comma-joined id string, which is wrapped in brackets to
     * form a JSON array: "5,7" becomes "[5,7]". The outcome is only logged and never retried.
     */
    void sendReadToDomo(final String id, String readIds) {
        RequestBody requestBody = RequestBody.create("[" + readIds + "]",
                MediaType.parse("application/json"));
        mDailyDomoApi.markRead(id, requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    Timber.d("DailyDomoService read : " +id + " : "+ readIds);
                } else {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "DailyDomoService Failed to mark daily domo as read : " + id + " : "+ readIds);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Timber.wtf(t, "DailyDomoService Failed to mark daily domo as read : "+id+" : "+ readIds);
            }
        });
    }

    /**
     * Gives known category ids a fixed position and a localized title: newusers 1, shares 2,
     * most_followed_users 5, most_favorited_cards 6, most_viewed_cards 9, new_cards 10. Any other
     * id, such as recently_commented_cards from loadAll, gets 13 and keeps the title it arrived
     * with.
     */
    private void setSortOrderAndTitle(DailyDomoRecord.Adapter dailyDomo) {
        switch (dailyDomo.getId()) {
            case "shares":
                dailyDomo.setSortOrder(2);
                dailyDomo.setTitle(DomoApplication.get().getString(R.string.daily_domo_recently_shared));
                break;
            case "newusers":
                dailyDomo.setSortOrder(1);
                dailyDomo.setTitle(DomoApplication.get().getString(R.string.daily_domo_people));
                break;
            case "most_viewed_cards":
                dailyDomo.setSortOrder(9);
                dailyDomo.setTitle(DomoApplication.get().getString(R.string.daily_domo_most_viewed_cards));
                break;
            case "new_cards":
                dailyDomo.setSortOrder(10);
                dailyDomo.setTitle(DomoApplication.get().getString(R.string.daily_domo_new_cards));
                break;
            case "most_followed_users":
                dailyDomo.setSortOrder(5);
                dailyDomo.setTitle(DomoApplication.get().getString(R.string.daily_domo_most_followed_people));
                break;
            case "most_favorited_cards":
                dailyDomo.setSortOrder(6);
                dailyDomo.setTitle(DomoApplication.get().getString(R.string.daily_domo_most_favorited_cards));
                break;
            default:
                dailyDomo.setSortOrder(13);
        }
    }

    /**
     * The local write runs in the background. The two tile views are notified after it so that
     * they re-query the new read state.
     */
    private void updateCardRead(final String cardId) {
        executeInBackground(new Runnable() {
            @Override
            public void run() {
                updateCardReadInContentProvider(cardId);
                DomoApplication.get().getContentResolver().notifyChange(PageTileView.CONTENT_URI, null);
                DomoApplication.get().getContentResolver().notifyChange(HomeNavigationTileView.CONTENT_URI, null);
            }
        }, null);
    }

    // returns true when no user is signed in
    private boolean updateCardReadInContentProvider(String cardId) {
        ContentResolver contentResolver = mContext.getContentResolver();
        AuthenticatedUser currentUser = DomoApplication.getCurrentUser();

        if (currentUser == null) return true;

        // Only the signed-in user's stat row for this card is changed.
        contentResolver.update(
                CardStat.CONTENT_URI,
                CardStatRecord.contentValuesBuilder().read(true).build(),
                "cardId=? and userId=?",
                new String[]{cardId, currentUser.id}
        );

        return false;
    }

    /**
     * Same pattern as updateCardRead, applied to people rows.
     */
    private void updateUserRead(final String userId) {
        executeInBackground(new Runnable() {
            @Override
            public void run() {
                updateUserReadInContentProvider(userId);
                DomoApplication.get().getContentResolver().notifyChange(PageTileView.CONTENT_URI, null);
                DomoApplication.get().getContentResolver().notifyChange(HomeNavigationTileView.CONTENT_URI, null);
            }
        }, null);
    }

    // returns true when no user is signed in
    private boolean updateUserReadInContentProvider(String userId) {
        ContentResolver contentResolver = mContext.getContentResolver();

        AuthenticatedUser currentUser = DomoApplication.getCurrentUser();

        if (currentUser == null) return true;

        // The selection uses the user id alone, so the person is marked read in every category
        // that lists them.
        contentResolver.update(
                RecentUser.CONTENT_URI,
                RecentUserRecord.contentValuesBuilder().read(true).build(),
                "userId=?",
                new String[]{userId}
        );

        return false;
    }

    /**
     * If the cache check returns true, no request is made. Otherwise seven GET requests, each
     * capped at 40 items, are bundled into one batch; Phrase fills the {category} placeholder,
     * e.g. "new_cards".
     */
    public final void loadAll(boolean forceLoad) {
        if (returnIfCacheEnforced(forceLoad, CACHE_KEY_LOAD_UNREAD_DAILY)) return;

        final BatchRequest[] batchRequests = BatchRequest.batchRequestBuilder()
                .add("/api/content/v4/dailydomo/shares?limit=40", "GET")
                .add(Phrase.from("/api/content/v4/dailydomo/{category}?limit=40")
                        .put("category", "most_viewed_cards")
                        .format().toString(), "GET")
                .add(Phrase.from("/api/content/v4/dailydomo/{category}?limit=40")
                        .put("category", "most_favorited_cards")
                        .format().toString(), "GET")
                .add(Phrase.from("/api/content/v4/dailydomo/{category}?limit=40")
                        .put("category", "new_cards")
                        .format().toString(), "GET")
                .add("/api/content/v4/dailydomo/newusers?limit=40", "GET")
                .add(Phrase.from("/api/content/v4/dailydomo/{category}?limit=40")
                        .put("category", "most_followed_users")
                        .format().toString(), "GET")
                .add(Phrase.from("/api/content/v4/dailydomo/{category}?limit=40")
                        .put("category", "recently_commented_cards")
                        .format().toString(), "GET")
                .build();

        loadBatch(batchRequests);
    }

    /**
     * The account name is read here, on the calling thread, and captured for the provider submits
     * that happen later in the background.
     */
    public final void loadBatch(final BatchRequest[] batchRequests) {
        final String accountName = mAuthManager.getAccount().name;

        mDailyDomoApi.request(batchRequests).enqueue(new Callback<BatchResponse<DailyDomoRecord.Adapter>[]>() {

            @Override
            public void onResponse(@NonNull Call<BatchResponse<DailyDomoRecord.Adapter>[]> call, @NonNull retrofit2.Response<BatchResponse<DailyDomoRecord.Adapter>[]> response) {
                if (response.isSuccessful()) {
                    final BatchResponse<DailyDomoRecord.Adapter>[] results = response.body();

                    // A null or empty body still calls notifyChange, so observers are not left
                    // waiting.
                    if (results != null && results.length > 0) {
                        saveDailyDomoResponseInBackground(Arrays.asList(results), accountName);
                    } else {
                        notifyChange();
                    }
                } else {
                    // A non-success response may still carry batch results. The error body is
                    // parsed as a list, and any entries it yields are saved as on success.
                    try {
                        @SuppressWarnings("unchecked") List<BatchResponse<DailyDomoRecord.Adapter>> body = (List<BatchResponse<DailyDomoRecord.Adapter>>) new RetrofitError(response.code(),
                                response.errorBody())
                                .getBodyAs(new TypeToken<List<BatchResponse<DailyDomoRecord.Adapter>>>() {
                                }.getType());
                        if (body != null && body.size() > 0) {
                            saveDailyDomoResponseInBackground(body, accountName);
                            // Returning here skips the failure log and notifyChange, because the
                            // save notifies when it completes.
                            return;
                        }
                    } catch (Throwable e) {
                        Timber.wtf(e, "Failed to load the daily domo values!!");
                    }

                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "DailyDomoService failed to load all daily domos");

                    notifyChange();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BatchResponse<DailyDomoRecord.Adapter>[]> call, @NonNull Throwable t) {
                Timber.wtf(t, "DailyDomoService failed to load all daily domos");

                notifyChange();
            }

            // For each sub-result with status 200, titles and orders the category and writes its
            // card and user rows. All surviving categories are then saved in one call; if none
            // survive, observers are notified instead.
            private void saveDailyDomoResponseInBackground(@NonNull final List<BatchResponse<DailyDomoRecord.Adapter>> results, final String accountName) {
                executeInBackground(new Runnable() {
                    @Override
                    public void run() {
                        final String batchId = UUID.randomUUID().toString();

                        // Sized to the number of requests, which is the most results that are
                        // expected.
                        ArrayList<DailyDomoRecord.Adapter> dailyDomos = new ArrayList<>(batchRequests.length);

                        for (BatchResponse<DailyDomoRecord.Adapter> result : results) {
                            // A single failed category is logged and skipped, so the others in the
                            // batch are still stored.
                            if (result.getStatus() != 200) {
                                Timber.wtf(new Exception("failed to load domo id : " + result.getId()), "DailyDomoService loadAll");

                                continue;
                            }

                            DailyDomoRecord.Adapter dailyDomo = result.getResponse();

                            @SuppressWarnings("unchecked")
                            ArrayList<ContentProviderOperation>[] operations = new ArrayList[]{new ArrayList(), new ArrayList()};

                            setSortOrderAndTitle(dailyDomo);

                            dailyDomo.setPageVisible(true);

                            addUnreadAndReadOperations(operations[0], operations[1], dailyDomo);

                            // Each category's rows are submitted in their own background task,
                            // separately from the category save below.
                            saveUnreadAndReadOperationsInBackground(operations[0], operations[1], accountName);

                            dailyDomos.add(dailyDomo);
                        }

                        if (dailyDomos.size() > 0) {
                            // Every category saved in this pass shares batchId. After the save,
                            // the home tiles are notified, and the update hook strips sortOrder
                            // from the values.
                            saveUpdateDeleteInBackgroundDailyDomo(dailyDomos,
                                    batchId,
                                    null,
                                    null,
                                    DailyDomo.CONTENT_URI,
                                    DailyDomoContentProvider.AUTHORITY,
                                    getDefaultArgProvider(),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            DomoApplication.get().getContentResolver().notifyChange(HomeTile.CONTENT_URI, null);
                                        }
                                    },
                                    removeSortOrderForUpdate());
                        } else {
                            notifyChange();
                        }
                    }
                }, null);
            }
        });
    }

    /**
     * Refreshes the full read and unread rows for one category, without saving the category
     * record. onComplete runs on every path, including a cache hit.
     */
    public final void loadReadAndUnreadForId(@NonNull final String id, boolean forceLoad, final Runnable onComplete) {
        if (returnIfCacheEnforced(forceLoad, CACHE_KEY_LOAD_ALL_DAILY + id)) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }

        final String accountName = mAuthManager.getAccount().name;

        mDailyDomoApi.requestAll(id).enqueue(new Callback<DailyDomoRecord.Adapter>() {
            @Override
            public void onResponse(@NonNull Call<DailyDomoRecord.Adapter> call, @NonNull retrofit2.Response<DailyDomoRecord.Adapter> response) {
                if(response.isSuccessful()){
                    DailyDomoRecord.Adapter domo = response.body();
                    if(domo!= null) {
                        @SuppressWarnings("unchecked")
                        ArrayList<ContentProviderOperation>[] operations = new ArrayList[]{new ArrayList(), new ArrayList()};

                        addUnreadAndReadOperations(operations[0], operations[1], domo);

                        // This only queues the writes. onComplete and notifyChange below therefore
                        // run right after the queueing, not after the rows are stored.
                        saveUnreadAndReadOperationsInBackground(operations[0], operations[1], accountName);
                    }
                } else {
                    Timber.wtf(new RetrofitError(response.code(), response.errorBody()), "DailyDomoService Failed loadReadAndUnreadForId : " + id);
                }

                if (onComplete != null) {
                    onComplete.run();
                }
                notifyChange();
            }

            @Override
            public void onFailure(@NonNull Call<DailyDomoRecord.Adapter> call, @NonNull Throwable t) {
                Timber.wtf(t, "DailyDomoService Failed loadReadAndUnreadForId : " + id);

                if (onComplete != null) {
                    onComplete.run();
                }
                notifyChange();
            }
        });
    }

    /**
     * Only the cache check is made, with the force flag set and a key built from the category id
     * and user id.
     */
    public final void markRead(@NonNull final String id, final String userId) {
        returnIfCacheEnforced(true, CACHE_KEY_CARD_READ + id + userId);
    }

    /**
     * Saves the given records on the calling thread, matching rows on the "id" column.
     */
    public final void save(List<ResponseAdapter> dailyDomos) {
        saveUpdateCurrentThread("id", dailyDomos, DailyDomo.CONTENT_URI, DailyDomoContentProvider.AUTHORITY, null);
    }
}
