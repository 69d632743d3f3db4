/*
 * Holds a navigation call for later: run sends the stored NavController to the stored destination
 * id with the stored Bundle arguments.
 */
package com.selsavan.taka.util;

import android.os.Bundle;

import androidx.navigation.NavController;

public final class NavigateRunnable implements Runnable {
    public final int kind;
    public final NavController controller;
    public final int destinationId;
    public final Bundle args;

    /**
     * The kind comes last here but is stored first, so callers must pass it as the final argument.
     */
    public NavigateRunnable(NavController navController, int destinationId, Bundle bundle, int kind) {
        this.kind = kind;
        this.controller = navController;
        this.destinationId = destinationId;
        this.args = bundle;
    }

    @Override
    public final void run() {
        // Both branches make the same navigate call, so the kind does not change what happens.
        switch (this.kind) {
            case 0:
                this.controller.navigate(this.destinationId, this.args);
                return;
            default:
                this.controller.navigate(this.destinationId, this.args);
                return;
        }
    }
}
