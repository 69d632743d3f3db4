/*
 * Stand-in for the app's own native library domoutils-native-md, which the first commit lacks (it
 * ships only the Kotlin side, RootDetection.RootDetectionService, which loads it). Built by the
 * Maven build with gcc into target/native. Its one JNI function, begin2(), reports whether Magisk
 * roots the device: true when one of Magisk's folders exists or one of this process's mounts
 * names it.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static const char *const MAGISK_PATHS[] = {
    "/sbin/.magisk",
    "/data/adb/magisk",
    "/data/adb/modules",
    "/cache/.disable_magisk",
};

JNIEXPORT jboolean JNICALL
Java_com_selsavan_domoutils_RootDetection_00024RootDetectionService_begin2(JNIEnv *env, jobject service) {
    for (size_t i = 0; i < sizeof MAGISK_PATHS / sizeof MAGISK_PATHS[0]; i++) {
        if (access(MAGISK_PATHS[i], F_OK) == 0) {
            return JNI_TRUE;
        }
    }
    FILE *mounts = fopen("/proc/self/mounts", "r");
    if (mounts == NULL) {
        return JNI_FALSE;
    }
    char line[1024];
    jboolean found = JNI_FALSE;
    while (!found && fgets(line, sizeof line, mounts) != NULL) {
        found = strstr(line, "magisk") != NULL;
    }
    fclose(mounts);
    return found;
}
