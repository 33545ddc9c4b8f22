/*
 * Bundles many unrelated small actions into one zero-argument function. The kind code given at
 * construction picks the action, and source and target are read as whatever that action needs.
 * invoke is the entry point: codes 0 through 6 run app actions through perform and return Unit,
 * while codes 7 through 19 compute reflection values such as a resolved function descriptor, a
 * loaded facade class, an annotation string, class descriptors and refined supertype lists. Any
 * code above 19 also falls to refineTypes. If kind does not match the runtime types of source or
 * target, the first cast fails with a ClassCastException.
 */
package app.content3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

import at.penny.app.R

import app.devsettings2.CartDeletionCoroutine
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import digital.riag.appsolution.shoppinglist.presentation.categories.CategoriesActivity
import app.logs.UiHelpers
import kotlinx.coroutines.CoroutineScope
import links.openLink
import app.content.LoyaltyCardLoggedOut
import app.shoppinglist.ui.ShoppingListFragment
import app.shoppinglist.ui.ShoppingListViewModel
import shoppingparams.ShoppingListParams
import app.deeplink.ButtonComposables

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

/**
 * Runs one of several actions selected by [kind], using [source] and [target] as its captured values.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val source: Any?, @JvmField val target: Any?) : () -> Any? {

    /**
     * invoke routes codes 0 through 6 here. Code 6 has no branch of its own, so it lands in the
     * final else, as would any unmatched value.
     */
    fun perform() {
        when (kind) {
            0 -> {
                val url = (source as LoyaltyCardLoggedOut).link
                // A card without a link opens nothing; otherwise the link opens with target used
                // as the Context.
                if (url != null) {
                    openLink(target as Context, url)
                }
            }
            1 -> {
                val activity = source as DeveloperSettingsActivity
                val value = target as String
                // The clip is labelled with the app's display label, loaded from its
                // ApplicationInfo, and carries the string held in target.
                val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        activity.applicationInfo.loadLabel(activity.packageManager).toString(),
                        value
                    )
                )
                // The toast appears only on API 32 and below, because from API 33 Android shows
                // its own confirmation when an app copies to the clipboard.
                if (Build.VERSION.SDK_INT <= 32) {
                    Toast.makeText(activity, R.string.developer_settings_clipboard_message, Toast.LENGTH_SHORT).show()
                }
            }
            // target is a MutableState whose current value, read at the moment of the call, must
            // be a String; true, null and 12 are passed through to openLinkOrBrowser as they
            // stand.
            2 -> ButtonComposables.openLinkOrBrowser(source as DeveloperSettingsActivity, (target as MutableState<*>).value as String, true, null, 12)
            // Launches CartDeletionCoroutine for the activity held in target within the scope held
            // in source; null, 0 and 3 go to UiHelpers.launch unchanged.
            3 -> UiHelpers.launch(source as CoroutineScope, null, 0, CartDeletionCoroutine(target as DeveloperSettingsActivity, null), 3)
            // Whatever target holds is handed to the callback in source as its only argument.
            4 -> (source as Function1<Any?, Unit>).invoke(target)
            5 -> (source as ShoppingListFragment).openCategories(target as ComposeView)
            else -> {
                (source as Function0<Unit>).invoke()
                // This runs after the source callback, so any effect of that callback is already
                // in place when the handler action receives params and 1.
                val params = target as ShoppingListParams
                (params.handler.action as Function2<Any?, Any?, Any?>).invoke(params, 1)
            }
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            0, 1, 2, 3, 4, 5, 6 -> {
                perform()
                Unit
            }
            // Picks, from the KFunctionImpl's container, the members whose descriptor maps to a
            // JVM signature equal to the function's stored one, so overloads that share a name are
            // told apart.
            7 -> {
                val function = source as KFunctionImpl
                val container = function.v
                val name = target as String
                val signature = function.w
                // The name <init>, the JVM constructor name, takes its candidates from
                // container.r() instead of a lookup by Name.
                val members = (if (name == "<init>") zm.f_2.N1(container.r() as Iterable<*>) as Collection<*>
                else container.E(Name.j(name))) as Iterable<*>
                val matching = ArrayList<Any?>()
                for (member in members) {
                    val descriptor = member as FunctionDescriptor
                    if (RuntimeTypeMapper.c(descriptor).a() == signature) {
                        matching.add(member)
                    }
                }
                // Anything other than exactly one match throws KotlinReflectionInternalError
                // naming the function, its signature and its container; an empty member listing is
                // reported as "no members found".
                if (matching.size != 1) {
                    val allMembers = zm.f_2.r1(members, "\n", null, null, nn.a_2.x, 30)
                    throw KotlinReflectionInternalError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            if (allMembers.length == 0) " no members found" else "\n" + allMembers
                    )
                }
                zm.f_2.F1(matching) as FunctionDescriptor
            }
            8 -> {
                val data = source as kotlin.reflect.jvm.internal.e0_2
                val kotlinClass = data.c.invoke() as ReflectKotlinClass?
                val header = kotlinClass?.b
                // A class is loaded only when the reflected class exists, its header kind is
                // MULTIFILE_CLASS_PART and header.f is non-empty; every other case returns null.
                val facadeName = if (header != null && header.a == KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) header.f else null
                if (facadeName != null && facadeName.length > 0) {
                    (target as KPackageImpl).u.classLoader.loadClass(wo.g_2.s0(facadeName, '/', '.'))
                } else {
                    null
                }
            }
            // Builds text for an annotation: '@' and the canonical class name, then the entries of
            // target passed to zm.f_2.q1 together with the builder, a ", " separator and "(" and
            // ")" as bounds.
            9 -> {
                val annotationClass = source as Class<*>
                val values = target as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                zm.f_2.q1(values.entries as Iterable<*>, builder, ", ", "(", ")", on.b_2.r, 48)
                builder.toString()
            }
            // Builds an abstract interface descriptor under the declaration that factory.b returns
            // for the module, with a single supertype taken from the module.
            10 -> {
                val factory = source as JvmBuiltInClassDescriptorFactory
                val moduleDescriptor = factory.a
                val containingDeclaration = factory.b.invoke(moduleDescriptor) as DeclarationDescriptor
                val storageManager = target as StorageManager
                val classDescriptor = ClassDescriptorImpl(
                    containingDeclaration,
                    JvmBuiltInClassDescriptorFactory.g,
                    Modality.ABSTRACT,
                    ClassKind.INTERFACE,
                    UiHelpers.listOf(moduleDescriptor.v().e()) as Collection<KotlinType>,
                    storageManager
                )
                // The descriptor receives a CloneableClassScope built on the same storage manager
                // and on the descriptor itself before it is returned.
                classDescriptor.U0(CloneableClassScope(storageManager, classDescriptor), emptySet(), null)
                classDescriptor
            }
            // Rebuilds the resolver components field by field from the class's outer context, then
            // wraps them in a new context that keeps the outer context's other two values.
            11 -> {
                val classDescriptor = source as LazyJavaClassDescriptor
                val additionalSupertype = target as ClassDescriptor
                val outerContext = classDescriptor.C
                val old = outerContext.a
                val components = JavaResolverComponents(
                    old.a, old.b, old.c, old.d, old.e, old.f, old.h, old.i, old.j, old.k,
                    old.l, old.m, old.n, old.o, old.p, old.q, old.r, old.s, old.t, old.u, old.v, old.w
                )
                val context = LazyJavaResolverContext(components, outerContext.b, outerContext.c)
                val containingDeclaration = classDescriptor.containingDeclaration
                // The new class descriptor reuses the containing declaration and
                // classDescriptor.A, with target passed as its final argument.
                LazyJavaClassDescriptor(context, containingDeclaration, classDescriptor.A, additionalSupertype)
            }
            // The holder's b function yields the member scope for the refiner passed in target.
            12 -> (source as ScopesHolderForClass).b.invoke(target as KotlinTypeRefiner) as MemberScope
            13 -> (source as LazyJavaResolverContext).a.o.v().i((target as JavaAnnotationDescriptor).a).q()
            // Codes 14 and 15 make the same call on the context's d value; 14 first reads the
            // annotations from a class or package fragment through r(), while 15 receives them
            // directly.
            14 -> {
                val context = source as LazyJavaResolverContext
                val annotations = (target as ClassOrPackageFragmentDescriptor).r()
                context.a.q.b(context.d.value as JavaTypeQualifiersByElementType?, annotations)
            }
            15 -> {
                val context = source as LazyJavaResolverContext
                val annotations = target as Annotations
                context.a.q.b(context.d.value as JavaTypeQualifiersByElementType?, annotations)
            }
            // A new package fragment is created on every call; nothing here caches it.
            16 -> LazyJavaPackageFragment((source as LazyJavaPackageFragmentProvider).a, target as JavaPackage)
            // The call on the scope's value is made only for its effect, and null is returned
            // whatever it produces.
            17 -> {
                (source as LazyJavaResolverContext).a.b.c((target as LazyJavaPackageScope).o.v)
                null
            }
            // refineTypes branches on kind again: code 18 takes its first branch, while any code
            // above 19 takes the captured-type branch.
            18 -> refineTypes()
            // The type is taken from the LazyWrappedType's t function at the time of the call and
            // then refined.
            19 -> (source as KotlinTypeRefiner).f((target as LazyWrappedType).t.invoke() as KotlinTypeMarker)
            else -> refineTypes()
        }
    }

    fun refineTypes(): List<*> {
        return when (kind) {
            18 -> {
                source as po.a_2
                val types = (target as AbstractTypeConstructor).i() as Iterable<*>
                // The receiver checked here is always null, so this call throws.
                Intrinsics.checkNotNullParameter(null, "<this>")
                val refined = ArrayList<Any?>(hn.g_2.R0(types))
                val iterator = types.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as KotlinType
                    throw NullPointerException()
                }
                refined
            }
            else -> {
                // A captured type constructor with no supertypes value yields an empty list
                // instead of failing.
                val supertypes = (source as NewCapturedTypeConstructor).e.value as List<*>?
                val types: Iterable<*> = supertypes ?: emptyList<Any?>()
                val refiner = target as KotlinTypeRefiner
                val refined = ArrayList<Any?>(hn.g_2.R0(types))
                // Each supertype is refined against the refiner in target, in order, so the result
                // lines up index by index with the input.
                for (type in types) {
                    refined.add((type as UnwrappedType).b1(refiner))
                }
                refined
            }
        }
    }
}
