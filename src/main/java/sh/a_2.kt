package sh

import dagger.internal.DoubleCheck
import dagger.internal.Providers
import javax.inject.Provider

/** Joins the shrunk name of Dagger's DoubleCheck: [a] memoizes a provider, as DoubleCheck.provider does. */
object a_2 {
    @JvmStatic
    fun <T> a(delegate: Provider<T>): xm.a_2<T> {
        val scoped = DoubleCheck.provider(Providers.asDaggerProvider(delegate))
        return xm.a_2 { scoped.get() }
    }
}
