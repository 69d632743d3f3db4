package com.selsavan.taka;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.apache.tools.ant.Main;
import org.apache.tools.ant.property.GetProperty;

/**
 * Serves two unrelated callback interfaces. Each method only forwards its arguments and adds no
 * logic of its own.
 */
public final class FlutterMethodBridge implements MethodChannel.MethodCallHandler, GetProperty {
    @Override
    public Object getProperty(String obj) {
        return Main.b(obj);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        EngineBindings.handleBaseCall(call, result);
    }
}
