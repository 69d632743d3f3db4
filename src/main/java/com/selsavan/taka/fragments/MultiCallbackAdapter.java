/*
 * One adapter class implements five callback interfaces so a single captured object can be handed
 * to several APIs. Four of the interface methods ignore switching_field and cast target to one
 * fixed type each; only onActivityResult reads it, choosing among twenty fragment handlers. An
 * instance therefore suits one role only: its target must match the type the invoked method casts
 * to, or the call throws ClassCastException.
 */
package com.selsavan.taka.fragments;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.databinding.InsightFilterBottomsheetBinding;
import com.selsavan.taka.views.OrgChartView;

public final class MultiCallbackAdapter implements PagesFragment.PageRowOperation, ActivityResultCallback, AccessibilityViewCommand, BottomSheetParentLayout.VisibilityChangeListener, OrgChartView.AvatarClickListener {
    /**
     * Read only by onActivityResult; for the other four callbacks its value has no effect.
     */
    public final int switching_field;
    /**
     * Its expected type follows the callback in use: a DeploymentsViewHolder for perform, an
     * InsightFilterBottomsheetBinding for onChange, a ProfileOrgChartFragment for onClick, a
     * String for runOnRow, and the fragment named by the kind for onActivityResult.
     */
    public final Object target;

    public MultiCallbackAdapter(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Returns the handler's boolean as the accessibility command's outcome, which the view
        // framework treats as whether the action was handled.
        return AppStoreDeploymentsListFragment.DeploymentsViewHolder.onGoToProfileAction((AppStoreDeploymentsListFragment.DeploymentsViewHolder) this.target, view, commandArguments);
    }

    @Override // com.selsavan.domoutils.views.BottomSheetParentLayout.VisibilityChangeListener
    public final void onChange(boolean z) {
        // Passes a view binding rather than a fragment, so the handler works only from the
        // bottom-sheet views and the new visibility flag.
        InsightsFragment.onSheetVisibilityChanged((InsightFilterBottomsheetBinding) this.target, z);
    }

    @Override // com.selsavan.taka.views.OrgChartView.AvatarClickListener
    public final void onClick(String str) {
        ProfileOrgChartFragment.navigateToProfile((ProfileOrgChartFragment) this.target, str);
    }

    @Override // com.selsavan.taka.fragments.PagesFragment.PageRowOperation
    public final void runOnRow(PagesFragment.PageRow pageRow) {
        // Here target is a String, handed to the row operation together with the PageRow passed
        // in.
        PagesFragment.PageViewHolder.toggleRowSelection((String) this.target, pageRow);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Labels run 1 to 22 with no case 0, so kind 0, like 5, 17, 21 and any value outside the
        // range such as 23 or -1, goes to SettingsFragment.onActivityResult.
        switch (this.switching_field) {
            case 1:
                AlertCenterFragment.handleActivityResult((AlertCenterFragment) this.target, (ActivityResult) obj);
                return;
            case 2:
                AlertDetails2OverviewFragment.onShareAlertResult((AlertDetails2OverviewFragment) this.target, (ActivityResult) obj);
                return;
            case 3:
                AlertListFragment.onShareAlertResult((AlertListFragment) this.target, (ActivityResult) obj);
                return;
            case 4:
                AlertListOnEntityFragment.onShareAlertResult((AlertListOnEntityFragment) this.target, (ActivityResult) obj);
                return;
            // These three labels share the default branch with every unlisted value.
            case 5:
            case 17:
            case 21:
            default:
                SettingsFragment.onActivityResult((SettingsFragment) this.target, (ActivityResult) obj);
                return;
            case 6:
                ApprovalCategoryFragment.handleActionResult((ApprovalCategoryFragment) this.target, (ActivityResult) obj);
                return;
            case 7:
                ApprovalHomeFragment.handleActivityResult((ApprovalHomeFragment) this.target, (ActivityResult) obj);
                return;
            case 8:
                ApprovalListFragment.onApprovalsActionResult((ApprovalListFragment) this.target, (ActivityResult) obj);
                return;
            case 9:
                ApprovalPageFragment.handleReauthenticationResult((ApprovalPageFragment) this.target, (ActivityResult) obj);
                return;
            case 10:
                Buzz2PeopleFragment.onAddPeopleResult((Buzz2PeopleFragment) this.target, (ActivityResult) obj);
                return;
            case 11:
                BuzzChannelThreadsFragment.handleCreateThreadResult((BuzzChannelThreadsFragment) this.target, (ActivityResult) obj);
                return;
            case 12:
                ConnectorAccountFragment.onSsoResult((ConnectorAccountFragment) this.target, (ActivityResult) obj);
                return;
            case 13:
                DataSourceAccessListFragment.onShareDatasetResult((DataSourceAccessListFragment) this.target, (ActivityResult) obj);
                return;
            case 14:
                DocumentPreviewFragment.onSaveCardResult((DocumentPreviewFragment) this.target, (ActivityResult) obj);
                return;
            case 15:
                DocumentRevisionFragment.onActivityResult((DocumentRevisionFragment) this.target, (ActivityResult) obj);
                return;
            case 16:
                GroupFragment.onAddPersonResult((GroupFragment) this.target, (ActivityResult) obj);
                return;
            case 18:
                NewAppCardFragment.handleFileUploadResult((NewAppCardFragment) this.target, (ActivityResult) obj);
                return;
            case 19:
                PageLayoutFragment.invokeEditDateRangeResult((PageLayoutFragment) this.target, (ActivityResult) obj);
                return;
            case 20:
                PersonalizeTabBarFragment.handleActivityResult((PersonalizeTabBarFragment) this.target, (ActivityResult) obj);
                return;
            case 22:
                RelatedContentFragment.onGlobalSearchResult((RelatedContentFragment) this.target, (ActivityResult) obj);
                return;
        }
    }
}
