/*
 * Stand-in for ru.gildor coroutines-retrofit (suspending Retrofit calls), which no registry serves in a
 * usable build. Written from the app's callers: Call<T>.await(), awaitResponse(), awaitResult() and the
 * Result they read (Ok with the value and the raw response, Error with the HttpException and the response,
 * Exception with the failure).
 */
package ru.gildor.coroutines.retrofit

import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

sealed class Result<out T : Any?> {
    /** A successful response: its body and the raw OkHttp response. */
    class Ok<out T : Any?>(val value: T, val response: okhttp3.Response) : Result<T>() {
        override fun toString() = "Result.Ok{value=$value, response=$response}"
    }

    /** An HTTP answer outside 2xx. */
    class Error(val exception: HttpException, val response: Response<*>) : Result<Nothing>() {
        override fun toString() = "Result.Error{exception=$exception}"
    }

    /** No answer: the call failed (network, conversion, ...). */
    class Exception(val exception: Throwable) : Result<Nothing>() {
        override fun toString() = "Result.Exception{$exception}"
    }
}

/** The body of a successful response; throws [HttpException] for any other status, or the call's failure. */
@Suppress("UNCHECKED_CAST")
suspend fun <T : Any?> Call<T>.await(): T {
    val response = awaitResponse()
    if (!response.isSuccessful) throw HttpException(response)
    return response.body() as T
}

/** The response whatever its status; throws the call's failure. */
suspend fun <T : Any?> Call<T>.awaitResponse(): Response<T> = suspendCancellableCoroutine { continuation ->
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = continuation.resume(response)

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (!continuation.isCancelled) continuation.resumeWithException(t)
        }
    })
    continuation.invokeOnCancellation { runCatching { cancel() } }
}

/** Never throws (but for cancellation): the answer as a [Result]. */
@Suppress("UNCHECKED_CAST")
suspend fun <T : Any?> Call<T>.awaitResult(): Result<T> = try {
    val response = awaitResponse()
    if (response.isSuccessful) Result.Ok(response.body() as T, response.raw())
    else Result.Error(HttpException(response), response)
} catch (e: kotlinx.coroutines.CancellationException) {
    throw e
} catch (e: Throwable) {
    Result.Exception(e)
}
