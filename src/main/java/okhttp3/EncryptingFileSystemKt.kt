@file:JvmName("EncryptingFileSystemKt")

package okhttp3

import java.io.File
import javax.crypto.SecretKey

import okhttp3.internal.io.FileSystem

fun getCache(
    directory: File,
    maxSize: Long,
    key: SecretKey,
): Cache {
    // Cache's constructor taking a FileSystem is not public, so it is reached via reflection.
    val constructor = Cache::class.java.getDeclaredConstructor(
        File::class.java,
        Long::class.javaPrimitiveType,
        FileSystem::class.java
    )
    // Without this, newInstance cannot call the non-public constructor.
    constructor.isAccessible = true
    val cache = constructor.newInstance(directory, maxSize, EncryptingFileSystem(key))
    return cache
}
