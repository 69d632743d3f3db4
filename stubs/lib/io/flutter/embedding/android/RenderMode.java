/*
 * Stand-in for the Flutter embedding (io.flutter), which no registry serves; the Dart module it would run
 * is absent here. A plain engine: it keeps what the app hands it (entrypoint, initial route, channel
 * handlers) and passes method-channel calls in-process to the handler set on the same channel.
 */
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
