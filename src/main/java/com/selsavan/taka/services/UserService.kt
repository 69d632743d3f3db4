/*
 * Wraps the user-related calls of the Retrofit interface Api.Users and copies their results into
 * local content-provider tables for users, following, teams, groups, group members, group owners
 * and customer state. Most public methods enqueue an asynchronous call. Its callback writes rows
 * through mContext's ContentResolver and then calls notifyChange so observers of those URIs
 * reload. Heavier writes go through executeInBackground or are batched as ContentProviderOperation
 * lists for submitContentProviderOperations. Many loaders first check returnIfCacheEnforced or
 * mRequestCache.allowRequest with a per-request key and return early inside a time window, and
 * some failure paths remove that key again so a later call can retry. The full user directory is
 * streamed and parsed with Jackson through blocking calls, while single records come back already
 * converted by Retrofit.
 */
package com.selsavan.taka.services

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.DownloadImageCallback
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.model.BatchRequest
import com.selsavan.domoutils.model.ImageAddedResponse
import com.selsavan.domoutils.model.InviteUserRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.UserContentProvider
import com.selsavan.taka.model.AccessCallback
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.ContractUtils
import com.selsavan.taka.model.contracts.CustomerState
import com.selsavan.taka.model.contracts.CustomerStateRecord
import com.selsavan.taka.model.contracts.CustomerTrialRecord
import com.selsavan.taka.model.contracts.Following
import com.selsavan.taka.model.contracts.FollowingRecord
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupMember
import com.selsavan.taka.model.contracts.GroupOwner
import com.selsavan.taka.model.contracts.GroupOwnerRecord
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.contracts.Team
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.model.networkrequest.AddAvatarToImagesRequest
import com.selsavan.taka.model.networkrequest.UpdateProfileImageRequest
import com.selsavan.taka.model.networkrequest.UpdateProfileRequest
import com.selsavan.taka.model.networkresponse.AndroidConfigResponse
import com.selsavan.buzz.model.response.AvatarUpdateResponse
import com.selsavan.taka.model.networkresponse.CustomerBootstrapResponse
import com.selsavan.taka.model.networkresponse.GroupMembersResponse
import com.selsavan.taka.model.networkresponse.GroupPermissionsResponse
import com.selsavan.taka.model.networkresponse.TeamMemberResponse
import com.selsavan.taka.model.networkresponse.UserDetailsResponse
import com.selsavan.taka.model.networkresponse.UserManagedAttribute
import com.selsavan.taka.model.networkresponse.UserTeamResponse
import com.selsavan.taka.model.networkresponse.UsersWithAccessResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.util.ModelUtils
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.google.gson.Gson
import com.newrelic.agent.android.NewRelic
import com.squareup.phrase.Phrase
import com.squareup.picasso.Picasso
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.apache.commons.lang3.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * mContext, mRequestCache, executeInBackground, executeWithCurrentUser, returnIfCacheEnforced and
 * submitContentProviderOperations are used here but not declared in this class. Every resolver
 * access dereferences mContext with !!, so it must be set before any load or save runs.
 */
class UserService : BaseService() {
    /**
     * Only requestEnvironmentDetails uses this field. As a lateinit property it throws
     * UninitializedPropertyAccessException if it is read before injection has filled it.
     */
    @Inject
    lateinit var authenticationService: AuthenticationService

    /**
     * Every network call in the class goes through this interface, including those made from the
     * companion helpers via userService.usersApi. It must be injected before any public method is
     * called.
     */
    @Inject
    lateinit var usersApi: Api.Users

    // region Interfaces
    interface ChangePasswordCallback {
        /**
         * changePassword hands the nullable callback to ChangePasswordCallbackAdapter, which
         * chooses between this method and onError.
         */
        fun onSuccess()
        fun onError(message: String)
    }

    // endregion

    // region User Lifecycle
    fun changePassword(
        currentPassword: String?, newPassword: String?,
        callback: ChangePasswordCallback?
    ) {
        // newPassword is passed twice, filling both the new-password argument and the confirmation
        // argument, so the two values sent always match.
        usersApi.changePassword(currentPassword, newPassword, newPassword)
            .enqueue(ChangePasswordCallbackAdapter(callback))
    }

    /**
     * Sends one invite. The callback object receives this service, both nullable actions and the
     * original name and email, and is left to decide which action to run.
     */
    fun inviteUser(
        name: String?,
        email: String?,
        onInvited: Action1<String>?,
        onInviteFailed: Action1<String>?
    ) {
        usersApi.inviteUser(InviteUserRequest(name, email))
            .enqueue(
                UserServiceInviteCallback(
                    this,
                    onInviteFailed,
                    name,
                    email,
                    onInvited
                )
            )
    }

    /**
     * Sends all invites in one batch call with a POST sub-request per address. For example,
     * ["a@x", "", "b@x"] yields one request carrying two sub-requests.
     */
    fun inviteUsers(emailAddresses: List<String>, onSuccess: Action1<Unit>?, onFailure: Action1<Unit>?) {
        val requestBuilder = BatchRequest.BatchRequestBuilder()
        for (email in emailAddresses) {
            // Empty strings are dropped here. If every address is empty, the batch is still built
            // and sent with no entries.
            if (TextUtils.isEmpty(email)) {
                continue
            }
            requestBuilder.add(
                "/api/content/v3/users?sendNotification=true",
                "POST",
                InviteUserRequest(email)
            )
        }
        usersApi.inviteUsers(requestBuilder.build())
            .enqueue(UserServiceInviteUsersCallback(onSuccess, onFailure))
    }

    // endregion

    // region User CRUD
    fun loadUserProfile(userId: String?) {
        // Fire-and-forget form: the profile is fetched and saved, but nobody is told when it
        // finishes.
        loadUserProfileAsync(userId, null)
    }

    /**
     * Looks up one user by wrapping the id in a one-element array. On success, only the first
     * returned element is stored and passed to callback. When the call fails, returns an HTTP
     * error or returns an empty array, callback is never invoked, so callers must not wait on it.
     */
    fun loadMiniUser(userId: String, callback: Action1<UserAdapter?>?) {
        usersApi.requestMiniUsers(arrayOf(userId))
            .enqueue(object : Callback<Array<UserAdapter>?> {
                override fun onResponse(
                    call: Call<Array<UserAdapter>?>,
                    response: Response<Array<UserAdapter>?>
                ) {
                    if (response.isSuccessful) {
                        val userAdapters = response.body()
                        if (userAdapters != null && userAdapters.isNotEmpty()) {
                            val user = userAdapters[0]
                            // The local row is written on whatever thread Retrofit delivers
                            // onResponse on.
                            val resolver = mContext!!.contentResolver
                            // Only display name, avatar key and active=true are written, keyed by
                            // the requested userId rather than an id from the response.
                            val values = UserRecord.contentValuesBuilder()
                                .id(userId)
                                .displayName(user.displayName)
                                .avatarKey(user.avatarKey)
                                .active(true)
                                .build()
                            // Update-then-insert upsert. update returns the number of matched
                            // rows, so 0 means there is no row for this id yet and one is
                            // inserted.
                            val result =
                                resolver.update(User.CONTENT_URI, values, "id=?", arrayOf(userId))
                            if (result <= 0) {
                                resolver.insert(User.CONTENT_URI, values)
                            }
                            // Observers are notified whether the row was updated or inserted.
                            resolver.notifyChange(User.CONTENT_URI, null)
                            if (callback != null) {
                                callback.run(user)
                            }
                        }
                    } else {
                        // The same guard appears throughout the class: when no Timber tree is
                        // planted, the log call and the RetrofitError built for it are skipped.
                        if (Timber.treeCount > 0) {
                            Timber.e(RetrofitError(response.code(), response.errorBody()),
                                "Failed to load mini users"
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<Array<UserAdapter>?>, t: Throwable) {
                    if (Timber.treeCount > 0) {
                        Timber.e(t, "Failed to load mini users")
                    }
                }
            })
    }

    /**
     * On HTTP success, the body is saved in the background and also passed to onSuccess, possibly
     * as null. On an HTTP error, onSuccess receives null. On a transport failure, onSuccess is not
     * called at all.
     */
    fun loadUserProfileAsync(personId: String?, onSuccess: Action1<UserAdapter?>?) {
        usersApi.requestUserProfile(personId)
            .enqueue(object : Callback<UserAdapter> {
                override fun onResponse(call: Call<UserAdapter>, response: Response<UserAdapter>) {
                    if (response.isSuccessful) {
                        val userAdapter = response.body()
                        // saveUserProfileResponse ignores a null body, so an empty 2xx response
                        // writes nothing but still reaches onSuccess.
                        saveUserProfileResponse(userAdapter)
                        if (onSuccess != null) {
                            onSuccess.run(userAdapter)
                        }
                    } else {
                        if (Timber.treeCount > 0) {
                            Timber.e(RetrofitError(response.code(), response.errorBody()),
                                "Failed loadUserProfile"
                            )
                        }
                        if (onSuccess != null) {
                            onSuccess.run(null)
                        }
                    }
                }

                override fun onFailure(call: Call<UserAdapter>, t: Throwable) {
                    if (Timber.treeCount > 0) {
                        Timber.e(t, "Failed loadUserProfile")
                    }
                }
            })
    }

    /**
     * Loads the details of all users page by page and saves them.
     */
    fun loadUserDetails(onError: Runnable?, onComplete: Runnable?) {
        // The body is handed to the imported launch extension with Dispatchers.IO. The loop below
        // makes blocking execute() calls, so it must not run on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val allUsers: MutableList<UserAdapter> = ArrayList()
            // The limit is not sent to the API; only the offset is. It serves as the expected
            // full-page size that decides whether another page is requested, and it appears in the
            // log line.
            val limit = 100_000
            var offset = 0
            // Each successful full page moves offset forward by limit, for example 0, then 100000,
            // then 200000. The loop stops at the first short, failed or unparseable page.
            while (loadUserDetailsAtOffset(offset, limit, onError, allUsers)) {
                offset += limit
            }
            // If nothing was parsed, for example because the first page failed, saveUserResponse
            // is skipped. onComplete then never runs and the stored User table is left untouched.
            if (allUsers.isNotEmpty()) {
                val response = UserDetailsResponse()
                response.users = allUsers
                // Pages are collected first and saved together, so the table is replaced only
                // once, after the last page.
                saveUserResponse(response, onComplete)
            }
        }
    }

    /**
     * Load the users at the specified limit and offset
     */
    private fun loadUserDetailsAtOffset(
        offset: Int,
        limit: Int,
        onError: Runnable?,
        allUsers: MutableList<UserAdapter>
    ): Boolean {
        // The same variable is reset before parsing, so the two debug lines time the request and
        // the parse separately.
        var startTime = SystemClock.uptimeMillis()
        try {
            // DEFAULT_FIELDS selects the columns, and only the offset varies between pages.
            val response = usersApi
                .requestUserDetailsStream(
                    DEFAULT_FIELDS,
                    offset
                )
                .execute()
            // A non-2xx status reports through onError and returns false, which ends paging in
            // loadUserDetails.
            if (!response.isSuccessful) {
                userDetailsFailure(
                    RetrofitError(response.code(), response.errorBody()),
                    "Failed loadUserDetails", onError
                )
                return false
            }
            if (Timber.treeCount > 0) {
                Timber.d(
                    "User response received for limit=" + limit + ", offset=" + offset +
                            ", duration: " + (SystemClock.uptimeMillis() - startTime)
                )
            }
            try {
                // A null body ends paging without calling onError.
                val responseBody = response.body() ?: return false
                // use closes the response body after parsing, or when parsing throws.
                responseBody.use {
                    startTime = SystemClock.uptimeMillis()
                    val parsedUsers =
                        parseUserResponse(it.byteStream(), onError)
                    allUsers.addAll(parsedUsers)
                    if (Timber.treeCount > 0) {
                        Timber.d(
                            "User parsing complete, duration: " + (SystemClock.uptimeMillis() - startTime)
                        )
                    }
                    // A page counts as full only when exactly limit users were parsed. For
                    // example, 100000 users continue to the next offset, while 99999 users, or a
                    // parse that bailed out with an empty list, stop the loop.
                    return parsedUsers.size == limit
                }
            } catch (e: Exception) {
                userDetailsFailure(e, "Error getting user response stream", onError)
                return false
            }
        } catch (t: Throwable) {
            userDetailsFailure(t, "Failed loadUserDetails", onError)
            return false
        }
    }

    /**
     * Streams the body token by token instead of building a full tree. It expects a top-level
     * object, scans its fields, and parses only the value of "userDetails". When the first token
     * is not an object, it returns an empty list after running onError.
     */
    @Throws(IOException::class)
    private fun parseUserResponse(inputStream: InputStream, onError: Runnable?): List<UserAdapter> {
        JSON_FACTORY.createParser(inputStream).use { jp ->
            if (jp.nextToken() != JsonToken.START_OBJECT) {
                if (Timber.treeCount > 0) {
                    Timber
                        .e("JSON parsing error: First element of response was not an object.")
                }
                if (onError != null) {
                    onError.run()
                }
                return ArrayList()
            }
            var users: List<UserAdapter> = ArrayList()
            // Each pass reads one field name, then moves to that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName()
                // Advances from the field name to its value, so currentToken below describes the
                // value.
                jp.nextToken()
                // Parsing stops right after the userDetails array. Later fields are never read,
                // and use closes the parser.
                if (TextUtils.equals(fieldName, "userDetails")) {
                    users = parseUserArray(jp, onError)
                    break
                } else if (jp.currentToken == JsonToken.START_OBJECT || jp.currentToken == JsonToken.START_ARRAY) {
                    jp.skipChildren()
                }
            }
            // A response with no userDetails field returns an empty list without calling onError.
            return users
        }
    }

    /**
     * The caller must have positioned the parser on the value token. Anything other than an array
     * runs onError and yields an empty list.
     */
    @Throws(IOException::class)
    private fun parseUserArray(jp: JsonParser, onError: Runnable?): List<UserAdapter> {
        val users: MutableList<UserAdapter> = ArrayList()
        if (jp.currentToken != JsonToken.START_ARRAY) {
            if (Timber.treeCount > 0) {
                Timber.e("JSON parsing error: First element of response was not an object.")
            }
            onError?.run()
        } else {
            // Each nextToken moves to the start of the next element. UserAdapter(jp) must consume
            // exactly that element so that this loop next sees either another element or
            // END_ARRAY.
            while (jp.nextToken() != JsonToken.END_ARRAY) {
                val user = UserAdapter(jp)
                users.add(user)
            }
        }
        return users
    }

    @JvmOverloads
    fun loadUsersWithPageAccess(
        pageId: String?,
        callback: AccessCallback?,
        limit: Int = DEFAULT_ACCESS_LOAD_LIMIT
    ) {
        // The list starts empty and is handed to the callback together with pageId and this
        // service. The callback alone fills and reports it.
        val userPageAccessList: MutableList<UsersWithAccessResponse> = ArrayList()
        val withPageAccesses = usersApi.requestPageAcesses(pageId, limit)
        withPageAccesses
            .enqueue(LoadUsersWithPageAccessCallback(callback, pageId, userPageAccessList, this))
    }

    /**
     * The caller's callback receives the raw Retrofit result. Nothing is stored locally.
     */
    fun getEditableFields(callback: Callback<Array<UserManagedAttribute>?>) {
        usersApi.getProfileEditableFields().enqueue(callback)
    }

    /**
     * Builds both the server request and the matching local column change. Nothing happens when no
     * user is signed in.
     */
    fun updateDisplayName(displayName: String?) {
        val updateProfileRequest = UpdateProfileRequest()
        updateProfileRequest.displayName = displayName
        val values = ContentValues()
        values.put("displayName", displayName)
        val authenticatedUser = DomoApplication.getCurrentUser()
        if (authenticatedUser != null) {
            updateUserProfile(authenticatedUser.id, updateProfileRequest, values)
        }
    }

    /**
     * Inside the background runnable, the local User row is updated before the server call is
     * enqueued, so the stored value changes first. The update matches on id, so an id with no
     * local row changes nothing locally.
     */
    fun updateUserProfile(
        userId: String?,
        updateProfileRequest: UpdateProfileRequest?,
        contentValues: ContentValues?
    ) {
        executeInBackground(Runnable {
            mContext!!.contentResolver.update(
                User.CONTENT_URI,
                contentValues,
                "id=?",
                arrayOf(userId)
            )
            usersApi.updateUserProfile(userId, updateProfileRequest)
                .enqueue(UserServiceProfileCallback())
        })
    }

    /**
     * Uploads an avatar in two network steps: this upload, then saveAvatarToUserImages to attach
     * the returned URL to the user. cb.onError fires on an HTTP error or transport failure in
     * either step.
     */
    fun uploadAvatar(
        userId: String,
        base64Image: String,
        mimeType: String,
        cb: DownloadImageCallback?
    ) {
        // Builds a data URI. For example, mimeType "image/png" and base64 "AAAA" give
        // "data:image/png;base64,AAAA".
        val imageUrlString = "data:$mimeType;base64,$base64Image"
        // The data URI string is sent as-is as the body, labelled application/json.
        val body = imageUrlString.toRequestBody("application/json".toMediaTypeOrNull())
        usersApi.uploadAvatar(userId, body).enqueue(object : Callback<AvatarUpdateResponse> {
            override fun onResponse(
                call: Call<AvatarUpdateResponse>,
                res: Response<AvatarUpdateResponse>
            ) {
                if (res.isSuccessful) {
                    saveAvatarToUserImages(userId, res.body(), cb)
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.wtf(
                            RetrofitError(res.code(), res.errorBody()),
                            "Failed to upload new avatar"
                        )
                    }
                    if (cb != null) {
                        cb.onError()
                    }
                }
            }

            override fun onFailure(call: Call<AvatarUpdateResponse>, t: Throwable) {
                if (Timber.treeCount > 0) {
                    Timber.wtf(t, " failed to uploadAvatar ")
                }
                if (cb != null) {
                    cb.onError()
                }
            }
        })
    }

    /**
     * Registers the uploaded URL as a "profile" image of the user. On success, it clears cached
     * images, refetches the profile and notifies observers before reporting success.
     */
    private fun saveAvatarToUserImages(
        userId: String,
        avatarUpdateResponse: AvatarUpdateResponse?,
        cb: DownloadImageCallback?
    ) {
        // Covers both a null body and a null or empty url. The error is logged and reported only
        // when cb is non-null, and the method returns either way.
        if (avatarUpdateResponse?.url.isNullOrEmpty()) {
            if (cb != null) {
                val e = Exception("Url in response shouldn't ever be empty!")
                if (Timber.treeCount > 0) {
                    Timber.wtf(e, "Url in response shouldn't ever be empty!")
                }
                cb.onError()
            }
            return
        }
        val addAvatarToImagesRequest =
            AddAvatarToImagesRequest("profile",
                avatarUpdateResponse?.url
            )
        usersApi.addImageToUser(userId, addAvatarToImagesRequest)
            .enqueue(object : Callback<ImageAddedResponse> {
                // One message is shared by the HTTP-error and transport-failure branches.
                var errorMessage = "Uploaded image but then failed to save to user"
                override fun onResponse(
                    call: Call<ImageAddedResponse>,
                    response: Response<ImageAddedResponse>
                ) {
                    if (response.isSuccessful) {
                        // Cached image URLs are cleared before the profile reload, so the next
                        // load cannot serve the previous avatar from Picasso's memory cache.
                        invalidateProfileImagesForUser(userId)
                        loadUserProfileAsync(userId, null)
                        // Uses the application's resolver rather than mContext.
                        val resolver = DomoApplication.get().contentResolver
                        resolver.notifyChange(User.CONTENT_URI, null)
                        cb?.onSuccess()
                    } else {
                        if (Timber.treeCount > 0) {
                            Timber.wtf(RetrofitError(response.code(), response.errorBody()),
                                errorMessage
                            )
                        }
                        cb?.onError()
                    }
                }

                override fun onFailure(call: Call<ImageAddedResponse>, t: Throwable) {
                    if (Timber.treeCount > 0) {
                        Timber.wtf(t, errorMessage)
                    }
                    cb?.onError()
                }
            })
    }

    /**
     * Makes an already added image the user's profile image by id and image reference. A null
     * response calls onError without a network call. The success path runs the same invalidate,
     * reload and notify sequence as saveAvatarToUserImages.
     */
    private fun saveImageAsProfileImage(
        userId: String,
        imageAddedResponse: ImageAddedResponse?,
        cb: DownloadImageCallback?
    ) {
        if (imageAddedResponse == null) {
            cb?.onError()
            return
        }
        val updateProfileImageRequest =
            UpdateProfileImageRequest(imageAddedResponse.id, imageAddedResponse.image)
        usersApi
            .updateUserProfileImage(userId, updateProfileImageRequest)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    if (response.isSuccessful) {
                        invalidateProfileImagesForUser(userId)
                        loadUserProfileAsync(userId, null)
                        val resolver =
                            DomoApplication.get().contentResolver
                        resolver.notifyChange(User.CONTENT_URI, null)
                        cb?.onSuccess()
                    } else {
                        if (Timber.treeCount > 0) {
                            Timber.wtf(RetrofitError(response.code(), response.errorBody()),
                                "Failed to update user profile image"
                            )
                        }
                        cb?.onError()
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    if (Timber.treeCount > 0) {
                        Timber.e(t, "Error updating user profile ")
                    }
                    cb?.onError()
                }
            })
    }

    /**
     * Removes the user's thumbnail, large and icon image URLs from Picasso's memory cache. Each
     * URL is built by imageUtils and skipped if empty. A null or empty userId does nothing.
     */
    fun invalidateProfileImagesForUser(userId: String?) {
        if (userId == null || userId.isEmpty()) {
            return
        }
        val imageUtils = DomoApplication.getApplicationComponent().imageUtils
        val createThumb = imageUtils.newCreateUserProfileImageThumbUrl(userId)
        val createLarge = imageUtils.createUserProfileImageLargeUrl(userId)
        val createIcon = imageUtils.createUserProfileImageThumbUrl(userId)
        if (!TextUtils.isEmpty(createThumb)) {
            Picasso.get().invalidate(createThumb)
        }
        if (!TextUtils.isEmpty(createIcon)) {
            Picasso.get().invalidate(createIcon)
        }
        if (!TextUtils.isEmpty(createLarge)) {
            Picasso.get().invalidate(createLarge)
        }
    }

    /**
     * The result is handled entirely by UserServiceHeartbeatCallback.
     */
    fun postHeartbeat() {
        usersApi
            .postHeartbeat()
            .enqueue(UserServiceHeartbeatCallback())
    }

    /**
     * Wraps the caller's callback together with userId and the creatingNew flag. Neither value is
     * sent with the request; only the callback object receives them.
     */
    private fun getTrialResponse(
        userId: String,
        creatingNew: Boolean,
        callback: Callback<CustomerTrialRecord.Adapter>?
    ): Callback<CustomerTrialRecord.Adapter> {
        return UserServiceTrialCallback(callback, userId, creatingNew, this)
    }

    /**
     * When useCache is set, at most one check per 600000 ms (ten minutes) is made under a single
     * shared key, whatever the userId. Calls inside the window return silently, and callback is
     * never invoked.
     */
    fun checkSocialUserTrialStatus(
        userId: String, useCache: Boolean,
        callback: Callback<CustomerTrialRecord.Adapter>?
    ) {
        if (returnIfCacheEnforced(
                useCache, CACHE_KEY_SOCIAL_USER_CHECK,
                600000
            )
        ) {
            return
        }
        // creatingNew is always false from here.
        usersApi.checkTrial().enqueue(
            getTrialResponse(userId, false, callback)
        )
    }

    /**
     * Sends the fixed client tag "ANDROID_APP". The outcome is handled by UserServiceDingCallback.
     */
    fun ding() {
        usersApi.ding("ANDROID_APP")
            .enqueue(UserServiceDingCallback())
    }

    // endregion
    // region People
    /**
     * Gets the list of users the current user follows.
     */
    fun loadFollowing(pendingFilter: Boolean, onError: Runnable?) {
        // executeWithCurrentUser supplies the id of the signed-in user. The request asks only for
        // the id and following fields.
        executeWithCurrentUser(object : BaseService.UserRunnable {
            override fun run(userId: String?) {
                // pendingFilter true sends "pending" as the follows filter. Otherwise null is
                // sent.
                val follows = if (pendingFilter) "pending" else null
                usersApi.requestUserDetails(
                    "id,following",
                    userId,
                    follows
                )
                    .enqueue(UserServiceFollowingCallback(this@UserService, onError))
            }
        })
    }

    /**
     * Shared failure path for the user-details flows: logs at wtf level, then runs the optional
     * onError. It is internal so that callback classes in the module can call it.
     */
    internal fun userDetailsFailure(t: Throwable, message: String?, onError: Runnable?) {
        if (Timber.treeCount > 0) {
            Timber.wtf(t, message)
        }
        onError?.run()
    }

    /**
     * Ids are sent as one comma-joined string, so ["a", "b"] becomes "a,b". A null array returns
     * silently, and an empty array sends an empty string.
     */
    fun loadFollowers(otherIds: Array<String>?) {
        if (otherIds == null) {
            return
        }
        usersApi.requestFollowers(TextUtils.join(",", otherIds))
            .enqueue(UserServiceFollowersCallback(this))
    }

    /**
     * Refreshes one group's members, throttled per group id. GroupMember observers are notified on
     * success, HTTP error and transport failure alike, so views waiting on the URI always get a
     * change event.
     */
    fun loadGroupMembers(groupId: String, useCache: Boolean) {
        if (returnIfCacheEnforced(
                useCache,
                CACHE_KEY_LOAD_GROUPS + groupId,
                600000
            )
        ) {
            return
        }
        usersApi.requestGroupMembers(groupId)
            .enqueue(object : Callback<GroupMembersResponse?> {
                override fun onResponse(
                    call: Call<GroupMembersResponse?>,
                    response: Response<GroupMembersResponse?>
                ) {
                    if (response.isSuccessful) {
                        val groupMembersResponse = response.body()
                        if (groupMembersResponse != null) {
                            // The save runs in the background, so the notify just below can fire
                            // before the rows change. saveGroupMembersTask notifies again once it
                            // has written.
                            saveGroupMembersResponse(groupId, groupMembersResponse)
                        }
                        val resolver = mContext!!.contentResolver
                        resolver.notifyChange(GroupMember.CONTENT_URI, null)
                    } else {
                        if (Timber.treeCount > 0) {
                            Timber.e(
                                RetrofitError(response.code(), response.errorBody()),
                                "Failed loadGroupMembers"
                            )
                        }
                        val resolver = mContext!!.contentResolver
                        resolver.notifyChange(GroupMember.CONTENT_URI, null)
                    }
                }

                override fun onFailure(call: Call<GroupMembersResponse?>, t: Throwable) {
                    if (Timber.treeCount > 0) {
                        Timber.e(t, "Failed loadGroupMembers")
                    }
                    val resolver = mContext!!.contentResolver
                    resolver.notifyChange(GroupMember.CONTENT_URI, null)
                }
            })
    }

    /**
     * Loads group membership for whonever maches personId
     */
    fun loadUserGroupMemberships(personId: String?, useCache: Boolean) {
        // A null personId ends the call before any cache key is recorded.
        personId ?: return
        // The key uses the same prefix as loadGroupMembers, followed by the person id.
        if (returnIfCacheEnforced(
                useCache,
                CACHE_KEY_LOAD_GROUPS + personId,
                600000
            )
        ) {
            return
        }
        usersApi.requestUserDetails(
            "groupMembership",
            personId,
            null
        ).enqueue(object : Callback<UserDetailsResponse?> {

            override fun onResponse(
                call: Call<UserDetailsResponse?>,
                response: Response<UserDetailsResponse?>
            ) {
                if (response.isSuccessful) {
                    val groupMembersResponse = response.body()
                    if (groupMembersResponse != null) {
                        // Every group id of every returned user is inserted as a row for personId,
                        // not for the user's own id. Existing memberships of the person are not
                        // deleted first.
                        groupMembersResponse.users?.forEach { user ->
                            user.groupMembership?.forEach { groupId ->
                                saveGroupMembership(groupId, personId)
                            }
                        }
                    }
                    // GroupMember observers are notified on success, HTTP error and failure alike.
                    mContext!!.contentResolver.notifyChange(GroupMember.CONTENT_URI, null)
                } else {
                    mContext!!.contentResolver.notifyChange(GroupMember.CONTENT_URI, null)
                }
            }

            override fun onFailure(call: Call<UserDetailsResponse?>, t: Throwable) {

                mContext!!.contentResolver.notifyChange(GroupMember.CONTENT_URI, null)
            }
        })
    }

    /**
     * Inserts one membership row on the calling thread. The result of insert is ignored.
     */
    private fun saveGroupMembership(groupId: String, personId: String) {
        val resolver = mContext!!.contentResolver

        val values = ContentValues()
        values.put("groupId", groupId)
        values.put("userId", personId)


        resolver.insert(GroupMember.CONTENT_URI, values)
    }

    /**
     * Loads the reporting line, peers and direct reports for a user. The cache key appends userId
     * as text, so a null id gives "UserService_loadTeamnull".
     */
    fun loadTeam(userId: String?, onError: Runnable?, useCache: Boolean) {
        if (returnIfCacheEnforced(
                useCache,
                CACHE_KEY_LOAD_TEAM + userId,
                600000
            )
        ) {
            return
        }
        // The runnable receives the id to load from whoever runs it, which is either
        // executeWithCurrentUser or loadTeamTask.
        val load: BaseService.UserRunnable = object : BaseService.UserRunnable {
            override fun run(targetId: String?) {
                usersApi.requestUserTeam(targetId)
                    .enqueue(UserServiceTeamCallback(this@UserService, targetId, onError))
            }
        }
        // A null id means the signed-in user. Any other id is loaded through a background
        // runnable.
        if (userId == null) {
            executeWithCurrentUser(load)
        } else {
            executeInBackground(Runnable { loadTeamTask(load, userId) })
        }
    }

    /**
     * This overload makes no cache check. refreshGroupsCache applies its own throttle before
     * calling it.
     */
    fun loadGroups(onError: Runnable?) {
        usersApi.requestGroups()
            .enqueue(LoadGroupsCallback(this, onError))
    }

    /**
     * Loads specific groups, optionally including members. The cache key joins the ids with commas
     * and appends the flag. For example, ["g1", "g2"] with true gives
     * "UserService_loadGroupg1,g2true". A null array makes StringUtils.join return null, giving
     * "UserService_loadGroupnullfalse" or "...nulltrue".
     */
    fun loadGroups(
        groupsIds: Array<String?>?,
        includeUsers: Boolean,
        useCache: Boolean,
        callback: Action1<List<GroupRecord.Adapter?>?>?
    ) {
        val cacheKey =
            CACHE_KEY_LOAD_GROUP + StringUtils.join(
                groupsIds,
                ','
            ) + includeUsers
        if (returnIfCacheEnforced(useCache, cacheKey, 600000)) {
            return
        }
        usersApi.requestGroups(groupsIds, includeUsers)
            .enqueue(LoadGroupsWithUsersCallback(this, includeUsers, callback))
    }

    /**
     * On success, writes the group's rules and the current-user-owner flag to its Group row, then
     * replaces its owner rows. HTTP errors and failures change nothing and leave the cache key in
     * place.
     */
    fun loadGroupPermissions(groupId: String, useCache: Boolean, showOwners: Boolean) {
        if (returnIfCacheEnforced(
                useCache,
                CACHE_KEY_LOAD_GROUP_PERMISSIONS + groupId,
                600000
            )
        ) {
            return
        }
        usersApi.getGroupPermissions(groupId, showOwners)
            .enqueue(object : Callback<GroupPermissionsResponse?> {
                override fun onResponse(
                    call: Call<GroupPermissionsResponse?>,
                    response: Response<GroupPermissionsResponse?>
                ) {
                    if (response.isSuccessful) {
                        val permissionsResponse = response.body()
                        if (permissionsResponse != null) {
                            val resolver = mContext!!.contentResolver
                            val values = ContentValues()
                            values.put(
                                "rules",
                                Gson().toJson(permissionsResponse.expression)
                            )
                            values.put(
                                "isCurrentUserOwner", permissionsResponse
                                    .isCurrentUserOwner
                            )
                            // Only an existing Group row is updated. A group with no local row
                            // gets no rules.
                            resolver.update(
                                Group.CONTENT_URI,
                                values,
                                "id=?", arrayOf(groupId)
                            )
                            // The delete is queued first so that, when the batch runs, it clears
                            // the old owners before the inserts.
                            val operations: ArrayList<ContentProviderOperation> = ArrayList()
                            operations.add(
                                ContentProviderOperation.newDelete(GroupOwner.CONTENT_URI)
                                    .withSelection(
                                        "groupId=?",
                                        arrayOf(groupId)
                                    ).build()
                            )
                            // When owners is null, the batch is never submitted, so the previously
                            // stored owners stay. When owners is present, they are deleted at once
                            // here and again by the first operation of the batch.
                            if (permissionsResponse.owners != null) {
                                resolver.delete(
                                    GroupOwner.CONTENT_URI,
                                    "groupId=?", arrayOf(groupId)
                                )
                                // sortOrder keeps the server's order. For example, owners [A, B]
                                // get sortOrder 0 and 1. component2 supplies the owner id and
                                // component1 the type.
                                permissionsResponse.owners?.forEachIndexed { index, ownerRecord ->
                                    operations.add(
                                        ContentProviderOperation.newInsert(
                                            GroupOwner.CONTENT_URI
                                        )
                                            .withValues(
                                                GroupOwnerRecord.contentValuesBuilder()
                                                    .groupId(groupId)
                                                    .ownerId(ownerRecord.component2())
                                                    .type(ownerRecord.component1())
                                                    .sortOrder(index)
                                                    .build()
                                            )
                                            .build()
                                    )
                                }
                                submitContentProviderOperations(
                                    UserContentProvider.AUTHORITY,
                                    operations
                                )
                            }
                        }
                    }
                }

                // Transport failures are ignored: no log, no notify, and the throttle key is kept.
                override fun onFailure(call: Call<GroupPermissionsResponse?>, t: Throwable) {}
            })
    }

    /**
     * A null list does nothing. Otherwise all owners are written in one background batch.
     */
    fun addOrUpdateOwners(owners: List<Owner?>?) {
        if (owners == null) {
            return
        }
        executeInBackground(Runnable { addOrUpdateOwnersTask(this, owners) })
    }

    // endregion
    // region Following
    fun follow(personId: String?) {
        // Optimistic follow: the local Following row and the follower count change before the
        // request is sent. The callback receives the resolver, personId and the current user id.
        if (personId == null) {
            return
        }
        // Without a signed-in user, nothing is written or sent.
        val authenticatedUser: AuthenticatedUser = DomoApplication.getCurrentUser() ?: return
        val resolver = mContext!!.contentResolver
        val values = ContentValues()
        values.put("followerUserId", authenticatedUser.id)
        values.put("followingId", personId)
        resolver.insert(Following.CONTENT_URI, values)
        val user = ModelUtils.getUser(personId)
        if (user != null) {
            val currentFollowers = user.followers()
            // A null count is treated as 0, so it becomes 1. For example, a count of 4 becomes 5.
            val newFollowers = if (currentFollowers == null) 1 else currentFollowers + 1
            updateFollowerCount(newFollowers, personId)
        }
        usersApi.requestFollow(personId)
            .enqueue(UserServiceFollowCallback(resolver, personId, authenticatedUser.id))
    }

    /**
     * Optimistic unfollow: local rows and the count change before the request is sent. A null
     * personId does nothing.
     */
    fun unfollow(personId: String?) {
        if (personId == null) {
            return
        }
        val resolver = mContext!!.contentResolver
        // The selection matches followingId only, so Following rows pointing at this person are
        // removed for every follower, not just the current user.
        resolver.delete(
            Following.CONTENT_URI, "followingId=?",
            arrayOf(personId)
        )
        val user = ModelUtils.getUser(personId)
        if (user != null) {
            val currentFollowers = user.followers()
            // A null or zero count is left unchanged. Otherwise it drops by one; for example, 3
            // becomes 2.
            if (currentFollowers != null && currentFollowers != 0) {
                updateFollowerCount(currentFollowers - 1, personId)
            }
        }
        usersApi.requestUnfollow(personId)
            .enqueue(UserServiceUnfollowCallback(personId, resolver))
    }

    fun reorderPeopleYouFollow(following: Array<String>, userId: String?, sync: Boolean) {
        // Each position in following becomes that person's followerOrder. For example, ["u2",
        // "u1"] stores u2 at order 0 and u1 at order 1. Each entry produces two operations, so the
        // initial capacity is half the final size.
        val operations = ArrayList<ContentProviderOperation>(following.size)
        val recordBuilder = FollowingRecord.contentValuesBuilder()
        for (i in following.indices) {
            val values = recordBuilder
                .followerOrder(i)
                .followerUserId(userId)
                .followingId(following[i])
                .build()
            // Each entry adds an insert followed by an update with the same values. The update
            // selects the row of this follower and followed person.
            operations.add(ContentProviderOperation.newInsert(Following.CONTENT_URI).withValues(values).build())
            operations.add(ContentProviderOperation.newUpdate(Following.CONTENT_URI).withValues(values)
                .withSelection("followerUserId=? AND followingId=?", arrayOf(userId, following[i])).build()
            )
        }
        // The local order is always written in the background, whether or not sync is set.
        executeInBackground(Runnable { reorderPeopleYouFollowTask(this, operations) })
        // Only with sync is the new order sent to the server. Otherwise only the local rows
        // change.
        if (sync) {
            usersApi.reorderPeopleYouFollow(following).enqueue(UserServiceReorderCallback())
        }
    }

    // endregion
    // region Save
    private fun saveUserResponse(response: UserDetailsResponse, onComplete: Runnable?) {
        // Replaces the whole User table with the downloaded directory. Empty or null input skips
        // the delete and just runs onComplete. This runs on the caller's thread, which is the
        // launch context when called from loadUserDetails.
        val userProfiles = response.users
        if (userProfiles == null || userProfiles.isEmpty()) {
            if (onComplete != null) {
                onComplete.run()
            }
            return
        }
        val values = arrayOfNulls<ContentValues>(userProfiles.size)
        for (i in userProfiles.indices) {
            values[i] = userProfiles[i].contentValues
        }
        val startTime = SystemClock.uptimeMillis()
        val context = mContext
        val resolver = context!!.contentResolver
        // The null selection deletes every User row. The delete and the bulkInsert below are
        // separate resolver calls, so observers querying in between can see an empty table.
        val deleted = resolver.delete(User.CONTENT_URI, null, null)
        if (Timber.treeCount > 0) {
            Timber
                .d(
                    "User Delete complete: " + deleted + " rows deleted, duration: " +
                            (SystemClock.uptimeMillis() - startTime)
                )
        }
        val inserted = resolver.bulkInsert(User.CONTENT_URI, values)
        // Following, Team and GroupMember observers are notified along with User ones.
        resolver.notifyChange(User.CONTENT_URI, null)
        resolver.notifyChange(Following.CONTENT_URI, null)
        resolver.notifyChange(Team.CONTENT_URI, null)
        resolver.notifyChange(GroupMember.CONTENT_URI, null)
        if (Timber.treeCount > 0) {
            Timber.d(
                "User Insert complete: " + inserted + " rows inserted, duration: " +
                        (SystemClock.uptimeMillis() - startTime)
            )
        }
        onComplete?.run()
    }

    /**
     * Null responses are dropped. Others are saved in the background through the companion
     * wrapper.
     */
    private fun saveUserProfileResponse(response: UserAdapter?) {
        if (response == null) {
            return
        }
        executeInBackground(Runnable { saveUserProfileResponseTask(this, response) })
    }

    /**
     * Upserts one profile. The row is updated by id, and inserted only if no row matched.
     */
    fun saveUserProfileResponseTask(userAdapter: UserAdapter) {
        val resolver = mContext!!.contentResolver
        val contentValues = userAdapter.contentValues
        // The location column is removed, so a profile save never changes a stored location, and a
        // newly inserted row gets none.
        contentValues.remove("location")
        val updated = resolver.update(
            User.CONTENT_URI,
            contentValues, "id=?",
            arrayOf(userAdapter.id)
        )
        if (updated <= 0) {
            resolver.insert(User.CONTENT_URI, contentValues)
        }
        resolver.notifyChange(User.CONTENT_URI, null)
    }

    // endregion
    // region Team
    internal fun saveTeamResponse(response: UserTeamResponse, targetUserId: String) {
        // Saving runs in the background through saveTeamResponseTask, which clears the target's
        // team rows before inserting.
        executeInBackground(Runnable { saveTeamResponseTask(this, targetUserId, response) })
    }

    /**
     * Adds one Team row per member, with userId set to the target, the given relationship code and
     * relatedId set to the member. A null or empty list adds nothing.
     */
    private fun addTeamMembers(
        cr: ContentResolver, responses: List<TeamMemberResponse>?,
        relationship: Int, targetUserId: String?
    ) {
        if (responses == null || responses.isEmpty()) {
            return
        }
        val values = arrayOfNulls<ContentValues>(responses.size)
        for (i in responses.indices) {
            values[i] = ContentValues()
            values[i]!!.put("userId", targetUserId)
            values[i]!!.put("relationship", relationship)
            values[i]!!.put("relatedId", responses[i].userId)
        }
        val startTime = SystemClock.uptimeMillis()
        val inserted = cr.bulkInsert(Team.CONTENT_URI, values)
        if (Timber.treeCount > 0) {
            Timber
                .d(
                    "Team Members Insert complete: " + inserted + " rows inserted, duration: " +
                            (SystemClock.uptimeMillis() - startTime)
                )
        }
    }

    // endregion
    // region Following
    internal fun saveFollowingResponse(response: UserDetailsResponse) {
        // Saving runs in the background through saveFollowingResponseTask, which clears the whole
        // Following table before inserting.
        executeInBackground(Runnable { saveFollowingResponseTask(this, response) })
    }
    // endregion
    // region GroupMembers
    /**
     * Saves the group members response in the background.
     */
    internal fun saveGroupMembersResponse(
        groupId: String?,
        response: GroupMembersResponse
    ) {
        executeInBackground(Runnable { saveGroupMembersTask(this, groupId, response) })
    }

    /**
     * Writes only the followers column of an existing row, and sends no notify of its own.
     */
    private fun updateFollowerCount(newFollowerCount: Int, userId: String?) {
        val resolver = mContext!!.contentResolver
        val values = ContentValues()
        values.put("followers", newFollowerCount)
        resolver.update(User.CONTENT_URI, values, "id=?", arrayOf(userId))
    }

    /**
     * Collects member ids for several groups through one batch request. A null or empty list calls
     * back at once, on the caller's thread, with an empty list.
     */
    fun loadGroupMembers(groupIds: List<String>?, callback: Action1<List<String?>?>?) {
        if (groupIds == null || groupIds.isEmpty()) {
            callback?.run(ArrayList())
            return
        }
        executeInBackground(Runnable { loadGroupMembersTask(groupIds, this, callback) })
    }

    /**
     * Throttled to once per 600000 ms under the plain groups key. The load starts LOAD_DELAY_TIME
     * (2000 ms) later on the main looper. On error, the key is removed so that a later refresh can
     * retry.
     */
    fun refreshGroupsCache() {
        val key = CACHE_KEY_LOAD_GROUPS
        // allowRequest is checked directly rather than through returnIfCacheEnforced, so this
        // refresh cannot be forced past the window.
        if (!mRequestCache!!.allowRequest(key, 600000)) {
            return
        }
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable { refreshGroupsCacheTask(this, key) },
            LOAD_DELAY_TIME.toLong()
        )
    }

    /**
     * Same throttle and delay pattern as refreshGroupsCache, for the people the current user
     * follows.
     */
    fun refreshFollowingCache() {
        val key = CACHE_KEY_LOAD_FOLLOWERS
        if (!mRequestCache!!.allowRequest(key, 600000)) {
            return
        }
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable { refreshFollowingCacheTask(this, key) },
            LOAD_DELAY_TIME.toLong()
        )
    }

    /**
     * Same throttle and delay pattern, for the signed-in user's team.
     */
    fun refreshTeamCache() {
        val key = CACHE_KEY_LOAD_TEAM
        if (!mRequestCache!!.allowRequest(key, 600000)) {
            return
        }
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable { refreshTeamCacheTask(this, key) },
            LOAD_DELAY_TIME.toLong()
        )
    }

    /**
     * Bulk-inserts the groups through the application resolver, without deleting existing rows and
     * without a notify. An empty list inserts nothing.
     */
    fun saveGroups(groups: List<GroupRecord.Adapter>) {
        val resolver = DomoApplication.get().contentResolver
        val values = arrayOfNulls<ContentValues>(
            groups.size
        )
        for (i in values.indices) {
            values[i] = groups[i].contentValues
        }
        resolver.bulkInsert(Group.CONTENT_URI, values)
    }

    /**
     * When the throttle rejects the call, onComplete is never run. An error during loading removes
     * the key so the next call can retry.
     */
    fun refreshUserDetailsCache(onComplete: Runnable?) {
        val key = CACHE_KEY_LOAD_USER_DETAILS
        if (!mRequestCache!!.allowRequest(key, 600000)) {
            return
        }
        loadUserDetails(Runnable { removeUserDetailsCacheEntry(this, key) }, onComplete)
    }

    /**
     * Throttled to once per 1800000 ms (thirty minutes). On success, environment id and customer
     * tier are inserted as name/value rows, and each is skipped when empty. The environment id is
     * also set as a NewRelic attribute.
     */
    fun refreshCustomerState(useCache: Boolean) {
        val cacheKey = CACHE_KEY_CUSTOMER_STATE
        val maxCacheAgeMs = 1800000
        if (returnIfCacheEnforced(useCache, cacheKey, maxCacheAgeMs)) {
            return
        }
        usersApi.requestCustomerBootstrap()
            .enqueue(object : Callback<CustomerBootstrapResponse?> {
                override fun onResponse(
                    call: Call<CustomerBootstrapResponse?>,
                    response: Response<CustomerBootstrapResponse?>
                ) {
                    if (response.isSuccessful) {
                        val responseAdapter = response.body()
                        if (responseAdapter != null) {
                            val data = responseAdapter.data
                            if (data != null) {
                                val resolver = mContext!!.contentResolver
                                val environmentId =
                                    data.environmentId
                                if (!TextUtils.isEmpty(environmentId)) {
                                    resolver.insert(
                                        CustomerState.CONTENT_URI,
                                        CustomerStateRecord.contentValuesBuilder()
                                            .name("domo.customer.environment")
                                            .value(environmentId)
                                            .build()
                                    )
                                    NewRelic.setAttribute("environment", environmentId)
                                }
                                val customerTier =
                                    data.customerTier
                                if (!TextUtils.isEmpty(customerTier)) {
                                    resolver.insert(
                                        CustomerState.CONTENT_URI,
                                        CustomerStateRecord.contentValuesBuilder()
                                            .name("domo.customer.tier").value(customerTier).build()
                                    )
                                }
                            }
                        }
                    } else {
                        if (Timber.treeCount > 0) {
                            Timber.wtf(RetrofitError(response.code(), response.errorBody()),
                                "Failed to retrieve customer state/tier!"
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<CustomerBootstrapResponse?>, t: Throwable) {
                    // A transport failure removes the key, so the next call is not suppressed.
                    mRequestCache!!.removeCachedItem(cacheKey)
                    if (Timber.treeCount > 0) {
                        Timber.wtf(t, "Failed to retrieve customer state/tier!")
                    }
                }
            })
    }

    /**
     * Same thirty-minute throttle. Minimum and warning version strings are stored as name/value
     * rows, and each is skipped when null or empty.
     */
    fun requestAndroidConfig(useCache: Boolean) {
        val cacheKey = CACHE_KEY_CUSTOMER_VERSION
        val maxCacheAgeMs = 1800000
        if (returnIfCacheEnforced(useCache, cacheKey, maxCacheAgeMs)) {
            return
        }
        usersApi
            .requestAndroidConfig()
            .enqueue(object : Callback<AndroidConfigResponse?> {
                override fun onResponse(
                    call: Call<AndroidConfigResponse?>,
                    response: Response<AndroidConfigResponse?>
                ) {
                    if (response.isSuccessful) {
                        val androidConfigResponse = response.body()
                        if (androidConfigResponse != null) {
                            val resolver = mContext!!.contentResolver
                            val minVersion = androidConfigResponse.minVersion
                            if (!minVersion.isNullOrEmpty()) {
                                resolver.insert(
                                    CustomerState.CONTENT_URI,
                                    CustomerStateRecord.contentValuesBuilder()
                                        .name("domo.customer.min_version")
                                        .value(minVersion)
                                        .build()
                                )
                            }
                            val warnVersion = androidConfigResponse.warnVersion
                            if (!warnVersion.isNullOrEmpty()) {
                                resolver.insert(
                                    CustomerState.CONTENT_URI,
                                    CustomerStateRecord.contentValuesBuilder()
                                        .name("domo.customer.warn_version")
                                        .value(warnVersion)
                                        .build()
                                )
                            }
                        }
                    } else {
                        if (Timber.treeCount > 0) {
                            Timber.wtf(RetrofitError(response.code(), response.errorBody()),
                                "Failed to retrieve android config!"
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<AndroidConfigResponse?>, t: Throwable) {
                    // As in refreshCustomerState, only transport failures clear the key.
                    mRequestCache!!.removeCachedItem(cacheKey)
                    if (Timber.treeCount > 0) {
                        Timber.wtf(t, "Failed to retrieve android config!")
                    }
                }
            })
    }

    /**
     * Only throttles and delegates. Whatever refreshEnvironmentDetailsAsync does on failure does
     * not clear this key here.
     */
    fun requestEnvironmentDetails(useCache: Boolean) {
        val cacheKey = CACHE_KEY_ENVIRONMENT_DETAILS
        val maxCacheAgeMs = 1800000
        if (returnIfCacheEnforced(useCache, cacheKey, maxCacheAgeMs)) {
            return
        }
        authenticationService.refreshEnvironmentDetailsAsync()
    }

    // region Testing
    fun resetBuzzIntroChannelFlow() {
        // The outcome is handled entirely by UserServiceResetCallback.
        usersApi.resetRamFlow().enqueue(UserServiceResetCallback())
    }

    // endregion
    companion object {
        /**
         * One JsonFactory is shared by every parse. Jackson factories can create parsers from
         * several threads once configured.
         */
        private val JSON_FACTORY = JsonFactory()

        // region Constants
        // ****************************************************************
        // MISC CONSTANTS
        // ****************************************************************
        private const val CACHE_KEY_CUSTOMER_STATE = "UserService_customerState"
        /**
         * Keys that several methods use as prefixes get an id or argument list appended, such as a
         * group id or user id.
         */
        private const val CACHE_KEY_CUSTOMER_VERSION = "UserService_customerVersion"
        private const val CACHE_KEY_ENVIRONMENT_DETAILS = "UserService_environmentDetails"
        private const val CACHE_KEY_LOAD_FOLLOWERS = "UserService_loadFollowers"
        private const val CACHE_KEY_LOAD_GROUP = "UserService_loadGroup"
        private const val CACHE_KEY_LOAD_GROUPS = "UserService_loadGroups"
        private const val CACHE_KEY_LOAD_GROUP_PERMISSIONS = "UserService_loadGroupPermissions"
        private const val CACHE_KEY_LOAD_TEAM = "UserService_loadTeam"
        private const val CACHE_KEY_LOAD_USER_DETAILS = "UserService_loadUserDetails"
        private const val CACHE_KEY_SOCIAL_USER_CHECK = "UserService_socialUserCheck"
        /**
         * Fields requested for the streamed directory download. Unlike single-profile saves, the
         * bulk save keeps location.
         */
        private const val DEFAULT_FIELDS =
            "id,displayName,title,emailAddress,phoneNumber,deskPhoneNumber,active,systemUser,created,avatarKey,location,department"
        /**
         * Default number of entries asked for by loadUsersWithPageAccess.
         */
        private const val DEFAULT_ACCESS_LOAD_LIMIT = 30
        /**
         * Delay in milliseconds before the main-looper refresh tasks start.
         */
        private const val LOAD_DELAY_TIME = 2000

        // endregion
        @JvmStatic
        fun refreshFollowingCacheTask(userService: UserService, cacheKey: String) {
            // Loads all followed users, not only pending ones. The error runnable frees the
            // throttle key.
            userService.loadFollowing(
                false,
                Runnable { removeFollowingCacheEntry(userService, cacheKey) }
            )
        }

        @JvmStatic
        fun removeFollowingCacheEntry(userService: UserService, cacheKey: String) {
            // Clearing the key lets the next refreshFollowingCache call through.
            userService.mRequestCache!!.removeCachedItem(cacheKey)
        }

        @JvmStatic
        fun refreshTeamCacheTask(userService: UserService, cacheKey: String) {
            // useCache false bypasses loadTeam's own throttle, since refreshTeamCache has already
            // applied one under its key.
            userService
                .loadTeam(
                    null,
                    Runnable { removeTeamCacheEntry(userService, cacheKey) }, false
                )
        }

        @JvmStatic
        fun removeTeamCacheEntry(userService: UserService, cacheKey: String) {
            // Clearing the key lets the next refreshTeamCache call through.
            userService.mRequestCache!!.removeCachedItem(cacheKey)
        }

        @JvmStatic
        fun removeGroupsCacheEntry(userService: UserService, cacheKey: String) {
            // Clearing the key lets the next refreshGroupsCache call through.
            userService.mRequestCache!!.removeCachedItem(cacheKey)
        }

        @JvmStatic
        fun removeUserDetailsCacheEntry(userService: UserService, cacheKey: String) {
            // Clearing the key lets the next refreshUserDetailsCache call through.
            userService.mRequestCache!!.removeCachedItem(cacheKey)
        }

        @JvmStatic
        fun refreshGroupsCacheTask(userService: UserService, cacheKey: String) {
            // Uses the uncached overload. The error runnable frees the throttle key.
            userService.loadGroups(
                Runnable { removeGroupsCacheEntry(userService, cacheKey) }
            )
        }

        /**
         * Submits the reordered following operations.
         */
        @JvmStatic
        private fun reorderPeopleYouFollowTask(
            userService: UserService,
            ops: ArrayList<ContentProviderOperation>
        ) {
            userService.submitContentProviderOperations(UserContentProvider.AUTHORITY, ops)
        }

        @JvmStatic
        private fun saveGroupMembersTask(
            userService: UserService,
            groupId: String?,
            response: GroupMembersResponse
        ) {
            // Replaces one group's member rows in a single batch, then notifies. The delete is
            // queued before the inserts so the batch swaps old members for new ones.
            val operations = ArrayList<ContentProviderOperation>()
            val resolver = userService.mContext!!.contentResolver

            // Remove the stored members of this group
            operations.add(
                ContentProviderOperation.newDelete(GroupMember.CONTENT_URI)
                    .withSelection("groupId=?", arrayOf(groupId))
                    .build()
            )
            val userIds = response.userIds
            // When userIds is null or empty, the batch, including the delete, is never submitted,
            // so the old members remain. Observers are still notified.
            if (userIds != null && userIds.isNotEmpty()) {
                // Inserts take the group id from the response body, while the delete uses the
                // groupId argument.
                val responseGroupId = response.groupId
                for (i in userIds.indices) {
                    val values = ContentValues()
                    values.put("groupId", responseGroupId)
                    values.put("userId", userIds[i])
                    operations.add(
                        ContentProviderOperation.newInsert(GroupMember.CONTENT_URI)
                            .withValues(values)
                            .build()
                    )
                }
                userService.submitContentProviderOperations(
                    UserContentProvider.AUTHORITY,
                    operations
                )
            }
            resolver.notifyChange(GroupMember.CONTENT_URI, null)
        }

        @JvmStatic
        private fun loadTeamTask(onLoad: BaseService.UserRunnable, targetId: String) {
            onLoad.run(targetId)
        }

        @JvmStatic
        private fun loadGroupMembersTask(
            groupIds: List<String>, userService: UserService,
            callback: Action1<List<String?>?>?
        ) {
            // One GET sub-request per group. For example, id "g1" gives
            // "/api/content/v2/groups/g1?includeUsers=true" after Phrase fills {groupid}.
            val builder = BatchRequest.BatchRequestBuilder()
            for (id in groupIds) {
                builder.add(
                    "/" + Phrase.from("api/content/v2/groups/{groupid}?includeUsers=true")
                        .put("groupid", id)
                        .format(), "GET"
                )
            }
            // The empty list is handed to UserServiceGroupMembersCallback, which alone fills it
            // and reports to callback.
            val userIds: List<String?> = ArrayList()
            userService.usersApi.requestGroups(builder.build())
                .enqueue(UserServiceGroupMembersCallback(callback, userIds))
        }

        @JvmStatic
        private fun saveTeamResponseTask(
            userService: UserService,
            targetId: String?,
            response: UserTeamResponse
        ) {
            // Deletes the target's Team rows, then bulk-inserts each section with its relationship
            // code: 0 for reportsTo, 1 for peers and 2 for directReports. These are separate
            // resolver calls, not one batch.
            val resolver = userService.mContext!!.contentResolver
            resolver.delete(Team.CONTENT_URI, "userId=?", arrayOf(targetId))
            val reportsTo = response.reportsTo
            val peers = response.peers
            val directReports = response.directReports
            userService.addTeamMembers(resolver, reportsTo, 0, targetId)
            userService.addTeamMembers(resolver, peers, 1, targetId)
            userService.addTeamMembers(resolver, directReports, 2, targetId)
            resolver.notifyChange(Team.CONTENT_URI, null)
        }

        @JvmStatic
        private fun saveFollowingResponseTask(userService: UserService, userDetailsResponse: UserDetailsResponse) {
            // Replaces the entire Following table, for every follower, with the response.
            // followerOrder is each person's index within that user's following list.
            val resolver = userService.mContext!!.contentResolver
            val responses = userDetailsResponse.users
            // The capacity hint is the number of users, not the number of rows that will be added.
            val operations = ArrayList<ContentProviderOperation>(
                responses?.size ?: 0
            )
            operations.add(
                ContentProviderOperation.newDelete(Following.CONTENT_URI).build()
            )
            // With a null or empty user list, the batch holding the delete is never submitted, so
            // existing rows remain. Observers are still notified.
            if (responses != null && responses.isNotEmpty()) {
                // One builder is reused for every row, with each value set again before every
                // build().
                var recordBuilder = FollowingRecord.contentValuesBuilder()
                for (userDetail in responses) {
                    for (i in userDetail.following.indices) {
                        val values = recordBuilder
                            .followerOrder(i)
                            .followerUserId(userDetail.id)
                            .followingId(userDetail.following[i])
                            .build()
                        operations.add(ContentProviderOperation.newInsert(Following.CONTENT_URI)
                                .withValues(values)
                                .build()
                        )
                    }
                }
                userService.submitContentProviderOperations(UserContentProvider.AUTHORITY, operations)
            }
            resolver.notifyChange(Following.CONTENT_URI, null)
        }

        @JvmStatic
        fun saveUserProfileResponseTask(userService: UserService, response: UserAdapter) {
            userService.saveUserProfileResponseTask(response)
        }

        @JvmStatic
        private fun addOrUpdateOwnersTask(
            userService: UserService, owners: List<Owner?>
        ) {
            // Writes each owner as either a Group row or a User row. Each owner adds one operation
            // from ContractUtils.buildInsertUpdateOperation, selected by id.
            val operations = ArrayList<ContentProviderOperation>()
            // These two ContentValues are reused across owners and cleared for each one. A name is
            // put only when non-null.
            val userValues = ContentValues()
            val groupValues = ContentValues()
            for (owner in owners) {
                // Null entries are skipped, so a list of only nulls submits nothing.
                if (owner == null) {
                    continue
                }
                userValues.clear()
                groupValues.clear()
                // The comparison is null-safe. Every type other than "GROUP", including null, goes
                // to the User table.
                if ("GROUP" == owner.type) {
                    groupValues.put("id", owner.id)
                    if (owner.displayName != null) {
                        groupValues.put("name", owner.displayName)
                    }
                    operations.add(
                        ContractUtils.buildInsertUpdateOperation(
                            Group.CONTENT_URI, groupValues, operations,
                            Group.CONTENT_URI, groupValues
                        )
                            .withSelection(
                                "id=?",
                                arrayOf(owner.id)
                            )
                            .build()
                    )
                } else {
                    userValues.put("id", owner.id)
                    if (owner.displayName != null) {
                        userValues.put("displayName", owner.displayName)
                    }
                    operations.add(
                        ContractUtils.buildInsertUpdateOperation(
                            User.CONTENT_URI, userValues, operations,
                            User.CONTENT_URI, userValues
                        )
                            .withSelection("id=?", arrayOf(owner.id))
                            .build()
                    )
                }
            }
            // A batch is submitted only when at least one owner produced an operation.
            if (operations.isNotEmpty()) {
                userService.submitContentProviderOperations(UserContentProvider.AUTHORITY, operations)
            }
        }
    }
}
