/*
 * Maps a combined search response from JSON into plain objects through Gson field annotations: a
 * total count, a query id, a flat array of results, results grouped by entity kind, and facet
 * groups used to build filters. SearchResult is one wide record holding the fields of every entity
 * kind, so each instance fills only the few its kind sends and leaves the rest null. Its equals
 * and hashCode cover one shared field set and reach into SearchId, DirectChatParticipants and
 * DataSet, which define value equality for that purpose. DIFF_CALLBACK builds on that equality for
 * RecyclerView diffing. ResultData, ResultType and FacetValues carry the facets and are
 * Serializable.
 */
package com.selsavan.taka.model;

import androidx.recyclerview.widget.DiffUtil;

import com.selsavan.taka.model.contracts.Certification;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Top-level response object; Gson fills the public fields directly, so any key missing from the
 * JSON leaves its object field null and mTotalResultCount at 0.
 */
public class CombinedSearchResult {
    @SerializedName("searchResultsMap")
    public SearchResultMap mSearchResultMap;
    /**
     * Read as sent; nothing here derives it from or checks it against the length of
     * mSearchResults.
     */
    @SerializedName("totalResultCount")
    public int mTotalResultCount;
    /**
     * Flat array of hits under "searchObjects"; it is null rather than empty when the key is
     * absent, so callers must check before iterating.
     */
    @SerializedName("searchObjects")
    public SearchResult[] mSearchResults;
    @SerializedName("facetMap")
    public ResultData mFacetMap;
    @SerializedName("queryUuid")
    public String mQueryUuid;

    public ResultData getFacetMap() { return this.mFacetMap; }

    public int getTotalResultCount() {
        return mTotalResultCount;
    }

    /**
     * Returns the array held by this object, not a copy, so writes into it change this response.
     */
    public SearchResult[] getSearchResults() {
        return mSearchResults;
    }

    public String getQueryUuid() { return mQueryUuid; }

    public SearchResultMap getSearchResultMap() { return this.mSearchResultMap;}


    /**
     * Results grouped by entity kind, one array per JSON key; a kind missing from the response
     * leaves its array null, not empty.
     */
    public static class SearchResultMap {
        @SerializedName("page")
        public SearchResult[] mPages;
        @SerializedName("group")
        public SearchResult[] mGroups;
        @SerializedName("user")
        public SearchResult[] mUsers;
        @SerializedName("dataset")
        public SearchResult[] mDataset;
        @SerializedName("alert")
        public SearchResult[] mAlert;
        @SerializedName("card")
        public SearchResult[] mCards;
        /**
         * Gson matches this key as the literal string "project,task", comma included; it does not
         * read two separate keys "project" and "task".
         */
        @SerializedName("project,task")
        public SearchResult[] mProjectsTasks;
        @SerializedName("dataflow")
        public SearchResult[] mDataflow;

        @SerializedName("dojo_message")
        public SearchResult[] mDojo;

        @SerializedName("app")
        public SearchResult[] mAppStoreApps;

        /**
         * As with the project key, the JSON key is the single string "buzz,buzz_channel".
         */
        @SerializedName("buzz,buzz_channel")
        public SearchResult[] mBuzz;
        @SerializedName("objective")
        public SearchResult[] mObjectives;
        @SerializedName("key_result")
        public SearchResult[] mKeyResults;
        @SerializedName("connector")
        public SearchResult[] mConnectors;

        @SerializedName("app_card")
        public SearchResult[] mAppCards;

        /**
         * Read from the "knowledge_base" key, although the field and getter call it help center.
         */
        @SerializedName("knowledge_base")
        public SearchResult[] mHelpCenter;

        public SearchResult[] getPages() {
            return mPages;
        }

        public SearchResult[] getGroups() {
            return mGroups;
        }

        public SearchResult[] getUsers() {
            return mUsers;
        }

        public SearchResult[] getDataset() {
            return mDataset;
        }

        public SearchResult[] getAlert() {
            return mAlert;
        }

        public SearchResult[] getCards() {
            return mCards;
        }

        public SearchResult[] getProjectsTasks() {
            return mProjectsTasks;
        }

        public SearchResult[] getDataflow() {
            return mDataflow;
        }

        public SearchResult[] getDojo() {
            return mDojo;
        }

        public SearchResult[] getAppStoreApps() {
            return mAppStoreApps;
        }

        public SearchResult[] getBuzz() {
            return mBuzz;
        }

        public SearchResult[] getObjectives() {
            return mObjectives;
        }

        public SearchResult[] getKeyResults() {
            return mKeyResults;
        }

        public SearchResult[] getConnectors() {
            return mConnectors;
        }

        public SearchResult[] getAppCards() {
            return mAppCards;
        }

        public SearchResult[] getHelpCenter() { return mHelpCenter; }
    }

    /**
     * One hit of any entity kind; the comment blocks group fields by the kind that sends them, and
     * fields of other kinds stay null. Numbers and flags are boxed (Long, Float, Boolean), so an
     * absent value reads as null instead of 0 or false; mRequestAccess is the only primitive and
     * reads false when absent.
     */
    public static class SearchResult {
        @SerializedName("entityType")
        public String mEntityType;
        @SerializedName("title")
        public String mTitle;
        /**
         * The JSON key "databaseId" fills mId, which getId returns and DIFF_CALLBACK uses as part
         * of the row identity.
         */
        @SerializedName("databaseId")
        public String mId;
        /**
         * Structured id object under "searchId", kept apart from the flat mId string.
         */
        @SerializedName("searchId")
        public SearchId mSearchId;
        @SerializedName("type")
        public String mType;

        /**
         * Common
         */
        @SerializedName("description")
        public String mDescription;
        @SerializedName("securityContext")
        public String mSecurityContext;
        @SerializedName("customer")
        public String mCustomer;
        @SerializedName("objectId")
        public String mObjectId;
        @SerializedName("winnerText")
        public String mWinnerText;
        @SerializedName("name")
        public String mName;
        /**
         * The JSON key "guid" fills this field.
         */
        @SerializedName("guid")
        public String mMessageId;

        /***
         * Page
         */
        @SerializedName("publicationGroupTitle")
        public String mPublicationGroupTitle;
        @SerializedName("urn")
        public String mUrn;
        @SerializedName("parentPageTitle")
        public String mParentPageTitle;
        @SerializedName("parentPageId")
        public String mParentPageId;

        /**
         * Card
         */
        @SerializedName("cardType")
        public String mCardType;
        @SerializedName("responsibleUser")
        public String mResponsibleUser;
        @SerializedName("responsibleUserName")
        public String mResponsibleUserName;
        @SerializedName("systemTags")
        public String[] mSystemTags;
        @SerializedName("certification")
        public Certification mCertification;

        /**
         * buzz message
         */
        @SerializedName("createDate")
        public Long mCreateDate;
        @SerializedName("message")
        public String mMessage;
        @SerializedName("channelTitle")
        public String mChannel;
        @SerializedName("createdById")
        public String mCreatedBy;

        /**
         * dojo message
         */
        @SerializedName("channelGuid")
        public String mChannelId;
        @SerializedName("huddleGuid")
        public String mHuddleGuid;
        @SerializedName("objectType")
        public String mObjectType;
        @SerializedName("createdByName")
        public String mCreatedByName;
        /**
         * The key "directChatTitle" carries an array of participant objects, not a title string.
         */
        @SerializedName("directChatTitle")
        public DirectChatParticipants[] mDirectChatParticipants;
        @SerializedName("displayName")
        public String mDisplayName;

        @SerializedName("body")
        public String mBody;
        @SerializedName("subject")
        public String mSubject;
        /**
         * Filled from the JSON key "viewHref".
         */
        @SerializedName("viewHref")
        public String mDojoMessageURL;


        @SerializedName("projectName")
        public String mProjectName;
        @SerializedName("projectId")
        public String mProjectId;
        @SerializedName("taskName")
        public String mTaskName;
        @SerializedName("projectDescription")
        public String mProjectDescription;

        @SerializedName("rule")
        public String mRule;
        @SerializedName("resourceId")
        public String mResourceId;
        @SerializedName("lastModified")
        public Long mLastModified;
        @SerializedName("lastIndexed")
        public Long mLastIndexed;
        @SerializedName("owners")
        public Owner[] mOwners;
        @SerializedName("tags")
        public String[] mTags;
        @SerializedName("iconThumbUri")
        public String mIconThumbUri;
        @SerializedName("lastRunDate")
        public Long mLastRunDate;
        /**
         * Sent as its own value; nothing here derives it from the length of mInputDatasets.
         */
        @SerializedName("inputCount")
        public Long mInputCount;
        @SerializedName("inputDatasets")
        public DataSet[] mInputDatasets;
        /**
         * Sent as its own value; nothing here derives it from the length of mOutputDatasets.
         */
        @SerializedName("outputCount")
        public Long mOutputCount;
        @SerializedName("outputDatasets")
        public DataSet[] mOutputDatasets;
        @SerializedName("runCount")
        public Long mRunCount;
        /**
         * Boxed, so null when absent; no range is checked here.
         */
        @SerializedName("successRate")
        public Float mSuccessRate;
        @SerializedName("dataFlowType")
        public String mDataFlowType;
        @SerializedName("rowCount")
        public Long mRowCount;

        @SerializedName("status")
        public String mStatus;
        @SerializedName("lastExecutionError")
        public LastExecutionError mLastExecutionError;
        @SerializedName("lastTaskModified")
        public Long mLastTaskModified;
        @SerializedName("deleted")
        public Boolean mDeleted;
        @SerializedName("passwordProtected")
        public Boolean mPasswordProtected;

        /**
         * The generic "uri" key lands in this field.
         */
        @SerializedName("uri")
        public String mHelpCenterUri;

        @SerializedName("abandoned")
        public Boolean mAbandoned;

        @SerializedName("dataProviderName")
        public String mDataProviderName;
        @SerializedName("dataProviderType")
        public String mDataProviderType;

        @SerializedName("phoneNumber")
        public String mPhoneNumber;
        @SerializedName("statusOrderPriority")
        public String mStatusOrderPriority;

        /**
         * Objective
         */
        @SerializedName("objectiveId")
        public Long mObjectiveId;

        /**
         * Primitive, so a missing "requestAccess" key leaves it false rather than null.
         */
        @SerializedName("requestAccess")
        public boolean mRequestAccess;

        public String getEntityType() {
            return mEntityType;
        }

        public String getId() {
            return mId;
        }

        public SearchId getSearchId() {
            return mSearchId;
        }

        public String getType() {
            return mType;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getDescription() {
            return mDescription;
        }

        public String getSecurityContext() {
            return mSecurityContext;
        }

        public String getCustomer() {
            return mCustomer;
        }

        public String getObjectId() {
            return mObjectId;
        }

        public String getWinnerText() {
            return mWinnerText;
        }

        public String getUrn() {
            return mUrn;
        }

        public String getPublicationGroupTitle() {
            return mPublicationGroupTitle;
        }

        public String getParentPageId() {
            return mParentPageId;
        }

        public String getParentPageTitle() {
            return mParentPageTitle;
        }

        public Long getCreateDate() {
            return mCreateDate;
        }

        public String getMessage() {
            return mMessage;
        }

        public String getChannel() {
            return mChannel;
        }

        public String getCreatedBy() {
            return mCreatedBy;
        }

        public String getCardType() {
            return mCardType;
        }

        public String getResponsibleUser() {
            return mResponsibleUser;
        }

        public Certification getCertification() {
            return mCertification;
        }

        public Long getLastIndexed() {
            return mLastIndexed;
        }

        public String getIconThumbUri() {
            return mIconThumbUri;
        }

        public String getResourceId() {
            return mResourceId;
        }

        public String getPhoneNumber() {
            return mPhoneNumber;
        }

        public String getName() {
            return mName;
        }

        public String getStatusOrderPriority() {
            return mStatusOrderPriority;
        }

        public String[] getTags() {
            return mTags;
        }

        public String[] getSystemTags() {
            return mSystemTags;
        }

        public Boolean getDeleted() {
            return mDeleted;
        }

        public Boolean getPasswordProtected() {
            return mPasswordProtected;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        public String getBody() {
            return mBody;
        }

        public String getSubject() {
            return mSubject;
        }

        public String getRule() {
            return mRule;
        }

        public String getDojoMessageURL() {
            return mDojoMessageURL;
        }

        public String getObjectType() {
            return mObjectType;
        }

        public String getMessageId() {
            return mMessageId;
        }

        public String getChannelId() {
            return mChannelId;
        }

        public String getHuddleGuid() {
            return mHuddleGuid;
        }

        public DirectChatParticipants[] getDirectChatParticipants() {
            return mDirectChatParticipants;
        }

        public String getCreatedByName() {
            return mCreatedByName;
        }

        public Long getLastModified() {
            return mLastModified;
        }

        public String getProjectName() {
            return this.mProjectName;
        }

        public String getProjectId() {
            return this.mProjectId;
        }

        public String getTaskName() {
            return this.mTaskName;
        }

        public String getProjectDescription() {
            return this.mProjectDescription;
        }

        public String getResponsibleUserName() {
            return this.mResponsibleUserName;
        }

        public String getDataFlowType() {
            return this.mDataFlowType;
        }

        public Float getSuccessRate() {
            return this.mSuccessRate;
        }

        public Long getRunCount() {
            return this.mRunCount;
        }

        public Long getRowCount() {
            return this.mRowCount;
        }

        public DataSet[] getOutputDatasets() {
            return this.mOutputDatasets;
        }

        public Long getOutputCount() {
            return this.mOutputCount;
        }

        public DataSet[] getInputDatasets() {
            return this.mInputDatasets;
        }

        public Long getInputCount() {
            return this.mInputCount;
        }

        public Long getLastRunDate() {
            return this.mLastRunDate;
        }

        public Owner[] getOwners() {
            return this.mOwners;
        }

        public String getStatus() {
            return this.mStatus;
        }

        public LastExecutionError getLastExecutionError() {
            return this.mLastExecutionError;
        }

        public Long getLastTaskModified() {
            return this.mLastTaskModified;
        }

        public Boolean getAbandoned() {
            return this.mAbandoned;
        }

        public String getDataProviderName() {
            return this.mDataProviderName;
        }

        public String getDataProviderType() {
            return this.mDataProviderType;
        }

        /**
         * Accessor without the get prefix; returns false when the key was absent.
         */
        public boolean requestAccess() {
            return mRequestAccess;
        }

        public Long getObjectiveId() {
            return mObjectiveId;
        }

        public String getHelpCenterUri() { return mHelpCenterUri; }

        /**
         * Two results are equal only when they are the same class and every field in the shared
         * set matches. Scalar fields go through Objects.equals, which treats two nulls as equal,
         * and array fields through Arrays.equals, which compares element by element. mRowCount,
         * mLastTaskModified, mObjectiveId, mIconThumbUri, mPhoneNumber, mDataProviderName and
         * mDataProviderType are outside the set, so results differing only there compare equal.
         * Any field added to the set must go into hashCode too.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass is used rather than instanceof, so an instance of a subclass never equals a
            // plain SearchResult.
            if (o == null || getClass() != o.getClass()) return false;
            SearchResult that = (SearchResult) o;
            return mRequestAccess == that.mRequestAccess &&
                    Objects.equals(mType, that.mType) &&
                    Objects.equals(mEntityType, that.mEntityType) &&
                    Objects.equals(mId, that.mId) &&
                    Objects.equals(mSearchId, that.mSearchId) &&
                    Objects.equals(mTitle, that.mTitle) &&
                    Objects.equals(mDescription, that.mDescription) &&
                    Objects.equals(mSecurityContext, that.mSecurityContext) &&
                    Objects.equals(mCustomer, that.mCustomer) &&
                    Objects.equals(mObjectId, that.mObjectId) &&
                    Objects.equals(mWinnerText, that.mWinnerText) &&
                    Objects.equals(mName, that.mName) &&
                    Objects.equals(mPublicationGroupTitle, that.mPublicationGroupTitle) &&
                    Objects.equals(mUrn, that.mUrn) &&
                    Objects.equals(mParentPageTitle, that.mParentPageTitle) &&
                    Objects.equals(mParentPageId, that.mParentPageId) &&
                    Objects.equals(mCardType, that.mCardType) &&
                    Objects.equals(mResponsibleUser, that.mResponsibleUser) &&
                    Objects.equals(mResponsibleUserName, that.mResponsibleUserName) &&
                    Arrays.equals(mSystemTags, that.mSystemTags) &&
                    Objects.equals(mCertification, that.mCertification) &&
                    Objects.equals(mCreateDate, that.mCreateDate) &&
                    Objects.equals(mMessage, that.mMessage) &&
                    Objects.equals(mChannel, that.mChannel) &&
                    Objects.equals(mCreatedBy, that.mCreatedBy) &&
                    Objects.equals(mMessageId, that.mMessageId) &&
                    Objects.equals(mChannelId, that.mChannelId) &&
                    Objects.equals(mHuddleGuid, that.mHuddleGuid) &&
                    Objects.equals(mObjectType, that.mObjectType) &&
                    Objects.equals(mCreatedByName, that.mCreatedByName) &&
                    Arrays.equals(mDirectChatParticipants, that.mDirectChatParticipants) &&
                    Objects.equals(mDisplayName, that.mDisplayName) &&
                    Objects.equals(mHelpCenterUri, that.mHelpCenterUri) &&
                    Objects.equals(mDojoMessageURL, that.mDojoMessageURL) &&
                    Objects.equals(mSubject, that.mSubject) &&
                    Objects.equals(mBody, that.mBody) &&
                    Objects.equals(mProjectName, that.mProjectName) &&
                    Objects.equals(mProjectId, that.mProjectId) &&
                    Objects.equals(mTaskName, that.mTaskName) &&
                    Objects.equals(mProjectDescription, that.mProjectDescription) &&
                    Objects.equals(mRule, that.mRule) &&
                    Objects.equals(mResourceId, that.mResourceId) &&
                    Objects.equals(mLastModified, that.mLastModified) &&
                    Objects.equals(mLastIndexed, that.mLastIndexed) &&
                    Arrays.equals(mOwners, that.mOwners) &&
                    Arrays.equals(mTags, that.mTags) &&
                    Objects.equals(mLastRunDate, that.mLastRunDate) &&
                    Objects.equals(mInputCount, that.mInputCount) &&
                    Arrays.equals(mInputDatasets, that.mInputDatasets) &&
                    Objects.equals(mOutputCount, that.mOutputCount) &&
                    Arrays.equals(mOutputDatasets, that.mOutputDatasets) &&
                    Objects.equals(mRunCount, that.mRunCount) &&
                    Objects.equals(mSuccessRate, that.mSuccessRate) &&
                    Objects.equals(mDataFlowType, that.mDataFlowType) &&
                    Objects.equals(mStatus, that.mStatus) &&
                    Objects.equals(mLastExecutionError, that.mLastExecutionError) &&
                    Objects.equals(mDeleted, that.mDeleted) &&
                    Objects.equals(mPasswordProtected, that.mPasswordProtected) &&
                    Objects.equals(mAbandoned, that.mAbandoned) &&
                    Objects.equals(mStatusOrderPriority, that.mStatusOrderPriority);
        }

        @Override
        public int hashCode() {
            // Objects.hash takes the same scalar fields as equals. Arrays are kept out because
            // Objects.hash would use each array's identity hash, and equal results would then hash
            // differently.
            int result = Objects.hash(mType, mEntityType, mId, mSearchId, mTitle, mDescription, mSecurityContext, mCustomer, mObjectId, mWinnerText, mName, mPublicationGroupTitle, mUrn, mParentPageTitle, mParentPageId, mCardType, mResponsibleUser, mResponsibleUserName, mCertification, mCreateDate, mMessage, mChannel, mCreatedBy, mMessageId, mChannelId, mHuddleGuid, mObjectType, mCreatedByName, mDisplayName, mHelpCenterUri, mDojoMessageURL, mSubject, mBody, mRequestAccess, mProjectName, mProjectId, mTaskName, mProjectDescription, mRule, mResourceId, mLastModified, mLastIndexed, mLastRunDate, mInputCount, mOutputCount, mRunCount, mSuccessRate, mDataFlowType, mStatus, mLastExecutionError, mDeleted, mPasswordProtected, mAbandoned, mStatusOrderPriority);
            // Each array's content hash is folded in with the usual 31 multiplier, so the result
            // depends on the order of these lines; for example, a running value of 5 and a tag
            // hash of 7 give 31 * 5 + 7 = 162. A null array contributes 0.
            result = 31 * result + Arrays.hashCode(mSystemTags);
            result = 31 * result + Arrays.hashCode(mDirectChatParticipants);
            result = 31 * result + Arrays.hashCode(mTags);
            result = 31 * result + Arrays.hashCode(mInputDatasets);
            result = 31 * result + Arrays.hashCode(mOutputDatasets);
            result = 31 * result + Arrays.hashCode(mOwners);
            return result;
        }

        /**
         * Custom implementation of ItemCallback to specify when old and new
         * item is identical.
         */
        public static DiffUtil.ItemCallback<SearchResult> DIFF_CALLBACK = new DiffUtil.ItemCallback<SearchResult>() {

            // Decides whether two results are the same row: entity type and id must both match,
            // ignoring case. A null entity type or id on the old item skips that check, so an old
            // item with a null id matches any new id. A null on the new side against a non-null
            // old value fails, since equalsIgnoreCase(null) is false. Example: old ("card", "A1")
            // and new ("CARD", "a1") count as the same item.
            @Override
            public boolean areItemsTheSame(SearchResult oldItem, SearchResult newItem) {
                return (oldItem.getEntityType() == null || oldItem.getEntityType().equalsIgnoreCase(newItem.getEntityType())) &&
                        (oldItem.getId() == null || oldItem.getId().equalsIgnoreCase(newItem.getId()));
            }

            // DiffUtil calls this only for pairs already judged the same item; full equals then
            // decides whether the row must be rebound, so a change only in fields left out of
            // equals does not refresh it.
            @Override
            public boolean areContentsTheSame(SearchResult oldItem, SearchResult newItem) {
                return oldItem.equals(newItem);
            }

        };

    }

    /**
     * Customer plus database id with value equality, so SearchResult.equals and hashCode compare
     * this field by content.
     */
    public static class SearchId {
        @SerializedName("customer")
        public String mCustomer;
        @SerializedName("databaseId")
        public String mDatabaseId;

        public String getCustomer() {
            return mCustomer;
        }

        public String getDatabaseId() {
            return mDatabaseId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SearchId that = (SearchId) o;
            return Objects.equals(mCustomer, that.mCustomer) &&
                    Objects.equals(mDatabaseId, that.mDatabaseId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mCustomer, mDatabaseId);
        }
    }

    /**
     * Error code plus a string-to-string parameter map read from "parameters"; the getter returns
     * the map itself, and it is null when the key is absent.
     */
    public static class LastExecutionError {
        @SerializedName("code")
        public String mCode;
        @SerializedName("parameters")
        public Map<String, String> mParameters;

        public String getCode() {
            return mCode;
        }

        public Map<String, String> getParameters() {
            return mParameters;
        }
    }

    /**
     * One participant of a direct chat. Equality over id and name lets Arrays.equals and
     * Arrays.hashCode in SearchResult compare participant arrays by content.
     */
    public static class DirectChatParticipants {
        @SerializedName("participantId")
        public String mParticipantId;
        @SerializedName("participantName")
        public String mParticipantName;

        public String getParticipantId() {
            return this.mParticipantId;
        }

        public String getParticipantName() {
            return this.mParticipantName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DirectChatParticipants that = (DirectChatParticipants) o;
            return Objects.equals(mParticipantId, that.mParticipantId) &&
                    Objects.equals(mParticipantName, that.mParticipantName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mParticipantId, mParticipantName);
        }
    }

    /**
     * Id and name of an input or output dataset. As with participants, value equality lets
     * SearchResult compare its dataset arrays by content.
     */
    public static class DataSet {
        @SerializedName("id")
        public String mId;
        @SerializedName("name")
        public String mName;

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DataSet that = (DataSet) o;
            return Objects.equals(mId, that.mId) &&
                    Objects.equals(mName, that.mName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mId, mName);
        }
    }

    /**
     * Facet groups keyed by upper-case JSON names, each one a ResultType, or null when absent. It
     * implements Serializable, which Java serialization can only honour because ResultType and
     * FacetValues implement it too; any new field type added here must do the same.
     */
    public static class ResultData implements Serializable {
        @SerializedName("HAS_ACCESS")
        public ResultType mHasAccess;
        @SerializedName("HAS_NO_ACCESS")
        public ResultType mHasNoAccess;
        @SerializedName("CHANNEL_TYPE")
        public ResultType mChannelType;

        @SerializedName("TYPE")
        public ResultType mResultType;
        @SerializedName("CATEGORY")
        public ResultType mCategory;
        @SerializedName("MESSAGE_FROM_ID")
        public ResultType mMessageFrom;
        @SerializedName("AT_MENTION")
        public ResultType mAtMention;
        @SerializedName("CHANNEL")
        public ResultType mChannel;
        @SerializedName("TITLE")
        public ResultType mTitle;
        @SerializedName("DATA_SOURCE")
        public ResultType mDataSource;
        @SerializedName("ENTITY_SUB_TYPE")
        public ResultType mEntitySubType;
        @SerializedName("OWNED_BY_ID")
        public ResultType mOwnerId;
        @SerializedName("CREATE_DATE")
        public ResultType mCreateDate;
        @SerializedName("HAS_LINK")
        public ResultType mHasLink;
        @SerializedName("HAS_ATTACHMENT")
        public ResultType mHasAttachment;
        @SerializedName("DEPARTMENT")
        public ResultType mDepartment;
        @SerializedName("PUBLISHER_NAME")
        public ResultType mPublisherName;
        @SerializedName("CAPABILITY")
        public ResultType mCapability;
        @SerializedName("SUBSCRIBER_IDS")
        public ResultType mSubscriberId;

        @SerializedName("CERTIFIED_CARD")
        public ResultType mCertified;

        public ResultType getCreateDate() { return mCreateDate; }

        public ResultType getAtMention() { return mAtMention; }

        public ResultType getDepartment() { return mDepartment; }

        public ResultType getCapability() {
            return mCapability;
        }

        public ResultType getChannel() { return mChannel; }

        public ResultType getDataSource() {
            return mDataSource;
        }

        public ResultType getHasAccess() {
            return mHasAccess;
        }

        public ResultType getHasNoAccess() {
            return mHasNoAccess;
        }

        public ResultType getMessageFrom() {
            return mMessageFrom;
        }

        public ResultType getOwnerId() {
            return mOwnerId;
        }

        public ResultType getPublisherName() {
            return mPublisherName;
        }

        public ResultType getTitle() {
            return mTitle;
        }

        public ResultType getResultType() {
            return mResultType;
        }

        public ResultType getCategory() {
            return mCategory;
        }

        public ResultType getEntitySubType() {
            return mEntitySubType;
        }

        /**
         * Packs the facet fields into a new ArrayList in this fixed order; copying out of
         * Arrays.asList gives a list the caller can add to or remove from. Absent facets stay in
         * as null entries, so the list always holds 19 items and callers must skip nulls.
         * mResultType is not included; getResultType returns it.
         */
        public ArrayList<ResultType> getAllFacets() {
            return new ArrayList<>(Arrays.asList(
                    mOwnerId, mCreateDate, mCertified, mMessageFrom, mAtMention, mChannel, mChannelType,
                    mHasAttachment, mHasLink, mTitle, mDepartment, mSubscriberId, mHasAccess, mHasNoAccess,
                    mPublisherName, mCapability, mCategory, mEntitySubType, mDataSource));
        }
    }

    /**
     * One facet group: the field it filters on, the entity type it belongs to, an enum name as a
     * string, and the values a user can pick.
     */
    public static class ResultType implements Serializable {
        @SerializedName("fieldName")
        public String mFieldName;
        @SerializedName("entityType")
        public String mEntityType;
        @SerializedName("facetValues")
        public FacetValues[] mFacetValues;
        @SerializedName("searchFacetEnum")
        public String mFacetEnum;

        public String getFieldName() {
            return mFieldName;
        }

        public String getEntityType() {
            return mEntityType;
        }

        public String getFacetEnum() {
            return mFacetEnum;
        }

        public FacetValues[] getFacetValues() {
            return mFacetValues;
        }

        /**
         * The only setter among these types; it replaces the array reference and does not copy it.
         */
        public void setFacetValues(FacetValues[] values) { this.mFacetValues = values; }
    }

    /**
     * One selectable facet value with the number of hits it matches.
     */
    public static class FacetValues implements Serializable {
        /**
         * Primitive, so it is 0 when "count" is absent.
         */
        @SerializedName("count")
        public int mCount;
        @SerializedName("value")
        public String mValue;
        /**
         * The JSON key "title" fills mJobTitle.
         */
        @SerializedName("title")
        public String mJobTitle;
        @SerializedName("facetType")
        public String mFacetType;
        /**
         * The JSON key "label" fills mName, which getName returns.
         */
        @SerializedName("label")
        public String mName;
        @SerializedName("filterType")
        public String mFilterType;

        public int getCount() {
            return mCount;
        }

        public String getValue() {
            return mValue;
        }

        public String getJobTitle() {
            return mJobTitle;
        }

        public String getFacetType() {
            return mFacetType;
        }

        public String getName() {
            return mName;
        }

        public String getFilterType() {
            return mFilterType;
        }
    }
}
