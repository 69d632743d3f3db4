package com.selsavan.taka.util;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * <p>
 * This class processes URLs reached through the redirect domain.
 *
 * <p>If the URL carries a <code>domain</code> query parameter, the host of that value names the
 * instance holding the linked data; otherwise the URL's own host is used. The path part is the
 * partial URL for the type of information being linked to and is matched against the patterns below.
 */
public final class RedirectDeepLinkManager extends DeepLinksManager
{
    /**
     * Each pattern takes an optional leading and trailing slash, ignores case, and allows a minus
     * sign on ids. Group 1 is the card id and group 2, where present, the view id. For example,
     * /card/12345/view/789 gives 12345 and 789.
     */
    static Pattern[] sCardMatchers = new Pattern[] {
            // /card/(\d+)
            Pattern.compile("/?card/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // card/12345/view/789
            Pattern.compile("/?card/(-?[0-9]+)/view/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // m/card/12345
            Pattern.compile("/?m/card/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // m/card/12345/view/789
            Pattern.compile("/?m/card/(-?[0-9]+)/view/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // kpis/details/12345
            Pattern.compile("/?kpis/details/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // kpis/details/12345/view/789
            Pattern.compile("/?kpis/details/(-?[0-9]+)/view/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
    };

    /**
     * These have the same shape as the card patterns. Group 1 is the page id and group 2 the
     * optional view id, so m/page/12345/view/98765 gives 12345 and 98765.
     */
    static Pattern[] sPageMatchers = new Pattern[] {
            // /page/(\d+)
            Pattern.compile("/?page/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // page/12345/view/98765
            Pattern.compile("/?page/(-?[0-9]+)/view/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // m/page/12345
            Pattern.compile("/?m/page/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // m/page/12345/view/98765
            Pattern.compile("/?m/page/(-?[0-9]+)/view/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
    };

    /**
     * Each pattern has two numeric groups. In the kpis/details and m/page forms, group 1 is the
     * page id and group 2 the card id.
     */
    static Pattern[] sCardAndPageMatchers = new Pattern[] {
            // page/card/(\d+)/(\d+)  page and a card
            Pattern.compile("/?page/card/(-?[0-9]+)/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // page/(\d+)/kpis/details/(\d+) page and a card
            Pattern.compile("/?page/(-?[0-9]+)/kpis/details/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // m/page/(\d+)/card/(\d+) page and a card
            Pattern.compile("/?m/page/(-?[0-9]+)/card/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
    };

    /**
     * Group 1 is the numeric profile id in every form, including the short up/12345 form.
     */
    static Pattern[] sProfileMatchers = new Pattern[] {
            // profile/(\d+)
            Pattern.compile("/?profile/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // m/profile/12345
            Pattern.compile("/?m/profile/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // up/12345
            Pattern.compile("/?up/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
    };

    /**
     * Identifier groups here and in the sets below take only letters, digits and hyphens, unlike
     * the numeric groups used for cards and pages.
     */
    static Pattern[] sApprovalMatchers = new Pattern[] {
            // /approval/request-details/(.*)
            Pattern.compile("/?approval/request-details/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
    };

    static Pattern[] sApprovalCreationMatchers = new Pattern[] {
            // /approval/create-request/(.*)
            Pattern.compile("/?approval/create-request/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
    };
    /**
     * Both groups are identifiers, so buzz/message/abc/def gives abc and def. The buzz-link prefix
     * also appears in sBuzzChannelMatchers with a single group.
     */
    static Pattern[] sBuzzMessageMatchers = new Pattern[] {
            // /buzz/message/(.*)/(.*)
            Pattern.compile("/?buzz/message/([0-9a-zA-Z-]+)/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
            // /buzz-link/(.*)/(.*)
            Pattern.compile("/?buzz-link/([0-9a-zA-Z-]+)/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
    };

    static Pattern[] sBuzzChannelMatchers = new Pattern[] {
            // /buzz/(.*)
            Pattern.compile("/?buzz/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
            // m/vendorchat/channel/(.*)
            Pattern.compile("/?m/vendorchat/channel/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
            // /buzz-link/(.*)
            Pattern.compile("/?buzz-link/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
    };


    static Pattern[] sProjectMatchers = new Pattern[] {
            // Project details
            Pattern.compile("/?project/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // Project details from Projects page
            Pattern.compile("/?projects/project/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
    };

    /**
     * The two groups are the two numbers in order, so project/task/36/6 gives 36 and 6.
     */
    static Pattern[] sProjectTaskMatchers = new Pattern[] {
            // project/task/36/6
            Pattern.compile("/?project/task/(-?[0-9]+)/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
    };

    static Pattern[] sAllProjectsMatchers = new Pattern[] {
            // projects/
            Pattern.compile("/?projects/?", Pattern.CASE_INSENSITIVE),
            Pattern.compile("/?projects/dashboard", Pattern.CASE_INSENSITIVE),
    };

    static Pattern[] sDomoRedirectMatchers = new Pattern[] {
            // index
            Pattern.compile("/?index/?", Pattern.CASE_INSENSITIVE),
    };
    static Pattern[] sPasswordResetMatchers = new Pattern[] {
            Pattern.compile("/?password/reset/?", Pattern.CASE_INSENSITIVE),
    };
    static Pattern[] sPasswordSetupMatchers = new Pattern[] {
            Pattern.compile("/?password/setup/?", Pattern.CASE_INSENSITIVE),
    };
    /**
     * These share the kpis/details/{id} prefix with entries in sCardMatchers. Group 1 is the card
     * id and group 2, where present, the alert id.
     */
    static Pattern[] sCardAndAlertMatchers = new Pattern[] {
            // kpis/details/(\d+)/alerts/(\d+) specific alert of card in its context
            Pattern.compile("/?kpis/details/(-?[0-9]+)/alerts/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
            // kpis/details/(\d+)/alerts   card in its context with all alerts
            Pattern.compile("/?kpis/details/(-?[0-9]+)/alerts/?", Pattern.CASE_INSENSITIVE),
    };

    /**
     * In the datasources form, group 1 is the dataset identifier and group 2 the numeric alert id.
     */
    static Pattern[] sAlertMatchers = new Pattern[] {
            // alerts   main homepage alert collection
            Pattern.compile("/?alerts", Pattern.CASE_INSENSITIVE),
            // /datasources/(.*)/details/alerts/(\d+)  dataset alerts with a specific alert
            Pattern.compile("/?datasources/([0-9a-zA-Z-]+)/details/alerts/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
    };

    /**
     * The app-studio pages form adds a numeric page id as group 2 after the app identifier in
     * group 1.
     */
    static Pattern[] sDataAppsMatchers = new Pattern[] {
            // /dataApps/(.*) data app details
            Pattern.compile("/?dataApps/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
            // /app-studio/(.*) app studio details
            Pattern.compile("/?app-studio/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
            // /app-studio/(.*)/pages/(\d+)  app studio page(view)
            Pattern.compile("/?app-studio/([0-9a-zA-Z-]+)/pages/(-?[0-9]+)/?", Pattern.CASE_INSENSITIVE),
    };

    /**
     * Group 1 is the queue identifier, and the tasks form adds the task identifier as group 2.
     */
    static Pattern[] sTaskCenterMatchers = new Pattern[] {
            // /workflowQueues/(.*) task center open detail view of a queue
            Pattern.compile("/?workflowQueues/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
            // /workflowQueues/(.*)/tasks/(.*) task center open detail view
            Pattern.compile("/?workflowQueues/([0-9a-zA-Z-]+)/tasks/([0-9a-zA-Z-]+)/?", Pattern.CASE_INSENSITIVE),
    };

    public RedirectDeepLinkManager()
    {
        super();
    }

    public RedirectDeepLinkManager(int i)
    {
        super();
    }

    @Override
    public final String getDomain(Uri url)
    {
        // Redirect domain follows the pattern:  {redirect-host}/{relative-path}?domain={domain-server}
        // If domain exists, return that value, Otherwise return the parsed hostname for later tests
        String domain = url.getQueryParameter("domain");

        if (!TextUtils.isEmpty(domain))
        {
            return Uri.parse(domain).getHost();
        }

        return url.getHost();
    }

    @Override
    public final @NonNull Pattern[] getCardMatchers()
    {
        return sCardMatchers;
    }

    @Override
    public final @NonNull Pattern[] getPageMatchers()
    {
        return sPageMatchers;
    }

    @Override
    public final @NonNull Pattern[] getPageAndCardMatchers() { return sCardAndPageMatchers; }

    @Override
    public final @NonNull Pattern[] getProfileMatchers() { return sProfileMatchers; }

    @Override
    public final @NonNull Pattern[] getDataAppMatchers() { return sDataAppsMatchers; }

    @Override
    public final @NonNull Pattern[] getTaskCenterMatchers() {
        return sTaskCenterMatchers;
    }

    @Override
    public final @NonNull Pattern[] getBuzzMessageMatcher()
    {
        return sBuzzMessageMatchers;
    }

    @Override
    public final @NonNull Pattern[] getBuzzChannelMatcher()
    {
        return sBuzzChannelMatchers;
    }

    @Override
    public final @NonNull Pattern[] getApprovalMatchers()
    {
        return sApprovalMatchers;
    }

    @Override
    public final @NonNull Pattern[] getApprovalCreationMatcher()
    {
        return sApprovalCreationMatchers;
    }

    @Override
    public final @NonNull Pattern[] getProjectMatcher()
    {
        return sProjectMatchers;
    }

    @Override
    public final @NonNull Pattern[] getProjectTaskMatcher()
    {
        return sProjectTaskMatchers;
    }

    @Override
    public final @NonNull Pattern[] getAllProjectsMatcher()
    {
        return sAllProjectsMatchers;
    }

    @Override
    public final @NonNull Pattern[] getDomoMatcher()
    {
        return sDomoRedirectMatchers;
    }

    @Override
    public final @NonNull Pattern[] getPasswordResetMatcher() {
        return sPasswordResetMatchers;
    }

    @Override
    public final @NonNull Pattern[] getPasswordSetupMatcher() {
        return sPasswordSetupMatchers;
    }

    @Override
    public final @NonNull Pattern[] getCardAndAlertMatchers()
    {
        return sCardAndAlertMatchers;
    }

    @Override
    public final @NonNull Pattern[] getAlertMatchers()
    {
        return sAlertMatchers;
    }
}
