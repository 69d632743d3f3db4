/*
 * Implements the one-argument Action1 callback for thirteen different branches, using the int
 * fixed at construction to pick the handler and the types target and value must have. Each branch
 * casts both target and the incoming value, so a wrong pairing throws ClassCastException when run
 * is invoked. Some branches call static handlers that take the target as a parameter, others call
 * an instance method on the target directly; both forms forward the same value.
 */
package com.selsavan.taka.fragments;

import com.selsavan.buzz.db.entity.Buzz3Channel;
import com.selsavan.domoutils.Action1;
import com.selsavan.taka.data.room.entity.DataFlow;
import com.selsavan.taka.model.CombinedSearchResult;
import com.selsavan.taka.model.jsonadapters.UserAdapter;

import java.util.List;

public final class MultiFragmentActionHandler implements Action1 {
    public final int switching_field;
    public final Object target;

    public MultiFragmentActionHandler(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // com.selsavan.domoutils.Action1
    public final void run(Object obj) {
        switch (this.switching_field) {
            case 0:
                AppStoreConnectorDetailsFragment.onCompatibleAppsLoaded((AppStoreConnectorDetailsFragment) this.target, (CombinedSearchResult) obj);
                return;
            case 1:
                ApprovalHomeFragment.onBooleanResult((ApprovalHomeFragment) this.target, (Boolean) obj);
                return;
            // Cases 2, 3, 5 and 7 call instance methods on the cast target instead of a static
            // helper.
            case 2:
                ((Buzz2PeopleFragment.PersonViewHolder) this.target).onUserProfileLoaded((UserAdapter) obj);
                return;
            case 3:
                ((BuzzChannelWithHeadersFragment) this.target).handleChannelLoaded((Buzz3Channel) obj);
                return;
            case 4:
                DataSourceDetailsFragment.onPoweredByDataFlowLoaded((DataSourceDetailsFragment) this.target, (DataFlow) obj);
                return;
            case 5:
                ((GlobalSearchFragment) this.target).handleSearchResult((CombinedSearchResult) obj);
                return;
            case 6:
                GroupMembershipFragment.GroupMemberViewHolder.onGroupLoaded((GroupMembershipFragment.GroupMemberViewHolder) this.target, (List) obj);
                return;
            case 7:
                ((NewCardFragment) this.target).storeDatasourceIds((String[]) obj);
                return;
            case 8:
                NewDocCardFragment.showPreviewAfterCardUpdate((NewDocCardFragment) this.target, (String) obj);
                return;
            // A Void reference can only hold null, so this branch works only when run receives
            // null; any other object fails the cast.
            case 9:
                ProjectsFragment.retryRefresh((ProjectsFragment) this.target, (Void) obj);
                return;
            case 10:
                SearchFilterFragment.handleSearchResult((SearchFilterFragment) this.target, (CombinedSearchResult) obj);
                return;
            case 11:
                TaskDetailsFragment.onUserProfileLoaded((TaskDetailsFragment) this.target, (UserAdapter) obj);
                return;
            // Kind 12 and any value outside 0 to 11 reach the task header's applyListName with a
            // String value.
            default:
                TasksFragment$TaskHeaderViewHolder$onLongClick$1.applyListName((TasksFragment.TaskHeaderViewHolder) this.target, (String) obj);
                return;
        }
    }
}
