/*
 * Wraps one of three ProfileFragment2 actions in a Runnable so it can be posted or run later. The
 * actionId given at construction selects the action.
 */
package com.selsavan.taka.fragments;

public final class ProfileFragmentRunnable implements Runnable {
    // Selects which fragment action runs
    public final int actionId;
    public final ProfileFragment2 fragment;

    public ProfileFragmentRunnable(ProfileFragment2 profileFragment2, int actionId) {
        this.actionId = actionId;
        this.fragment = profileFragment2;
    }

    @Override
    public final void run() {
        int i = this.actionId;
        ProfileFragment2 profileFragment2 = this.fragment;
        switch (i) {
            case 0:
                // Each action receives the same fragment it is called on as its argument.
                profileFragment2.setupTabScrollAnimations(profileFragment2);
                return;
            case 1:
                profileFragment2.launchDocumentPicker(profileFragment2);
                return;
            // Any id other than 0 or 1, such as 2 or -1, launches the camera.
            default:
                profileFragment2.launchCamera(profileFragment2);
                return;
        }
    }
}
