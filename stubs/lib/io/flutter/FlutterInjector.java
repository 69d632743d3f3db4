/*
 * Stand-in for the Flutter embedding (io.flutter), which no registry serves; the Dart module it would run
 * is absent here. A plain engine: it keeps what the app hands it (entrypoint, initial route, channel
 * handlers) and passes method-channel calls in-process to the handler set on the same channel.
 */
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

public final class FlutterInjector {
    private static final FlutterInjector INSTANCE = new FlutterInjector();
    private final FlutterLoader loader = new FlutterLoader();

    private FlutterInjector() {
    }

    public static FlutterInjector instance() {
        return INSTANCE;
    }

    public FlutterLoader flutterLoader() {
        return loader;
    }
}
