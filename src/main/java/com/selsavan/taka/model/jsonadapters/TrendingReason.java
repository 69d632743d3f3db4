/*
 * A trending reason read by Gson: a type string plus separate view, comment and linked-card view
 * counts. getCount picks the count that matches the type, case-insensitively, and
 * getLocalizedString formats that same count into an application string resource through Phrase.
 */
package com.selsavan.taka.model.jsonadapters;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.google.gson.annotations.SerializedName;
import com.squareup.phrase.Phrase;

/**
 * Trending Reason representation in JSON
 */
public final class TrendingReason {

    private static String VIEW_TYPE = "VIEWS";
    private static String COMMENT_TYPE = "COMMENTS";
    private static String LINK_TYPE = "LINKED_CARD_VIEWS";

    @SerializedName("type")
    public String mType;

    @SerializedName("viewCount")
    public Integer mViewCount;

    @SerializedName("commentCount")
    public Integer mCommentCount;

    @SerializedName("linkedCardViewCount")
    public Integer mLinkedCardViewCount;

    /**
     * The one count is stored in all three fields, so getCount returns it for any of the three
     * known types.
     */
    public TrendingReason(String type, int count) {
        mType = type;
        mViewCount = count;
        mCommentCount = count;
        mLinkedCardViewCount = count;
    }

    public TrendingReason() {

    }

    /**
     * A null or unknown type returns 0. A known type returns its own field, which can be null when
     * Gson found no matching key; e.g. type "views" with no viewCount gives null.
     */
    public Integer getCount() {
        Integer count = 0;
        if (mType != null) {
            if (mType.equalsIgnoreCase(VIEW_TYPE)) {
                return mViewCount;
            }
            if (mType.equalsIgnoreCase(COMMENT_TYPE)) {
                return mCommentCount;
            }
            if (mType.equalsIgnoreCase(LINK_TYPE)) {
                return mLinkedCardViewCount;
            }
            return count;
        }

        return count;
    }

    /**
     * Returns null for a null or unknown type, or when the matching count is absent. The text is
     * built from application resources with the value of getCount.
     */
    public CharSequence getLocalizedString() {
        if (mType != null) {
            // Formatting is skipped when the count is null, which happens for a known type whose
            // count field is absent.
            if (getCount() == null) {
                return null;
            }
            if (mType.equalsIgnoreCase(VIEW_TYPE)) {
                return Phrase.from(DomoApplication.get(), R.string.trending_views)
                             .put("count", getCount())
                             .format();
            }
            if (mType.equalsIgnoreCase(COMMENT_TYPE)) {
                return Phrase.from(DomoApplication.get(), R.string.trending_comments)
                             .put("count", getCount())
                             .format();
            }
            if (mType.equalsIgnoreCase(LINK_TYPE)) {
                return Phrase.from(DomoApplication.get(), R.string.trending_linked_cards_viewed)
                             .put("count", getCount())
                             .format();
            }
            return null;
        }
        return null;
    }

    public String getType() {
        return mType;
    }
}
