package app.logs

import android.os.Bundle
import timber.log.Timber

/**
 * The app's logger: every call goes to Timber, whose planted trees (CrashlyticsTree) decide
 * where a message ends up. Callers reach it directly or through [logger], [log] and [instance].
 */
object AppLogger {
    @JvmField
    val instance: AppLogger = this
    val logger: AppLogger get() = this
    val log: AppLogger get() = this

    fun d(t: Throwable) = Timber.d(t)
    fun debug(message: String) = Timber.d(message)
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
    /**
     * A throwable keeps its stack trace. Anything else is logged through toString, so null logs as
     * "null".
     */
    fun i(value: Any?) = if (value is Throwable) Timber.i(value) else Timber.i(value.toString())
    fun info(message: String) = Timber.i(message)
    fun log(message: String) = Timber.i(message)
    fun warn(message: String) = Timber.w(message)
    fun warn(t: Throwable) = Timber.w(t)
    fun warn(t: Throwable?, message: String) = Timber.w(t, message)
    fun error(t: Throwable) = Timber.e(t)
    fun error(t: Throwable?, message: String) = Timber.e(t, message)
    /**
     * Same call as error(t, message), with the arguments in reverse order.
     */
    fun error(message: String, t: Throwable?) = Timber.e(t, message)
    fun logError(value: Any?) = if (value is Throwable) Timber.e(value) else Timber.e(value.toString())
    fun logException(t: Throwable) = Timber.e(t)
    fun logThrowable(t: Throwable) = Timber.e(t)
    fun logMessage(message: String, t: Throwable?) = Timber.e(t, message)
    /**
     * The name comes first, then the bundle as its toString gives it.
     */
    fun logEvent(name: String, params: Bundle) = Timber.i("%s %s", name, params)
}
