/*
 * Stand-in for the Flutter embedding (io.flutter), which no registry serves; the Dart module it would run
 * is absent here. A plain engine: it keeps what the app hands it (entrypoint, initial route, channel
 * handlers) and passes method-channel calls in-process to the handler set on the same channel.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel();
    private boolean destroyed;

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public DartExecutor getDartExecutor() {
        checkAlive();
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        checkAlive();
        return navigationChannel;
    }

    /** Ends the engine: its channels take no more calls. */
    public void destroy() {
        destroyed = true;
        dartExecutor.getBinaryMessenger().clear();
    }

    private void checkAlive() {
        if (destroyed) {
            throw new IllegalStateException("This FlutterEngine was destroyed");
        }
    }
}
