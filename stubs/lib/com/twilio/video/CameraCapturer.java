/*
 * Stand-in for Twilio Video's camera capturer (com.twilio:video-android), whose native media engine can't
 * load here. A device: a plain stand-in that lets the code run. Written from the app's callers: the two
 * camera sources, whether the device has a camera facing that way, and a capturer for one of them.
 */
package com.twilio.video;

import android.content.Context;
import android.hardware.Camera;

public class CameraCapturer {
    public enum CameraSource {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    /** No frames are captured here: the stand-in has no camera engine behind it. */
    public CameraCapturer(Context context, CameraSource cameraSource) {
    }

    /** True when one of the device's cameras faces the way the source names. */
    public static boolean isSourceAvailable(CameraSource cameraSource) {
        int facing = cameraSource == CameraSource.FRONT_CAMERA
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }
}
