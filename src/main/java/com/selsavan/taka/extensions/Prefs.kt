package com.selsavan.taka.extensions

/**
 * Each property's type comes from its SharedPref default unless declared, so changing a literal (0
 * vs 0L, 2 vs "2") changes the property's type.
 */
object Prefs {

    @JvmStatic
    var selectedIndustryId: String? by SharedPref(null)

    @JvmStatic
    var selectedIndustryName: String? by SharedPref(null)


    /*
    Persisted push token
     */
    @JvmStatic
    var pushToken: String? by SharedPref(null, recreateOnChange = true)


    /*
    Last time we sent data via the push manager
     */
    @JvmStatic
    var pushLastConnected: Long by SharedPref(0L, recreateOnChange = true)

    // whether or not we should treat phone numbers as secure for this user
    @JvmStatic
    var userRequireSecuredPhone by SharedPref(false, recreateOnChange = false)

    // whether or not we should treat phone numbers as secure for the company
    @JvmStatic
    var companyRequireSecuredPhone by SharedPref(false, recreateOnChange = false)

    /**
     * All allowed domains live in one comma-separated string, so readers must split it and no
     * entry may contain a comma.
     */
    @JvmStatic
    var whitelistDomains by SharedPref(
        "vendor.example,salesforce.com,facebook.com,twitter.com,instagram.com,youtube.com,linkedin.com,*.vendor.example,*docs.google.com,vendor-software.example,vendor-tech.example",
        recreateOnChange = false
    )

    // Last time the app was brought to the background or regained focus after login.
    @JvmStatic
    var lastBackgroundTime by SharedPref(0L, recreateOnChange = true)

    /* Approvals - Approve List data */
    @JvmStatic
    var secureDeviceLockMillis by SharedPref(30000, recreateOnChange = false)
    @JvmStatic
    var approvalsOneTimeSecurityCompleted by SharedPref(
        false,
        recreateOnChange = true
    ) // if the user has completed all their approvalsOneTimeSecurityCompleted stuff

    /* Approvals - Link warnings */
    // projects that have already seen the privacy warning but don't want to see it again
    @JvmStatic
    var projectsThatHaveSeenPrivacyWarning: String? by SharedPref(null)

    /**
     * appTheme (an Int) and appThemeName are stored separately, and nothing here keeps them
     * consistent.
     */
    @JvmStatic
    var appTheme by SharedPref(
        2,
        recreateOnChange = true
    )
    @JvmStatic
    var appThemeName: String? by SharedPref(
        "main",
        recreateOnChange = true
    )

    // entity to keep track of where the user will be landing
    @JvmStatic
    var landingEntity: String? by SharedPref(null)

    @JvmStatic
    var customerLandingPage: String? by SharedPref(null)

    /**
     * Company Phrasing
     */
    var instancePhrasing by SharedPref("", recreateOnChange = false)

    var loginCompany by SharedPref("", recreateOnChange = true)

    @JvmStatic
    var rememberThisStepLogin by SharedPref(false, recreateOnChange = true)

    /**
     * The f suffix makes this a Float. The defaults put needsAttentionThreshold (0.4) below
     * onTrackThreshold (0.7).
     */
    var needsAttentionThreshold by SharedPref(0.4f, recreateOnChange = false)

    var onTrackThreshold by SharedPref(0.7f, recreateOnChange = false)

    @JvmStatic
    var appConfigs by SharedPref("", recreateOnChange = false)

    @JvmStatic
    var currentConfigId by SharedPref("domo-default", recreateOnChange = false)

    /**
     * Nullable with a null default, whereas currentConfigId always holds a string, "domo-default"
     * when unset.
     */
    @JvmStatic
    var currentParentConfigId: String? by SharedPref(null, recreateOnChange = false)

    @JvmStatic
    var appComputedTheme by SharedPref("", recreateOnChange = false)

    @JvmStatic
    var configLocalizations by SharedPref("", recreateOnChange = false)

    /**
     * Both hashes are Int because of the 0 literal, and 0 is what is read before anything is
     * stored.
     */
    @JvmStatic
    var appConfigsHash by SharedPref(0, recreateOnChange = false)

    @JvmStatic
    var currentConfigHash by SharedPref(0, recreateOnChange = false)

    // flag to reload the configuration only after the app is restarted
    @JvmStatic
    var reloadConfOnlyAfterRestart by SharedPref(false, recreateOnChange = false)

    @JvmStatic
    var companyName by SharedPref("", recreateOnChange = false)
    @JvmStatic
    var companyTitle by SharedPref("", recreateOnChange = false)

    // unique ID for this device
    @JvmStatic
    var deviceId by SharedPref("", recreateOnChange = false)

    // unviewed guides
    var unviewedGuideIds by SharedPref("", recreateOnChange = false)

    // unviewed page guides
    var unviewedPageGuideIds by SharedPref("", recreateOnChange = false)

    var hasSeenBuzzHighNoonGuide by SharedPref(false, recreateOnChange = true)

    var hasSeenNewCardDetailsGuide by SharedPref(false, recreateOnChange = true)

    // track last time auth seen
    var lastTimeAuthSeen by SharedPref("", recreateOnChange = false)

    var hideAIChat by SharedPref(false, recreateOnChange = false)
}
