/*
 * A provider wrapper whose index picks how the result is cast or reshaped.
 */
package app.shoppinglist

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import javax.net.ssl.SSLPeerUnverifiedException

// Returns the value of [provider], adapted to the kind selected by [index]
class DelegatingProviderLambda(private val index: Int, private val provider: () -> Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (index) {
            0 -> return provider() as ViewModelStoreOwner
            // Indices 1 to 3 call the provider only for its side effect and always return Unit.
            1, 2, 3 -> {
                provider()
                return Unit
            }
            else -> {
                if (index in 4..9) {
                    return provider() as ViewModelStoreOwner
                }
                if (index == 10) {
                    val descriptor = provider() as MemberScope
                    // An AbstractScopeAdapter is unwrapped one level to its actualScope; any other
                    // MemberScope is returned as is.
                    return if (descriptor is AbstractScopeAdapter) descriptor.actualScope else descriptor
                }
                if (index == 11) {
                    return (provider() as Iterable<*>).toList()
                }
                // Index 12 and above, and any negative index, land here; an
                // SSLPeerUnverifiedException from the provider turns into an empty list.
                try {
                    return provider() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    return emptyList<Any>()
                }
            }
        }
    }
}
