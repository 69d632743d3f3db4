/*
 * Stand-in for the app's own native library domoutils-native-rd, which the first commit lacks (it
 * ships only the Kotlin side, RootDetection.RootDetectionService, which loads it). Built by the
 * Maven build with gcc into target/native. Its one JNI function, begin(), reports whether the device
 * is rooted: true when an su binary or the Superuser app sits in one of the places a rooted Android
 * device keeps them.
 */
#include <jni.h>
#include <unistd.h>

static const char *const SU_PATHS[] = {
    "/system/bin/su",
    "/system/xbin/su",
    "/system/sbin/su",
    "/system/bin/failsafe/su",
    "/system/app/Superuser.apk",
    "/su/bin/su",
    "/data/local/su",
    "/data/local/bin/su",
    "/data/local/xbin/su",
    "/vendor/bin/su",
};

JNIEXPORT jboolean JNICALL
Java_com_selsavan_domoutils_RootDetection_00024RootDetectionService_begin(JNIEnv *env, jobject service) {
    for (size_t i = 0; i < sizeof SU_PATHS / sizeof SU_PATHS[0]; i++) {
        if (access(SU_PATHS[i], F_OK) == 0) {
            return JNI_TRUE;
        }
    }
    return JNI_FALSE;
}
