/*
 * Describes the HTTP endpoints of a messaging service as a Retrofit interface: channels, messages,
 * topics, memberships, profiles, documents, search and typeahead. Each method only describes a
 * request. Calling it returns a Call that sends nothing until the caller runs execute() or
 * enqueue(), and each Call can run once. Query strings written into an annotation are sent
 * together with the @Query arguments, and a null @Query or @Header value is left out. Replies are
 * decoded into the declared types by the converter the Retrofit instance was built with, except
 * ResponseBody, which comes back raw.
 */
package com.selsavan.buzz

import com.selsavan.buzz.db.entity.Buzz3Access
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.buzz.model.Buzz2NotificationSettings
import com.selsavan.buzz.model.Buzz2Settings
import com.selsavan.buzz.model.Buzz3StateKey
import com.selsavan.buzz.model.request.AddAvatarToImagesRequest
import com.selsavan.buzz.model.request.AddBuzz2MessageRequest
import com.selsavan.buzz.model.request.AddBuzz2TopicRequest
import com.selsavan.buzz.model.request.Buzz3TypingRequest
import com.selsavan.buzz.model.request.CreateChannelRequest
import com.selsavan.buzz.model.request.EasyLinkRequest
import com.selsavan.buzz.model.request.EditChannelRequest
import com.selsavan.buzz.model.request.EditMembershipRequest
import com.selsavan.buzz.model.request.UpdateProfileImageRequest
import com.selsavan.buzz.model.request.UpdateProfileRequest
import com.selsavan.buzz.model.request.UpdateSettingsRequest
import com.selsavan.buzz.model.response.AttachmentUploadResponse
import com.selsavan.buzz.model.response.AvatarUpdateResponse
import com.selsavan.buzz.model.response.Buzz2AttachmentResponse
import com.selsavan.buzz.model.response.Buzz2ChannelMetadataResponse
import com.selsavan.buzz.model.response.Buzz2ChannelResponse
import com.selsavan.buzz.model.response.Buzz2GrantPreviewResponse
import com.selsavan.buzz.model.response.Buzz2IdResponse
import com.selsavan.buzz.model.response.Buzz2MessageResponse
import com.selsavan.buzz.model.response.Buzz2NewMessageResponse
import com.selsavan.buzz.model.response.Buzz2Response
import com.selsavan.buzz.model.response.BuzzCardResponse
import com.selsavan.buzz.model.response.BuzzDocumentRevisionResponse
import com.selsavan.buzz.model.response.BuzzMyChannelMetadataResponse
import com.selsavan.buzz.model.response.BuzzTaskResponse
import com.selsavan.buzz.model.response.ChartSummaryResponse
import com.selsavan.buzz.model.response.CommandTypeaheadResponse
import com.selsavan.buzz.model.response.EasyLinkResponse
import com.selsavan.buzz.model.response.EmailToBuzzResponse
import com.selsavan.buzz.model.response.GiphyPreviewResponse
import com.selsavan.buzz.model.response.PinnedUserResponse
import com.selsavan.buzz.model.response.Revision
import com.selsavan.buzz.model.response.SearchResult
import com.selsavan.buzz.model.response.SuggestedPeopleResponse
import com.selsavan.buzz.model.response.TagResponse
import com.selsavan.buzz.model.response.TypeaheadResponse
import com.selsavan.buzz.model.response.UserPermissionsResponse
import com.selsavan.buzz.model.response.UserResponse
import com.selsavan.domoutils.model.BatchRequest
import com.selsavan.domoutils.model.BatchResponse
import com.selsavan.domoutils.model.ImageAddedResponse
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.domoutils.model.UploadedableTypedFile
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit generates the implementation at runtime. The interface holds no state, so methods can
 * be called in any order. Paths that begin with "/" resolve from the host root. Paths without it
 * resolve against the base URL's path, so the two forms reach the same endpoint only when the base
 * URL has no path of its own.
 */
interface BuzzApi {

    /**
     * The Kotlin parameter includeTopics is sent under the query name includeHuddles.
     */
    @POST("/api/buzz/v1/channels/{channelId}/viewed")
    fun postViewed(@Path("channelId")channelId: String, @Query("includeHuddles")includeTopics: Boolean): Call<ResponseBody>

    /**
     * mentionsGrantPermission=true is always sent. postMessageTemp targets the same endpoint with
     * the same body and reply types and differs only in its path placeholder name.
     */
    @POST("/api/buzz/v1/channels/{channelid}/messages?mentionsGrantPermission=true")
    fun postMessage(@Path("channelid")channel: String, @Body message: AddBuzz2MessageRequest): Call<Buzz2NewMessageResponse>

    @GET("api/buzz/v1/channels/{channelId}/messages?includeReactions=true&includeAccesses=true&includeFavorited=true&includeInceptionMessages=true&includePermissionCount=true&includeMyMeta=true&inceptionMessageLimit=1&inceptionMessageSortMode=MOST_RECENT")
    fun loadChannelMessages(@Path("channelId")id: String, @Query("pagingId")lastMessage: String?, @Query("pagingLimit")messageLimit: Int, @Query("pagingField")pagingField: String, @Query("messageTypes")messageType: String?): Call<Buzz2MessageResponse>

    /**
     * The fixed pagingMode is SURROUNDING with pagingLimit=50, and messageId is passed as
     * pagingId, so the messages returned are paged around that message.
     */
    @GET("api/buzz/v1/channels/{channelId}/messages?pagingMode=SURROUNDING&pagingLimit=50&includeReactions=true&includeFavorited=true")
    fun loadChannelForMessage(@Path("channelId")channelId: String, @Query("pagingId")messageId: String): Call<Buzz2MessageResponse>

    /**
     * Sends includeMessages=false and messageLimit=0, so only the channel itself and its metadata
     * are requested. loadChannelData asks for up to three messages as well.
     */
    @GET("/api/buzz/v1/channels/{channelId}?includeMyMeta=true&includeAccesses=true&includeFilters=true&includeMessages=false&messageLimit=0&includePinnedCount=true&includePermissionCount=true&pagingMode=MOST_RECENT&pagingField=LAST_UPDATED")
    fun loadChannel(@Path("channelId")channelId: String): Call<Buzz2ChannelResponse>

    /**
     * Same endpoint as loadChannel but with includeMessages=true and messageLimit=3, and without
     * the MOST_RECENT paging flags.
     */
    @GET("api/buzz/v1/channels/{channelId}?includeMyMeta=true&includeAccesses=true&includeFilters=true&includeMessages=true&messageLimit=3&includePinnedCount=true&includePermissionCount=true")
    fun loadChannelData(@Path("channelId")channelId: String): Call<Buzz2ChannelResponse>

    /**
     * Offset paging: channelLimit 50 with channelOffset 100 asks for at most 50 entries starting
     * at offset 100. The channel types are fixed in the URL.
     */
    @GET("api/buzz/v1/channels/me?pinnedByCurrentUser=true&channelTypes=HUDDLE,TOPIC,OBJECT_CHAT,DIRECT_CHAT,GROUP_CHAT")
    fun loadAllChannelsMetadata(@Query("channelLimit") channelLimit: Int, @Query("channelOffset") channelOffset: Int): Call<Buzz2ChannelMetadataResponse>

    /**
     * limit, offset and filter are each optional. Any of them passed as null is omitted from the
     * query.
     */
    @GET("api/buzz/v1/channels/{channelId}/user-permissions")
    fun loadUserPermissions(@Path("channelId")channelId: String, @Query("limit")limit: Int?, @Query("offset")offset: Int?, @Query("filter")filter: String?): Call<UserPermissionsResponse>

    /**
     * pagingId is non-null and always sent. limit may be null, in which case pagingLimit is not
     * sent.
     */
    @GET("api/buzz/v1/channels/{channelId}/huddles?includeMyMeta=true&includeAccesses=true&pagingMode=MOST_RECENT&pagingField=LAST_UPDATED&includeMessages=true&messageLimit=10&includeRecentPeople=true&includePermissionCount=true")
    fun loadTopicsForChannel(@Path("channelId")channelId: String, @Query("pagingLimit")limit: Int?, @Query("pagingId")pagingId: String): Call<Buzz2Response>

    @GET("/api/buzz/v1/channels?channelLimit=50&includeAccesses=true&includeFilters=false&includeMessages=true&includeMyMeta=true&includePinnedCount=false&sortMode=MOST_RECENT_EXCLUDING_HUDDLES&showEmptyChannels=false&titleMode=CONTAINS&messageLimit=3")
    fun loadDiscoveryChannels(@Query("channelTypes")channelTypes: Array<String>): Call<Buzz2Response>

    @GET("api/buzz/v1/channels?sortMode=FAVORITE_CHANNEL_ORDER&secondarySortMode=MOST_RECENT&includeMessages=false&includeMyMeta=true&includePinnedCount=true&includePermissionCount=true&pinnedByCurrentUser=true&includeHuddles=true&channelTypes=HUDDLE,TOPIC,OBJECT_CHAT,DIRECT_CHAT,GROUP_CHAT&titleMode=CONTAINS&includeAccesses=true&accessLimit=10")
    fun loadEasyModeChannels(@Query("channelLimit")channelLimit: Int): Call<Buzz2Response>

    @GET("/api/buzz/v1/channels/{channelId}/related-channels?includeAccesses=true")
    fun loadRelatedChannels(@Path("channelId")channelId: String, @Query("days")days: Int, @Query("limit")limit: Int): Call<Buzz2Response>

    /**
     * This GET and the PUT in updateSettings share one path and both use Buzz2Settings, so a read
     * can be changed and sent back whole.
     */
    @GET("api/buzz/v1/channels/settings")
    fun loadSettings(): Call<Buzz2Settings>

    @PUT("api/buzz/v1/channels/settings")
    fun updateSettings(@Body settings: Buzz2Settings): Call<ResponseBody>

    /**
     * Shares its PUT path with updateChannelSettings but sends a BuzzMyChannelMetadataResponse
     * body. The fields written depend on which of the two methods is used.
     */
    @PUT("api/buzz/v1/channels/{channelId}/me")
    fun updateMyChannelMetadata(@Path("channelId")channelId: String, @Body visit: BuzzMyChannelMetadataResponse): Call<ResponseBody>

    @GET("api/buzz/v1/people/share-suggest")
    fun loadSuggestedUsers(@Query("objectType")objectType: String, @Query("objectId")objectId: String): Call<SuggestedPeopleResponse>

    @GET("api/buzz/v1/channels/follow-ups")
    fun loadFollowUpChannels(): Call<Buzz2Response>

    @GET("api/buzz/v1/channels/{channelId}/pinned")
    fun loadPinnedUsers(@Path("channelId")channelId: String, @Query("limit")limit: Int?, @Query("offset")offset: Int?): Call<PinnedUserResponse>

    /**
     * The reply body is decoded straight into a Boolean.
     */
    @GET("/api/content/v1/easy-invite/canCreateLink")
    fun isEasyLinkEnabled(): Call<Boolean>

    @POST("/api/content/v1/easy-invite")
    fun getEasyLinkAddress(@Body easyLinkRequest: EasyLinkRequest): Call<EasyLinkResponse>

    @POST("/api/buzz/v1/intro/INVITE_LINK/complete")
    fun easyLinkCopied(): Call<ResponseBody>

    /**
     * The format=CSR payload is returned raw, so the caller parses it itself.
     */
    @GET("api/buzz/v1/phrases?format=CSR")
    fun getTrendingTopics(): Call<ResponseBody>

    @PUT("api/content/v2/users/{userId}/profiles")
    fun updateUserProfile(@Path("userId") userId: String?, @Body updateProfileRequest: UpdateProfileRequest?): Call<ResponseBody>

    @PUT("api/content/mobile/users/profile/patch/{userId}")
    fun updateUserProfileImage(@Path("userId") userId: String?, @Body updateProfileRequest: UpdateProfileImageRequest?): Call<ResponseBody>

    /**
     * The array is serialized as the body in the order given, so the caller's ordering of ids is
     * what the server receives.
     */
    @PUT("/api/buzz/v1/channels/favorites")
    fun updateFavorites(@Body sortedFavorites: Array<String>): Call<ResponseBody>

    /**
     * Has no leading slash, so it resolves against the base URL's path. The RequestBody bypasses
     * the converter and is sent with whatever content type the caller set on it.
     */
    @POST("avatar/uploaduserimage/{userId}")
    fun uploadAvatar(@Path("userId") userId: String?, @Body base64Body: RequestBody?): Call<AvatarUpdateResponse>

    @POST("api/content/v2/users/{userId}/images")
    fun addImageToUser(@Path("userId") userId: String?, @Body request: AddAvatarToImagesRequest?): Call<ImageAddedResponse>

    /**
     * unflagMessageForFollowUp uses DELETE on this same path, so only the HTTP method decides
     * whether the flag is set or cleared.
     */
    @POST("api/buzz/v1/messages/{messageId}/follow-up")
    fun flagMessageForFollowUp(@Path("messageId")messageId: String): Call<ResponseBody>

    /**
     * The status is sent as the body, and the server's copy is decoded back into the same type.
     */
    @POST("/api/buzz/v1/online-status/user")
    fun updateUserStatus(@Body onlineStatus: Buzz3OnlineStatus): Call<Buzz3OnlineStatus>

    @DELETE("/api/buzz/v1/online-status/user")
    fun deleteUserStatus(): Call<ResponseBody>

    @DELETE("api/buzz/v1/messages/{messageId}/follow-up")
    fun unflagMessageForFollowUp(@Path("messageId")messageId: String): Call<ResponseBody>

    @POST("/api/buzz/v1/intro/INVITE/skip")
    fun skipInvite(): Call<ResponseBody>

    @DELETE("api/buzz/v1/messages/{messageId}")
    fun deleteMessage(@Path("messageId")messageId: String): Call<ResponseBody>

    /**
     * Paired with unfavoritePost, which sends DELETE to the same path.
     */
    @POST("api/buzz/v1/messages/{messageId}/favorite")
    fun favoritePost(@Path("messageId")messageId: String): Call<ResponseBody>

    /**
     * Uses PUT with the same request and reply types as postMessage, so an edit sends a full
     * AddBuzz2MessageRequest.
     */
    @PUT("/api/buzz/v1/messages/{messageId}")
    fun editMessage(@Path("messageId")messageId: String, @Body editMessageRequest: AddBuzz2MessageRequest): Call<Buzz2NewMessageResponse>

    @DELETE("api/buzz/v1/messages/{messageId}/favorite")
    fun unfavoritePost(@Path("messageId")messageId: String): Call<ResponseBody>

    /**
     * Adding a reaction sends it as a query value, while deleteReaction puts it in the path.
     * Retrofit escapes it in both cases.
     */
    @POST("api/buzz/v1/messages/{messageId}/reactions")
    fun postReaction(@Path("messageId")messageId: String, @Query("reaction")reaction: String): Call<ResponseBody>

    @DELETE("api/buzz/v1/messages/{messageId}/reactions/{reaction}")
    fun deleteReaction(@Path("messageId")messageId: String, @Path("reaction")reaction: String): Call<ResponseBody>

    @GET("api/buzz/v1/channels/{channelId}/attachments")
    fun loadAttachmentsForChannel(@Path("channelId")channelId: String):Call<Buzz2AttachmentResponse>

    @GET("api/buzz/v1/email-to-buzz/address")
    fun loadBuzzEmailAddress():Call<EmailToBuzzResponse>

    @GET("api/buzz/v1/email-to-buzz/address/{channelId}")
    fun loadBuzzEmailAddressForChannel(@Path("channelId")channelId: String):Call<EmailToBuzzResponse>

    /**
     * The two state keys and type=USER are fixed. The user id goes out under the lowercase name
     * typeid, and the reply is decoded as an array.
     */
    @GET("api/buzz/v1/buzz-state?stateKeys=ENABLE_MENU_THREADS,INACTIVE_CHANNEL_DAYS&type=USER")
    fun loadBuzzStateKeys(@Query("typeid")userId: String): Call<Array<Buzz3StateKey>>

    @POST("api/buzz/v1/buzz-state")
    fun updateBuzzSettings(@Body body: UpdateSettingsRequest): Call<ResponseBody>

    /**
     * Creation goes to topics, and editChannel writes to topics/{channelId}. createGroupChat and
     * editGroupChat mirror that pair under group-chats.
     */
    @POST("api/buzz/v1/topics")
    fun createChannel(@Body newChannel: CreateChannelRequest): Call<Buzz2ChannelResponse>

    @POST("api/buzz/v1/group-chats")
    fun createGroupChat(@Body newChannel: CreateChannelRequest): Call<Buzz2ChannelResponse>

    @PUT("api/buzz/v1/topics/{channelId}")
    fun editChannel(@Path("channelId")channelId: String, @Body details: EditChannelRequest): Call<Buzz2ChannelResponse>

    @PUT("api/buzz/v1/group-chats/{channelId}")
    fun editGroupChat(@Path("channelId")channelId: String, @Body details: EditChannelRequest): Call<Buzz2ChannelResponse>

    /**
     * Writes to the huddles path, which createTopic also posts under.
     */
    @PUT("api/buzz/v1/huddles/{channelId}")
    fun editTopic(@Path("channelId")channelId: String, @Body details: EditChannelRequest): Call<Buzz2ChannelResponse>

    /**
     * The four membership writers take the same EditMembershipRequest and differ only in path.
     * This one uses channels/{id}/accesses, editChannelMembership uses topics/{id}/invite, and the
     * other two use the group-chats and huddles accesses paths.
     */
    @PUT("api/buzz/v1/channels/{channelId}/accesses")
    fun editPrivateChannelMembership(@Path("channelId")channelId: String, @Body members: EditMembershipRequest): Call<ResponseBody>

    @PUT("api/buzz/v1/topics/{channelId}/invite")
    fun editChannelMembership(@Path("channelId")channelId: String, @Body members: EditMembershipRequest): Call<ResponseBody>

    @PUT("api/buzz/v1/group-chats/{channelId}/accesses")
    fun editGroupChatMembership(@Path("channelId")channelId: String, @Body members: EditMembershipRequest): Call<ResponseBody>

    @PUT("api/buzz/v1/huddles/{channelId}/accesses")
    fun editTopicMembership(@Path("channelId")channelId: String, @Body members: EditMembershipRequest): Call<ResponseBody>

    /**
     * The path takes the other user's id, not a channel id.
     */
    @GET("api/buzz/v1/direct-chats/user/{userId}?includeMessages=true")
    fun loadDirectChat(@Path("userId")id: String): Call<Buzz2ChannelResponse>

    /**
     * The object type and id both go into the path, each URL-encoded.
     */
    @GET("api/buzz/v1/object-chats/{objectType}/{objectId}?includeHuddles=true&includeMessages=true&messageLimit=1")
    fun loadChannelForObject(@Path("objectType")type: String, @Path("objectId")id: String): Call<Buzz2ChannelResponse>

    @GET("api/social/v2/events")
    fun requestTask(@Query("task")taskId: String): Call<Array<BuzzTaskResponse>>

    /**
     * urns is a single string, so several ids must already be joined by the caller. A null value
     * sends the request without urns.
     */
    @GET("api/content/v1/cards")
    fun requestCard(@Query("urns")cardIds: String?): Call<Array<BuzzCardResponse>>

    /**
     * locale and parts are each omitted when null.
     */
    @PUT("api/content/v1/cards/kpi/{cardUrn}/render")
    fun requestChartSummaryNumber(@Path("cardUrn")cardUrn: String?, @Query("locale")locale: String?, @Query("parts")parts: String?): Call<ChartSummaryResponse>

    /**
     * Shares POST v2/batch with inviteUsers and differs only in how each batched reply is decoded.
     * Having no leading slash, it resolves against the base URL's path.
     */
    @POST("v2/batch")
    fun requestBatchedGrantPreview(@Body requests: Array<BatchRequest>): Call<Array<BatchResponse<Buzz2GrantPreviewResponse>>>

    /**
     * Single-channel counterpart of the batched grant preview. The entity ids travel as one string
     * in entities.
     */
    @GET("/api/buzz/v1/channels/{channelId}/grant-preview")
    fun loadAccessPreviews(@Path("channelId")channelId: String, @Query("entities")entityIds: String): Call<Buzz2GrantPreviewResponse>

    @GET("/api/content/v1/doc-previews/{documentId}/-1/meta")
    fun requestDocumentMetadata(@Path("documentId")documentId: String): Call<Revision>

    /**
     * Same batch endpoint, with each reply body kept raw as ResponseBody.
     */
    @POST("v2/batch")
    fun inviteUsers(@Body requests: Array<BatchRequest>?): Call<Array<BatchResponse<ResponseBody>>>

    /**
     * The file content comes back raw. ResponseBody lets the caller stream it with byteStream()
     * instead of loading it whole.
     */
    @GET("api/data/v1/data-files/{documentid}/revisions/{revisionid}")
    fun requestDocumentDownload(@Path("documentid")documentId: String?, @Path("revisionid")revisionId: String?): Call<ResponseBody>

    @Multipart
    @POST("api/data/v1/data-files?public=false")
    fun uploadDocument(@Query("name")name: String?, @Part("file")file: UploadedableTypedFile?): Call<AttachmentUploadResponse>

    @GET("/api/data/v1/data-files/{documentId}/details?expand=revisions")
    fun requestDocument(@Path("documentId")documentId: String): Call<BuzzDocumentRevisionResponse>

    /**
     * Posted under the parent channel's huddles path, with mentionsGrantPermission=true as for
     * message posting.
     */
    @POST("/api/buzz/v1/channels/{channelId}/huddles?mentionsGrantPermission=true")
    fun createTopic(@Path("channelId")channelId: String, @Body topicRequest: AddBuzz2TopicRequest): Call<Buzz2ChannelResponse>

    @GET("api/buzz/v1/channels/{channelId}/favorites")
    fun loadFavoritesForChannel(@Path("channelId")channelId: String, @Query("pagingLimit")limit: Int): Call<Buzz2MessageResponse>

    @GET("api/buzz/v1/group-chats/{channelId}/accesses")
    fun loadGroupAccesses(@Path("channelId")channelId: String): Call<Array<Buzz3Access>>

    /**
     * Three methods use channels/{channelId}/me. This one writes Buzz2NotificationSettings,
     * loadChannelSettings reads into that type, and loadChannelMetadata reads the same path into a
     * different type.
     */
    @PUT("api/buzz/v1/channels/{channelId}/me")
    fun updateChannelSettings(@Path("channelId")channelId: String, @Body settings: Buzz2NotificationSettings): Call<ResponseBody>

    @GET("api/buzz/v1/channels/{channelId}/me")
    fun loadChannelSettings(@Path("channelId")channelId: String): Call<Buzz2NotificationSettings>

    /**
     * Issues the same GET as loadChannelSettings. Only the decoding target differs, so each method
     * sees just the fields its type declares.
     */
    @GET("api/buzz/v1/channels/{channelId}/me")
    fun loadChannelMetadata(@Path("channelId")query: String): Call<BuzzMyChannelMetadataResponse>

    /**
     * noCache=true is always added to the query.
     */
    @GET("/api/content/mobile/users/profile/{userid}?noCache=true")
    fun requestUser(@Path("userid") userId: String?): Call<UserResponse>

    @POST("api/buzz/v1/channels/{channelId}/typing")
    fun notifyTyping(@Path("channelId")channelId: String, @Body typingRequest: Buzz3TypingRequest): Call<ResponseBody>

    @GET("/api/buzz/v1/phrases/recent")
    fun loadTrendingTopicsPhrase(@Query("phrase")topic: String): Call<Buzz2Response>

    /**
     * Unlike postViewed, it names no channel and sends no body or parameters.
     */
    @POST("/api/buzz/v1/channels/viewed")
    fun markAllChannelsAsRead(): Call<ResponseBody>

    @POST("api/search/v1/query")
    fun requestSearchElastic(@Body searchRequest: SearchRequest?): Call<SearchResult>

    @GET("api/content/v1/tags")
    fun requestHashtags(@Query("q")tag: String): Call<Array<TagResponse>>

    @GET("api/buzz/v1/commands-suggest")
    fun requestCommandTypeAhead(@Query("channel")channelId: String, @Query("q")filter: String): Call<CommandTypeaheadResponse>

    @GET("api/buzz/tp/giphy/v1/gifs/search")
    fun loadGiphyPreviews(@Query("s")term: String): Call<GiphyPreviewResponse>

    /**
     * The fixed URL already carries five type values. A non-null type adds a sixth rather than
     * replacing them. With filter "jo" and type null, the query ends ...&type=project&filter=jo.
     */
    @GET("api/buzz/v2/channels/{channelId}/typeahead?limit=5&type=userByName&type=group&type=card&type=page&type=project")
    fun requestTypeAhead(@Path("channelId")channelId: String, @Query("filter")filter: String, @Query("type") type: String?): Call<TypeaheadResponse>

    /**
     * Same query shape as requestTypeAhead, but with no channel in the path and no fixed limit or
     * types.
     */
    @GET("api/buzz/v1/typeahead")
    fun requestTypeAheadUniversalCompose(@Query("filter")filter: String, @Query("type") type: String?): Call<TypeaheadResponse>

    @GET("api/buzz/v1/messages/most-reacted")
    fun getMostReactedMessages(): Call<Buzz2MessageResponse>

    /**
     * The address travels in the query string, so Retrofit escapes characters such as '+' and '@'.
     */
    @POST("/api/content/v3/users/invite/resend")
    fun resendInvitation(@Query("email") emailAddress: String): Call<ResponseBody>

    @GET("api/buzz/v1/channels/{channelId}/huddles?onlyImportant=true")
    fun loadMostImportantHuddle(@Path("channelId") channelId: String): Call<Buzz2Response>

    @GET("api/social/v2/events/{eventId}/convert-to-buzz-id")
    fun requestMessageFromEvent(@Path("eventId")eventId: String): Call<Buzz2IdResponse>

    @GET("api/buzz/v1/online-status/all")
    fun requestOnlineStatusV2(): Call<Array<Buzz3OnlineStatus>>

    /**
     * The ids are sent as a POST body rather than in the URL, and a Set holds each id once.
     */
    @POST("api/buzz/v1/messages/batch/ids")
    fun getMessageInfo(@Body messageId: Set<String>): Call<Buzz2MessageResponse>

    @POST("api/buzz/v1/channels/{channelId}/messages?mentionsGrantPermission=true")
    fun postMessageTemp(@Path("channelId")channel: String, @Body message: AddBuzz2MessageRequest): Call<Buzz2NewMessageResponse>

    @POST
    fun postMessageWithUrlAndToken(@Body message: AddBuzz2MessageRequest?, @Url url: String?, @Header("Authorization") token: String?): Call<Buzz2NewMessageResponse>
}
