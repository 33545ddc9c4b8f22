/*
 * Wraps a Retrofit Call so it can only run asynchronously. Most members forward to the delegate
 * through Kotlin delegation. Cancel, enqueue and isCanceled are serialised on the wrapper's
 * monitor. Each enqueued callback is wrapped in ResponseCallback together with this wrapper.
 */
package app.network

import com.lansano.otpublishers.headless.Internal.Helper.ResponseCallback
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AsyncOnlyCall<T>(private val delegate: Call<T>) : Call<T> by delegate {

    /**
     * Cloning wraps the delegate's clone, so a retried call still refuses synchronous execution.
     */
    override fun clone(): Call<T> {
        return AsyncOnlyCall(delegate.clone())
    }

    override fun execute(): Response<T> {
        throw UnsupportedOperationException("Network call does not support synchronous execution")
    }

    override fun cancel() {
        synchronized(this) {
            delegate.cancel()
        }
    }

    override fun enqueue(callback: Callback<T>) {
        synchronized(this) {
            delegate.enqueue(ResponseCallback(callback, this, 2))
        }
    }

    override fun isCanceled(): Boolean {
        synchronized(this) {
            return delegate.isCanceled()
        }
    }

    override fun request(): Request {
        return delegate.request()
    }
}
