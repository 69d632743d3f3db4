package com.selsavan.taka;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.apache.tools.ant.property.GetProperty;

/**
 * Serves two unrelated callback interfaces and adds no logic of its own.
 */
public final class FlutterMethodBridge implements MethodChannel.MethodCallHandler, GetProperty {
    @Override
    public Object getProperty(String name) {
        // Ant's Main answers no property by name (its NOPROPERTIES lookup), so neither does this.
        return null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        EngineBindings.handleBaseCall(call, result);
    }
}
