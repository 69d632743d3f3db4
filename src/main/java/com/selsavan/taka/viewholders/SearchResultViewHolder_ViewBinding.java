/*
 * Wires one global-search result row to its views and its click behaviour, and loads the icons the
 * holder uses. The constructor fills the holder's fields from the row layout, then attaches a
 * debounced click handler to the optional result view. A click logs an analytics event built from
 * timing values shared as static fields on GlobalSearch2Activity, and reports the click to the
 * search API through the holder's repository. It then maps the result's type string to a screen
 * and opens it. Most types build an Intent that is started at the end of the handler, while
 * objectives, key results and some buzz posts open themselves and start nothing more.
 */
package com.selsavan.taka.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.taka.util.ViewUtils;
import app.core.common.buzz.ChannelHelpers;
import com.selsavan.buzz.model.ChannelPost;
import app.core.data.search.SearchFacets;
import app.core.ui.services.FeatureFlags;
import app.core.ui.services.SearchRepository;
import app.core.ui.services.SearchResultCallback;
import com.selsavan.taka.theme.RankColorHelper;
import app.support.strings.builders.ContextHelper;

import butterknife.Unbinder;

import com.selsavan.android.R;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.activities.AlertDetailsActivity;
import com.selsavan.taka.activities.AppStoreActivity;
import com.selsavan.taka.activities.Buzz2ChannelActivity;
import com.selsavan.taka.activities.DataCenterActivity;
import com.selsavan.taka.activities.GlobalSearch2Activity;
import com.selsavan.taka.activities.GroupMembersActivity;
import com.selsavan.taka.activities.NewCardDetailsActivity;
import com.selsavan.taka.activities.PageActivity;
import com.selsavan.taka.activities.ProfileActivity;
import com.selsavan.taka.activities.TaskEditActivity;
import com.selsavan.taka.activities.TasksActivity;
import com.selsavan.taka.activities.WebActivity;
import com.selsavan.taka.views.AvatarImageView;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.selsavan.taka.injection.components.ApplicationComponent;
import com.selsavan.taka.services.TrackingService;

public class SearchResultViewHolder_ViewBinding implements Unbinder {
    public SearchResultViewHolder_ViewBinding(final SearchResultViewHolder target, View source) {
        // Each of these views is required: if the id is missing from the row layout, or the view
        // has another class, binding fails with an exception instead of leaving a null field.
        target.mTitle = Utils.castView(Utils.findRequiredView(source, R.id.search_title, "field 'mTitle'"), R.id.search_title, "field 'mTitle'", TextView.class);
        target.mDescription = Utils.castView(Utils.findRequiredView(source, R.id.search_description, "field 'mDescription'"), R.id.search_description, "field 'mDescription'", TextView.class);
        target.mDate = Utils.castView(Utils.findRequiredView(source, R.id.search_date, "field 'mDate'"), R.id.search_date, "field 'mDate'", TextView.class);
        target.mAvatar = Utils.castView(Utils.findRequiredView(source, R.id.search_avatar_image, "field 'mAvatar'"), R.id.search_avatar_image, "field 'mAvatar'", AvatarImageView.class);
        target.mIcon = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'mIcon'"), R.id.icon, "field 'mIcon'", ImageView.class);
        target.mDateCreated = Utils.castView(Utils.findRequiredView(source, R.id.date_created, "field 'mDateCreated'"), R.id.date_created, "field 'mDateCreated'", TextView.class);
        target.mChannelType = Utils.castView(Utils.findRequiredView(source, R.id.channel_type, "field 'mChannelType'"), R.id.channel_type, "field 'mChannelType'", TextView.class);
        target.mCertificationIcon = Utils.castView(Utils.findRequiredView(source, R.id.certificationIcon, "field 'mCertificationIcon'"), R.id.certificationIcon, "field 'mCertificationIcon'", ImageView.class);
        target.mCardLoadingIcon = Utils.castView(Utils.findRequiredView(source, R.id.cardLoadingImage, "field 'mCardLoadingIcon'"), R.id.cardLoadingImage, "field 'mCardLoadingIcon'", ImageView.class);
        // Unlike the fields above, the clickable result container is looked up without the
        // required check, so a layout without it simply gets no click handling.
        View view = source.findViewById(R.id.result);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    ArrayList<SearchFacets.Facet> activeFacets;
                    SearchResultViewHolder viewHolder = target;
                    // Type and id are read from the holder at click time, not at binding time, so
                    // a recycled row logs the result it is showing now.
                    final String analyticsType = viewHolder.type;
                    final String itemId = viewHolder.result.getId();
                    HashMap<String, Object> eventMap = new HashMap<>();
                    // One timestamp serves both elapsed values and the reset of searchEventTime
                    // further down, so they all agree on the same instant.
                    long time = System.currentTimeMillis();
                    eventMap.put("session_toe", GlobalSearch2Activity.sessionToe);
                    eventMap.put("time_since_search_begun", Long.valueOf(time - GlobalSearch2Activity.searchBegunTime));
                    eventMap.put("time_since_search_event", Long.valueOf(time - GlobalSearch2Activity.searchEventTime));
                    eventMap.put("search_result_type", analyticsType);
                    eventMap.put("result_id", itemId);
                    // Facets are read only when the hosting activity's class name passes this
                    // check; otherwise activeFacets stays null and the event gets no search_facet
                    // entry.
                    if (TextUtils.equals(((Activity) target.itemView.getContext()).getLocalClassName(), GlobalSearch2Activity.class.getName())) {
                        activeFacets = ((GlobalSearch2Activity) target.itemView.getContext()).facets;
                    } else {
                        activeFacets = null;
                    }
                    if (activeFacets != null) {
                        // At most four facets, comma separated
                        String facetList = new String();
                        // The separator is skipped after the last facet and after the fourth, so
                        // there is never a trailing comma: six facets a to f give "a,b,c,d", and
                        // two facets give "a,b".
                        for (int ii = 0; ii < activeFacets.size() && ii < 4; ii++) {
                            facetList = ContextHelper.builder(facetList).append(activeFacets.get(ii).value).toString();
                            if (ii + 1 != activeFacets.size() && ii + 1 != 4) {
                                facetList = ContextHelper.appendSeparator(facetList, ",");
                            }
                        }
                        eventMap.put("search_facet", facetList);
                    }
                    // Moving the shared event time here means the next click's
                    // time_since_search_event counts from this click, not from the search itself.
                    GlobalSearch2Activity.searchEventTime = time;
                    TrackingService.trackAction("search_result_clicked", eventMap);
                    Activity activity = ViewUtils.getActivity(target.itemView);
                    ViewUtils.setStatusBarColor(RankColorHelper.getColorFor(activity));
                    SearchRepository repo = target.searchRepository;
                    String str = target.type;
                    // The click is also reported to the search API with the result type, the fixed
                    // scope "GLOBAL", the repository's session id, the result id and its winner
                    // text, and the repository is handed to the callback.
                    repo.api.recordSearchClick(str, "GLOBAL", repo.sessionId, target.result.getId(), target.result.getWinnerText()).R(new SearchResultCallback(repo));
                    // No screen opens when the row has no activity, or when the global search
                    // activity marks this result id as excluded; tracking and the API report above
                    // still happen.
                    if (activity != null && !(activity instanceof GlobalSearch2Activity && ((GlobalSearch2Activity) activity).isExcluded(target.result.getId()))) {
                        Intent intent = null;
                        String str2 = target.type;
                        // Map the result type to the screen that opens it
                        int screen;
                        switch (str2) {
                            case "knowledge_base":
                                screen = 0;
                                break;
                            case "objective":
                                screen = 1;
                                break;
                            case "dojo_message":
                                screen = 2;
                                break;
                            case "buzz_channel":
                                screen = 3;
                                break;
                            case "connector":
                                screen = 4;
                                break;
                            case "project":
                                screen = 5;
                                break;
                            case "app":
                                screen = 6;
                                break;
                            case "buzz":
                                screen = 7;
                                break;
                            case "card":
                                screen = 8;
                                break;
                            case "page":
                                screen = 9;
                                break;
                            case "task":
                                screen = 10;
                                break;
                            case "user":
                                screen = 11;
                                break;
                            case "alert":
                                screen = 12;
                                break;
                            case "group":
                                screen = 13;
                                break;
                            case "key_result":
                                screen = 14;
                                break;
                            case "app_card":
                                screen = 15;
                                break;
                            case "dataset":
                                screen = 16;
                                break;
                            default:
                                screen = -1;
                                break;
                        }
                        // Each case either sets intent, leaves it null, or returns at once after
                        // opening the screen itself. An unknown type maps to -1 and reaches the
                        // default branch, so nothing opens.
                        switch (screen) {
                            case 0:
                                // The help center link is the session's base URL plus the auth
                                // redirect path, with the result's help center URI appended as the
                                // redirect target.
                                intent = WebActivity.createIntent(activity, ContextHelper.concatPath(((ApplicationComponent) DomoApplication.getComponent()).getSession().getUrl(), "/api/domoweb/auth/helpcenter?redirectURL=").append(target.result.getHelpCenterUri()).toString(), "www.company.example");
                                break;
                            case 1:
                                ViewUtils.openObjective(activity, Long.valueOf(target.result.getId()), null);
                                return;
                            case 2:
                                intent = WebActivity.createIntent(activity, target.result.getDojoMessageURL(), "www.company.example");
                                break;
                            case 3:
                                // The channel opens as a huddle only when the result's type equals
                                // "Huddle", ignoring case; the channel type is parsed from the
                                // result's object type.
                                intent = Buzz2ChannelActivity.newIntentLegacy(activity, target.result.getId(), "Huddle".equalsIgnoreCase(target.result.getType()), null, target.result.getTitle(), false, ChannelHelpers.INSTANCE.parseChannelType(target.result.getObjectType()), target.result.getObjectId(), null, null, null, false);
                                break;
                            case 4:
                                // Connectors and apps both open the app store, and only when that
                                // feature flag is on. A connector passes its id in the second id
                                // slot, while an app at case 6 passes it in the first.
                                if (FeatureFlags.INSTANCE.isAppStoreEnabled()) {
                                    intent = AppStoreActivity.createIntent(activity, null, target.result.getId(), null, Boolean.FALSE);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                }
                                break;
                            case 5:
                                // Projects with a null id open nothing.
                                if (target.result.getId() != null) {
                                    intent = TasksActivity.createIntent(activity, target.result.getId(), false, false, null, null, null);
                                }
                                break;
                            case 6:
                                if (FeatureFlags.INSTANCE.isAppStoreEnabled()) {
                                    intent = AppStoreActivity.createIntent(activity, target.result.getId(), null, null, Boolean.FALSE);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                }
                                break;
                            case 7: {
                                // A buzz result whose id resolves to a known post opens that
                                // post's channel through the deep link launcher and leaves intent
                                // null, so nothing more is started. Otherwise the channel named on
                                // the result opens through the legacy intent.
                                ChannelPost post = ChannelHelpers.INSTANCE.findChannel(target.result.getId());
                                if (post != null) {
                                    Buzz2ChannelActivity.deepLinkLauncher.open(target.itemView.getContext(), post.channelId, post.channelName, false, null, null, false, null);
                                    break;
                                }
                                intent = Buzz2ChannelActivity.newIntentLegacy(activity, target.result.getChannelId(), false, null, target.result.getChannel(), false, null, null, null, null, null, false);
                                break;
                            }
                            // Cards and app cards share this path: a result that still needs an
                            // access request shows the access denied message instead of opening
                            // card details.
                            case 8:
                            case 15:
                                if (!target.result.requestAccess()) {
                                    intent = NewCardDetailsActivity.Builder.build(NewCardDetailsActivity.cardDetailsConfig, activity, target.result.getId(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 2097148);
                                    break;
                                } else {
                                    target.showAccessDenied();
                                    break;
                                }
                            case 9:
                                // Pages follow the same access rule as cards.
                                if (!target.result.requestAccess()) {
                                    intent = PageActivity.createIntent(activity, target.result.getId());
                                    break;
                                } else {
                                    target.showAccessDenied();
                                    break;
                                }
                            case 10:
                                // A task opens in the editor by its project id, task name and task
                                // id.
                                intent = TaskEditActivity.newIntent(activity, target.result.getProjectId(), Boolean.FALSE, Boolean.TRUE, target.result.getTaskName(), target.result.getId());
                                break;
                            case 11:
                                intent = ProfileActivity.newIntent(activity, target.result.getId(), null);
                                break;
                            case 12:
                                // An alert that still needs an access request opens nothing, and
                                // unlike cards and pages it shows no message.
                                if (!target.result.requestAccess()) {
                                    String alertId = target.result.getId();
                                    intent = new Intent(activity, AlertDetailsActivity.class);
                                    intent.putExtra("alertId", alertId);
                                    intent.putExtra("deepLinkType", (String) null);
                                    intent.putExtra("targetDomain", (String) null);
                                    intent.putExtra("targetUserId", (String) null);
                                }
                                break;
                            case 13: {
                                String groupId = target.result.getId();
                                if (groupId != null) {
                                    intent = GroupMembersActivity.createIntent(activity, groupId);
                                }
                                break;
                            }
                            case 14:
                                // A key result opens its parent objective, with its own id passed
                                // as the key result to show.
                                ViewUtils.openObjective(activity, target.result.getObjectiveId(), Long.valueOf(target.result.getId()));
                                return;
                            case 16:
                                // Datasets need the data center flag and a non-null id; otherwise
                                // intent stays null.
                                if (FeatureFlags.INSTANCE.isDataCenterEnabled() && target.result.getId() != null) {
                                    intent = DataCenterActivity.IntentFactory.createIntentWithDefaults(DataCenterActivity.factory, activity, target.result.getId(), null, null, null, 28);
                                }
                                break;
                            default:
                                break;
                        }
                        // Intent is null here for unknown types, for gates that failed, and for
                        // cases handled in place, such as a buzz post opened by deep link or an
                        // access denied message.
                        if (intent != null) {
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.default_in, R.anim.stay);
                        }
                    }
                }
            });
        }
        // The icons are loaded once, from the row view's context, when the binding is made, and
        // the holder reuses them for every result it shows.
        Context context = source.getContext();
        target.mLockIcon = context.getDrawable(R.drawable.ic_lock);
        target.mCustomApp = context.getDrawable(R.drawable.ic_custom_app);
        target.mPageIcon = context.getDrawable(R.drawable.ic_pages_nav);
        target.mGradCapIcon = context.getDrawable(R.drawable.ic_graduation_cap_grey);
        target.mDojoIcon = context.getDrawable(R.drawable.dojo_gray);
        target.mProjectIcon = context.getDrawable(R.drawable.ic_nav_projects);
        target.mBuzzChannelDefaultIcon = context.getDrawable(R.drawable.ic_buzz_channel);
        target.mDatabaseIcon = context.getDrawable(R.drawable.ic_database);
        target.mAlertIcon = context.getDrawable(R.drawable.ic_nav_alerts);
        target.mGoalsIcon = context.getDrawable(R.drawable.ic_nav_goals);
        target.mKeyResultIcon = context.getDrawable(R.drawable.ic_key_results);
        target.mConnectorIcon = context.getDrawable(R.drawable.ic_connect_data_gray);
        target.mAppstoreIcon = context.getDrawable(R.drawable.ic_appstore);
    }

    @Override
    public void unbind() {
    }
}
