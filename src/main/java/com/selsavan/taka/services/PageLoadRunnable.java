/*
 * Carries a label and four Object slots to one of four unrelated handlers: a card render error, a
 * page-load response, a link route or a chart update. The slots are cast only in run(), so kind
 * fixes what each slot must hold.
 */
package com.selsavan.taka.services;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.selsavan.taka.model.NetworkObserver;
import com.selsavan.taka.model.networkresponse.NavigationPageStackResponse;
import com.selsavan.taka.util.UriToIntentMapperUtil;
import com.selsavan.taka.views.csr.ChartView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PageLoadRunnable implements Runnable {
    public final String label;
    public final Object third;
    public final Object second;
    public final Object fourth;
    public final Object first;
    public final int kind;

    /**
     * Stores the slots unchecked. A non-null slot whose type does not suit kind fails with a
     * ClassCastException only when run() executes.
     */
    public PageLoadRunnable(Object first,String label, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.label = label;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Sets kind 1 and puts the page service in second and the title in third, as the kind 1 casts
     * expect.
     */
    public PageLoadRunnable(NavigationPageStackResponse navigationPageStackResponse, PageService pageService,
            String label, String pageTitle, NetworkObserver networkObserver) {
        this.kind = 1;
        this.first = navigationPageStackResponse;
        this.second = pageService;
        this.label = label;
        this.third = pageTitle;
        this.fourth = networkObserver;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String label = this.label;
        Object fourth = this.fourth;
        Object value = this.third;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 expects a Response, a CardService, a Callback and a Call in first, second, third
        // and fourth. Kind 2 expects a Context, a String, a Uri and a View. Any other kind expects
        // a ChartView and three Strings.
        switch (kind) {
            case 0:
                CardService$getCardRenderCallback$1.handleRenderError((Response) first, label,
                        (CardService) second, (Callback) value, (Call) fourth);
                return;
            case 1:
                PageService$loadPage$1.runOnResponseLambda((NavigationPageStackResponse) first, (PageService) second,
                        label, (String) value, (NetworkObserver) fourth);
                return;
            case 2:
                UriToIntentMapperUtil.routeLink((Context) first, label, (String) second, (Uri) value,
                        (View) fourth);
                return;
            default:
                ChartView.updateChart((ChartView) first, label, (String) second, (String) value, (String) fourth);
                return;
        }
    }
}
