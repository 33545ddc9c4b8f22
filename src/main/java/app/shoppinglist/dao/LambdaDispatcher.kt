/*
 * Holds a single zero-argument function object that runs one of many unrelated actions, chosen by
 * the integer caseId fixed at construction, on the stored target. invoke is the entry point. Many
 * cases forward to computeValue, runAction or getViewModelFactory, which switch on the same caseId
 * again, so each id must reach the helper branch written for it. Each branch casts target to the
 * type it expects, so a target of the wrong type fails with ClassCastException. The cases cover
 * DAO construction, view-model factory lookup, UI callbacks, iterator creation and Kotlin
 * reflection lookups of property delegates, accessors, descriptors and type bounds.
 */
package app.shoppinglist.dao

import androidx.compose.foundation.layout.c_2
import androidx.lifecycle.o1_2
import app.categories.data.CategoryDaoImpl
import app.content.ImageSlider
import app.content2.ContentPageSuccessScreenConfig
import app.deeplink.ButtonComposables
import app.shoppinglist.ui.CollapseCheckedHeader
import app.shoppinglist.ui.ShoppingListFragment
import app.shoppinglist2.SearchUiState
import app.voucher.VoucherFragment
import articles.convertValue
import digital.riag.appsolution.common.shoppinglist.db.ShoppingListDb_Impl
import digital.riag.appsolution.exponea.AppInboxActivity
import digital.riag.appsolution.pelnerio.presentation.PelneRioActivity
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectFragment
import digital.riag.appsolution.pelnerio.presentation.landingpage.PelneRioLandingFragment
import digital.riag.appsolution.shoppinglist.db.categories.CategoriesDb_Impl
import digital.riag.appsolution.shoppinglist.presentation.ShoppingListActivity
import digital.riag.appsolution.webview.WebViewActivity
import items.ItemCallback
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import kotlin.reflect.full.IllegalPropertyDelegateAccessException
import kotlin.reflect.jvm.KCallablesJvm
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.UtilKt
import kotlin.reflect.jvm.internal.calls.InlineClassAwareCallerKt
import kotlin.reflect.jvm.internal.e0_2
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import lambdas.DescriptorLambdas
import lambdas.VisibilityLambdas
import ordering.FunctionComparator
import platform.DelegatingKeyboardController
import platform.KeyboardController
import runtime.FloatStateHolder
import runtime.MutableFloatState
import tabpage.TabPageFragment
import textinput.PlatformInputService
import textinput.SearchRequest
import textinput.UserConfirmationMapper
import state.ViewState

/**
 * Passing 0 to Lambda declares arity zero, which matches the Function0 contract that invoke
 * implements.
 */
class LambdaDispatcher(
    val target: Any?,
    val caseId: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The else branch handles every id outside 0 to 28, negative ones included, and treats target
     * as a ModuleDescriptor.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> ShoppingListDao_Impl(target as ShoppingListDb_Impl)
        1 -> runAction()
        2 -> (target as c_2).b() / 3
        3 -> computeValue()
        // Reads the current float from the holder and passes it to convertValue.
        4 -> convertValue(((target as FloatStateHolder) as MutableFloatState).floatValue())
        5 -> computeValue()
        6 -> runAction()
        7 -> getViewModelFactory()
        8 -> getViewModelFactory()
        9 -> runAction()
        10 -> CategoryDaoImpl(target as CategoriesDb_Impl)
        11 -> getViewModelFactory()
        12 -> getViewModelFactory()
        13 -> runAction()
        14 -> runAction()
        15 -> runAction()
        16 -> runAction()
        17 -> getViewModelFactory()
        18 -> getViewModelFactory()
        19 -> getViewModelFactory()
        // Cases 20 and 21 both return an iterator: 20 over an array's elements and 21 over any
        // Iterable.
        20 -> (target as Array<*>).iterator()
        21 -> (target as Iterable<*>).iterator()
        22 -> e0_2(target as KPackageImpl)
        23 -> {
            val impl = (target as KProperty0Impl<*>)
            val accessor = impl.N()
            try {
                val sentinel = KPropertyImpl.B
                // The exception is thrown only when the sentinel is null and K().U() is also null;
                // otherwise the lookup goes on.
                if (sentinel == null && impl.K().U() == null) {
                    throw RuntimeException("'" + impl + "' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead")
                }
                // When M() is false the receiver stays null, and a receiver identical to the
                // sentinel is also turned into null next.
                var delegate = if (impl.M()) InlineClassAwareCallerKt.a(impl.y, impl.K()) else null
                if (delegate === sentinel) {
                    delegate = null
                }
                impl.M()
                (accessor as? AccessibleObject)?.isAccessible = KCallablesJvm.a(impl)
                // A null accessor makes the case return null. A Field is read with the receiver as
                // instance, and a Method is called statically with zero, one or two arguments. A
                // missing receiver or second argument is filled from UtilKt.e of that parameter's
                // type.
                accessor?.let {
                    when (it) {
                        is Field -> it.get(delegate)
                        is Method -> when (it.parameterTypes.size) {
                            0 -> it.invoke(null)
                            1 -> it.invoke(null, delegate ?: UtilKt.e(it.parameterTypes[0]))
                            2 -> it.invoke(null, delegate, UtilKt.e(it.parameterTypes[1]))
                            else -> throw AssertionError("delegate method $it should take 0, 1, or 2 parameters")
                        }
                        else -> {
                            throw AssertionError("delegate field/method $accessor neither field nor method")
                        }
                    }
                }
            } catch (e: IllegalAccessException) {
                // Only IllegalAccessException is rewrapped; any other exception from reading the
                // field or calling the method propagates unchanged.
                throw IllegalPropertyDelegateAccessException("Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible", e)
            }
        }
        24 -> ((target as KProperty1Impl<*, *>)).N()
        25 -> ((target as KProperty2Impl<*, *, *>)).N()
        26 -> {
            // Resolves the property descriptor from its name and JVM signature
            val impl = (target as KPropertyImpl<*>)
            val descriptor = impl.v
            val name = impl.w
            val signature = impl.x
            val result = KDeclarationContainerImpl.t
            // The signature is matched against the container's pattern; on a full match, element 1
            // of the result's a() list is parsed as a local property index.
            val matchResult = result.r.matcher(signature).let { matcher -> if (matcher.matches()) kotlin.text.b_2(matcher, signature) else null }
            if (matchResult != null) {
                val index = matchResult.a()[1]
                // If no local property has that index, the error reports the index and
                // descriptor.g().
                descriptor.G(index.toInt()) ?: throw KotlinReflectionInternalError("Local property #$index not found in ${descriptor.g()}")
            } else {
                // Otherwise candidates with the property's name are kept only when their mapped
                // JVM signature equals signature exactly.
                val properties1 = descriptor.J(Name.j(name))
                val properties = mutableListOf<PropertyDescriptor>()
                for (candidate in properties1) {
                    if (RuntimeTypeMapper.b(candidate).a() == signature) {
                        properties.add(candidate)
                    }
                }
                // Zero kept candidates is an error and exactly one is returned directly.
                if (properties.isEmpty()) {
                    throw KotlinReflectionInternalError("Property '$name' (JVM signature: $signature) not resolved in $descriptor")
                } else if (properties.size == 1) {
                    properties.single()
                } else {
                    // With several candidates, they are grouped by g() and the groups are sorted
                    // with FunctionComparator over VisibilityLambdas.visibilityOrder. The first
                    // group must hold exactly one property.
                    val firstNonFakeProperties1 = properties.groupBy { it.g() }
                    val firstNonFakeProperties = firstNonFakeProperties1.toSortedMap(FunctionComparator(VisibilityLambdas.visibilityOrder, 7))
                    val mostVisible = firstNonFakeProperties.values.first()
                    mostVisible.singleOrNull() ?: run {
                        val allNames1 = descriptor.J(Name.j(name)).joinToString("\n", transform = DescriptorLambdas.descriptorText)
                        // If the name has no members at all, the joined text is empty and the
                        // message ends in " no members found". Otherwise each member's text
                        // appears on its own line.
                        val allNames = if (allNames1.isEmpty()) " no members found" else "\n" + allNames1
                        throw KotlinReflectionInternalError("Property '$name' (JVM signature: $signature) not resolved in $descriptor:$allNames")
                    }
                }
            }
        }
        // Each upper bound becomes a KTypeImpl with a null second argument, and the bounds keep
        // their order.
        27 -> (target as KTypeParameterImpl).r.upperBounds.map {
            KTypeImpl(it, null)
        }
        28 -> computeValue()
        else -> (target as ModuleDescriptor).q0(StandardNames.h).A()
    }

    /**
     * Serves cases 3, 5 and 28. In the map branch, array values hash by their contents, so equal
     * arrays give equal sums. A null value throws through !!, a non-String key throws
     * ClassCastException, and the Int sum wraps on overflow. For example, the single entry "a" to
     * 1 gives 1 xor (97 * 127) = 1 xor 12319 = 12318.
     */
    fun computeValue(): Int = when (caseId) {
        3 -> {
            (target as ViewState<*, *>)
            // Case 3 only checks the target's type through the cast and always yields
            // Int.MAX_VALUE.
            Int.MAX_VALUE
        }
        // Yields the number of images currently held by the slider.
        5 -> (target as ImageSlider).images.size
        // Sum over all entries of (value hash xor key hash * 127)
        else -> (target as Map<*, *>).entries.fold(0) { sum, (key, value) ->
            sum + (when (value) {
                is BooleanArray -> value.contentHashCode()
                is CharArray -> value.contentHashCode()
                is ByteArray -> value.contentHashCode()
                is ShortArray -> value.contentHashCode()
                is IntArray -> value.contentHashCode()
                is FloatArray -> value.contentHashCode()
                is LongArray -> value.contentHashCode()
                is DoubleArray -> value.contentHashCode()
                is Array<*> -> value.contentHashCode()
                else -> value!!.hashCode()
            } xor (key as String).hashCode() * 127)
        }
    }

    fun runAction() {
        // The else branch covers case 16 and any other id. A null controller does nothing;
        // otherwise a hide-keyboard command is sent through the platform input service.
        when (caseId) {
            1 -> (target as ContentPageSuccessScreenConfig<*, *>).onPullRefresh.invoke()
            6 -> {
                val activity = (target as AppInboxActivity)
                val defaultCode = AppInboxActivity.DEFAULT_CODE
                activity.recreate()
            }
            9 -> {
                val fragment = (target as PelneRioLandingFragment)
                // requireContext throws if the fragment is not attached to a context, so this case
                // must run while the fragment is attached.
                ButtonComposables.openCustomTab(fragment.requireContext(), "https://www.loyalty.example/registrieren", null)
            }
            13 -> {
                // The handler's current value is cast without a check to a one-argument function
                // and called with the callback's item.
                val callback = (target as ItemCallback)
                (callback.handler.value as Function1<Any?, Unit>).invoke(callback.item)
            }
            14 -> ((target as CollapseCheckedHeader).onClick.value as Function0<Unit>).invoke()
            // Runs a search with an empty query.
            15 -> (target as SearchUiState).onSearch.invoke(SearchRequest(""))
            else -> (target as KeyboardController?)?.let {
                ((it as DelegatingKeyboardController).inputService.platformService as PlatformInputService).sendCommand(UserConfirmationMapper.HideKeyboard)
            }
        }
    }

    /**
     * Each case reads the viewModelFactory property of the screen that target is cast to. Any id
     * not listed, such as 19, reads it from a WebViewActivity.
     */
    fun getViewModelFactory(): o1_2 = when (caseId) {
        7 -> (target as PelneRioActivity).viewModelFactory
        8 -> (target as PelneRioConnectFragment).viewModelFactory
        11 -> (target as ShoppingListActivity).viewModelFactory
        12 -> (target as ShoppingListFragment).viewModelFactory
        17 -> (target as TabPageFragment).viewModelFactory
        18 -> (target as VoucherFragment).viewModelFactory
        else -> (target as WebViewActivity).viewModelFactory
    }
}
