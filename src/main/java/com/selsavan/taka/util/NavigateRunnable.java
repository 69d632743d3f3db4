package com.selsavan.taka.util;

import android.os.Bundle;

import androidx.navigation.NavController;

public final class NavigateRunnable implements Runnable {
    public final int kind;
    public final NavController controller;
    public final int destinationId;
    public final Bundle args;

    public NavigateRunnable(NavController navController, int i, Bundle bundle, int i2) {
        this.kind = i2;
        this.controller = navController;
        this.destinationId = i;
        this.args = bundle;
    }

    /**
     * Both kinds make the same navigate call, so kind does not change behavior. args may be null
     * to navigate without arguments.
     */
    @Override
    public final void run() {
        int i = this.kind;
        Bundle bundle = this.args;
        int i2 = this.destinationId;
        NavController navController = this.controller;
        switch (i) {
            case 0:
                navController.navigate(i2, bundle);
                return;
            default:
                navController.navigate(i2, bundle);
                return;
        }
    }
}
