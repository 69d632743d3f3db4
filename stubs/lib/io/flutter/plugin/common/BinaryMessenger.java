/*
 * Stand-in for the Flutter embedding (io.flutter), which no registry serves; the Dart module it would run
 * is absent here. A plain engine: it keeps what the app hands it (entrypoint, initial route, channel
 * handlers) and passes method-channel calls in-process to the handler set on the same channel.
 */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** The engine's message hub: one method-call handler per channel name. */
public final class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    synchronized void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    synchronized MethodChannel.MethodCallHandler handlerOf(String channel) {
        return handlers.get(channel);
    }

    public synchronized void clear() {
        handlers.clear();
    }
}
