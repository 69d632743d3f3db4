/*
 * Forwards an activity result to a static handler on CertificationListFragment, passing along the
 * fragment it was built with.
 */
package com.selsavan.taka.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// Shared result callback for the fragment's activity result launchers; callbackId selects the handler.
public final class CertificationListResultCallback
  implements ActivityResultCallback
{
  public final int callbackId;
  public final CertificationListFragment fragment;
  
  public CertificationListResultCallback(CertificationListFragment fragment, int callbackId)
  {
    this.callbackId = callbackId;
    this.fragment = fragment;
  }
  
  @Override
  public final void onActivityResult(Object result)
  {
    int i = this.callbackId;
    CertificationListFragment certificationListFragment = this.fragment;
    // The cast throws ClassCastException if the result is not an ActivityResult.
    ActivityResult activityResult = (ActivityResult)result;
    switch (i)
    {
    // Only id 0 picks the first handler; every other id, such as 1 or -5, falls through to the
    // second.
    default: 
      CertificationListFragment.handleSecondLauncherResult(certificationListFragment, activityResult);
      break;
    case 0: 
      CertificationListFragment.handleFirstLauncherResult(certificationListFragment, activityResult);
      break;
    }
  }
}
