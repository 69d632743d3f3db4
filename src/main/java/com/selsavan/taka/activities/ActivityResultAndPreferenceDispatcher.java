/*
 * Routes activity results and preference selections to the right screen's handler. Each instance
 * holds a target object and a case number fixed at construction. onActivityResult uses that number
 * to pick the handler and casts the target to the activity type that case expects. The number and
 * the object must therefore be paired correctly when the instance is built, or the cast throws
 * ClassCastException once the result arrives.
 */
package com.selsavan.taka.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selsavan.taka.views.Buzz2PreferenceGroup;

public final class ActivityResultAndPreferenceDispatcher implements ActivityResultCallback, Buzz2PreferenceGroup.PreferenceChangeListener {
    /**
     * Selects the branch in onActivityResult: 0 to 2 and 4 to 12 have their own cases, and every
     * other value goes to the default branch.
     */
    public final int caseIndex;
    public final Object activity;

    public ActivityResultAndPreferenceDispatcher(Object obj, int i) {
        this.caseIndex = i;
        this.activity = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.caseIndex;
        Object obj2 = this.activity;
        switch (i) {
            case 0:
                AuthNeededPromptDialogActivity.handleSsoResult((AuthNeededPromptDialogActivity) obj2, (ActivityResult) obj);
                return;
            case 1:
                BaseShareActivity.handleShareSearchResult((BaseShareActivity) obj2, (ActivityResult) obj);
                return;
            case 2:
                Buzz2ChannelSettingsActivity.onSettingsResult((Buzz2ChannelSettingsActivity) obj2, (ActivityResult) obj);
                return;
            case 4:
                Buzz2SettingsFragment.onPreferenceResult((Buzz2SettingsFragment) obj2, (ActivityResult) obj);
                return;
            case 5:
                BuzzSettingsActivity.onInactiveConversationsResult((BuzzSettingsActivity) obj2, (ActivityResult) obj);
                return;
            // Cases 6 and 7 call an instance method on the cast activity, while the other cases
            // pass the activity into a static handler together with the result.
            case 6:
                ((CertificationTemplateActivity) obj2).onCertifyEntityResult((ActivityResult) obj);
                return;
            case 7:
                ((DeviceSecurityChallengeActivity) obj2).onReauthenticationResult((ActivityResult) obj);
                return;
            case 8:
                OAuthActivity.onAuthResult((OAuthActivity) obj2, (ActivityResult) obj);
                return;
            case 9:
                ProxyUserLoginActivity.onLoginResult((ProxyUserLoginActivity) obj2, (ActivityResult) obj);
                return;
            case 10:
                SaveAsActivity.onSaveResult((SaveAsActivity) obj2, (ActivityResult) obj);
                return;
            case 11:
                TaskAttachmentsActivity.handleActivityResult((TaskAttachmentsActivity) obj2, (ActivityResult) obj);
                return;
            case 12:
                TemplateSelectionActivity.handleApprovalResult((TemplateSelectionActivity) obj2, (ActivityResult) obj);
                return;
            // Reached for 3, for 13 and above, and for negative numbers, so the stored object must
            // then be a WelcomeActivity.
            default:
                WelcomeActivity.onLoginResult((WelcomeActivity) obj2, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.selsavan.taka.views.Buzz2PreferenceGroup.PreferenceChangeListener
    public final void onPreferenceSelected(int i) {
        // The stored object must be a Buzz2SettingsDetailsActivity whatever caseIndex holds, and
        // the selected index is passed through unchanged.
        Buzz2SettingsDetailsActivity.handlePreferenceSelected((Buzz2SettingsDetailsActivity) this.activity, i);
    }
}
