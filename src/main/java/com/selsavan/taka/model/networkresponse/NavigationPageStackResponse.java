package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;
import com.selsavan.taka.model.Playbook;
import com.selsavan.taka.model.contracts.CardRecord;

/**
 * A page (stack) with its cards in page order, its filter settings, its playbook when it is an
 * app, and its layout and forms when it has a V4 layout.
 */
public final class NavigationPageStackResponse {
    @SerializedName("id")
    private String mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("playbook")
    private Playbook mPlaybook;

    @SerializedName("filterSettings")
    private FilterSettings mFilterSettings;

    @SerializedName("cards")
    private CardRecord.Adapter[] mCards;

    @SerializedName("pageLayoutV4")
    private PageLayoutV4 mPageLayoutV4;

    @SerializedName("forms")
    private FormMappingInfo[] mForms;

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public Playbook getPlaybook() {
        return mPlaybook;
    }

    public FilterSettings getFilterSettings() {
        return mFilterSettings;
    }

    public CardRecord.Adapter[] getCards() {
        return mCards;
    }

    public PageLayoutV4 getPageLayoutV4() {
        return mPageLayoutV4;
    }

    public FormMappingInfo[] getForms() {
        return mForms;
    }
}
