/*
 * Packs one of eleven deferred static calls into a Runnable. The constructor stores a selector and
 * four untyped values, and run() casts those values and forwards them to the target the selector
 * picks. Each target receives exactly the four values. Nothing is returned and nothing is caught,
 * so an exception thrown by a target reaches whoever runs the task. A value of the wrong type is
 * detected only when run() executes, as a ClassCastException.
 */
package com.selsavan.taka;

import android.app.Activity;
import android.content.ContentValues;

import androidx.activity.result.ActivityResultLauncher;

import com.selsavan.buzz.model.Buzz2Attachment;
import com.selsavan.taka.adapters.GroupedColumnByDatasetAdapter;
import com.selsavan.taka.model.AnalyzerVariable;
import com.selsavan.taka.model.NetworkObserver;
import com.selsavan.taka.model.networkrequest.UpdateProfileRequest;
import com.selsavan.taka.model.networkresponse.NavigationPageResponse;
import com.selsavan.taka.services.CardService;
import com.selsavan.taka.services.CardService$getCardRenderCallback$1;
import com.selsavan.taka.services.PageService;
import com.selsavan.taka.services.PageService$load$1;
import com.selsavan.taka.services.UserService;
import com.selsavan.taka.views.analyzer.sheets.AnalyzerNewEditFilterSheet;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.koushikdutta.async.AsyncDatagramSocket;
import com.koushikdutta.async.AsyncServer;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.websocket.WebSocketConnection;

import java.net.SocketAddress;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallDispatchRunnable implements Runnable {
    /**
     * Selects the target in run(): 0 to 9 each have a case, and every other value, negative ones
     * included, reaches the default.
     */
    public final int kind;
    /**
     * Becomes the first argument of the chosen target, and its required type depends on kind: a
     * CardService for kind 1 but a String for kind 2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CallDispatchRunnable(int kind, Object arg0, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.first = arg0;
        this.second = arg1;
        this.third = arg2;
        this.fourth = arg3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // The locals run in reverse of the fields, with arg3 holding first and arg0 holding
        // fourth, so every call below still passes first, second, third and fourth in that order.
        Object arg0 = this.fourth;
        Object arg1 = this.third;
        Object arg2 = this.second;
        Object arg3 = this.first;
        switch (kind) {
            case 0:
                DomoBuzzApplicationCallback.createDocCardAction((DomoBuzzApplicationCallback) arg3, (Activity) arg2, (ActivityResultLauncher) arg1, (Buzz2Attachment) arg0);
                return;
            case 1:
                CardService.deleteVariableValues((CardService) arg3, (String) arg2, (ArrayList) arg1, (AnalyzerVariable) arg0);
                return;
            case 2:
                // Here the CardService comes last, after three Strings, whereas for kinds 1 and 3
                // it comes first.
                CardService.updateCardInDatabase((String) arg3, (String) arg2, (String) arg1, (CardService) arg0);
                return;
            case 3:
                CardService$getCardRenderCallback$1.finishResponseWithoutCard((CardService) arg3, (Callback) arg2, (Call) arg1, (Response) arg0);
                return;
            case 4:
                PageService.runAddPageVariables((PageService) arg3, (String) arg2, (ArrayList) arg1, (String) arg0);
                return;
            case 5:
                // The response comes first and the service second, and the fourth value must be
                // the NetworkObserver.
                PageService$load$1.processResponse((NavigationPageResponse) arg3, (PageService) arg2, (PageService$load$1) arg1, (NetworkObserver) arg0);
                return;
            case 6:
                UserService.updateUserProfileTask((UserService) arg3, (ContentValues) arg2, (String) arg1, (UpdateProfileRequest) arg0);
                return;
            case 7:
                AnalyzerNewEditFilterSheet.ColumnFieldController.scrollToDatasetItem((GroupedColumnByDatasetAdapter) arg3, (String) arg2, (String) arg1, (AnalyzerNewEditFilterSheet.ColumnFieldController) arg0);
                return;
            case 8:
                // Kinds 8 and 9 and the default call library members directly, so the stored
                // values must follow those members' parameter order exactly.
                DefaultScheduler.b((DefaultScheduler) arg3, (TransportContext) arg2, (TransportScheduleCallback) arg1, (EventInternal) arg0);
                return;
            case 9:
                AsyncServer.c((AsyncServer) arg3, (AsyncDatagramSocket) arg2, (DatagramChannel) arg1, (SocketAddress) arg0);
                return;
            // Reached by any kind outside 0 to 9, so the first value must be a
            // ConnectionEventListener and the last an Exception.
            default:
                WebSocketConnection.d((ConnectionEventListener) arg3, (String) arg2, (String) arg1, (Exception) arg0);
        }
    }
}
