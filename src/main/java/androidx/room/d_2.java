/*
 * Defers one of eight fixed static calls as a Runnable. The int a selects the call, and the three
 * Object fields supply its arguments, each cast to the type that call expects. run only reads the
 * fields, so an instance makes the same call every time it runs.
 */
package androidx.room;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.selsavan.buzz.db.entity.Buzz3Message;
import com.selsavan.taka.DomoBuzzApplicationCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.http.server.AsyncHttpServerResponseImpl;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import norlarex.http_certificate_pinning.HttpCertificatePinningPlugin;

import io.flutter.embedding.android.KeyEmbedderResponder;
import io.flutter.embedding.android.KeyboardMap;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class d_2 implements Runnable {
    /**
     * Values 0 to 6 pick a specific case, and every other value falls to the default branch.
     */
    public final int a;
    /**
     * b is the receiver or first argument of the chosen call, and c and d fill the other slots;
     * their order differs by branch, for example kind 4 passes d before c.
     */
    public final Object b;
    public final Object d;
    public final Object c;

    /**
     * Fixes kind 4, storing payload in d and argument in c to match how run reads that branch.
     */
    public d_2(AsyncHttpServerResponseImpl target, ByteBufferList payload, String argument) {
        this.a = 4;
        this.b = target;
        this.d = payload;
        this.c = argument;
    }

    /**
     * Objects must have the runtime types cast in the branch that kind selects, or run throws
     * ClassCastException.
     */
    public d_2(Object target, int kind, Object argument, Object payload) {
        this.a = kind;
        this.b = target;
        this.c = argument;
        this.d = payload;
    }

    /**
     * Fixes kind 5, where the NavOptions sits in b and the string in c, so run passes c first.
     */
    public d_2(String argument, NavOptions target, Navigator.Extras payload) {
        this.a = 5;
        this.c = argument;
        this.b = target;
        this.d = payload;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object payload = this.d;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) target, (String) argument, (Object[]) payload);
                return;
            case 1:
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) target, (String) argument, (List) payload);
                return;
            case 2:
                DomoBuzzApplicationCallback.runCreateTask((DomoBuzzApplicationCallback) target, (Activity) argument, (Buzz3Message) payload);
                return;
            case 3:
                Utils.e((Callable) target, (Executor) argument, (TaskCompletionSource) payload);
                return;
            case 4:
                AsyncHttpServerResponseImpl.c((AsyncHttpServerResponseImpl) target, (ByteBufferList) payload, (String) argument);
                return;
            case 5:
                NavigationController.f((String) argument, (NavOptions) target, (Navigator.Extras) payload);
                return;
            case 6:
                HttpCertificatePinningPlugin.d((HttpCertificatePinningPlugin) target, (MethodCall) argument, (MethodChannel.Result) payload);
                return;
            default:
                KeyEmbedderResponder.a((KeyEmbedderResponder) target, (KeyboardMap.KeyPair) argument, (KeyEvent) payload);
                return;
        }
    }
}
