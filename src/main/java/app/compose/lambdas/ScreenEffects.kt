/*
 * Runs many small parameterless actions through one lambda class: [kind] selects the behaviour and
 * three untyped slots hold its inputs. [invoke] handles kinds 0, 1, 2 and 11 itself by building
 * and returning a value: an item provider, pager content, a rectangle or an action. Kinds 3 to 18
 * other than 11 run side effects in [runEffect] and return Unit, and every other kind goes to
 * [certificates]. Each branch casts the slots to the types it needs, so the creator must fill the
 * slots in exactly the order that branch reads them.
 */
package app.compose.lambdas

import actions.ScopedAction
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.Toast
import articles.ArticleEntry
import app.article4.Link
import at.penny.app.R
import bringintoview.BringIntoViewNode
import app.cart.QuantityChange
import collections.CollectionHelpers
import common.ContentViews
import constraints.ConstrainScope
import constraints.ConstraintParentData
import constraints.ConstraintState
import constraints.InlineConstraintSet
import coroutines.CoroutineScope
import coroutines.CoroutineUtils
import devoptions.SettingOption
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import effects.StateCollector
import focus.FocusHandle
import geometry.Offset
import gestures.ContentInView
import http.HttpAddress
import http.PinChecker
import http.TlsHandshake
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import layout.LayoutCoordinates
import layout.Measurable
import lazylayout.RangeKeyIndexMap
import links.LinkOpener
import listing.ListEntry
import material.HostState
import navigation.BackStackEntry
import navigation.NavigatorState
import node.ChildDelegateActions
import node.Coordinator
import node.LayoutDelegate
import node.LookaheadMeasurePass
import pager.PagerIntervalContent
import platform.AttachListener
import platform.ComposeViewBase
import platform.PoolingListener
import pooling.PoolingContainers
import runtime.MutableState
import runtime.State
import app.shoppinglist2.SearchUiState
import state.DialogActions
import unit.IntSize

/**
 * Shared body of several parameterless lambdas; [kind] selects the behaviour.
 */
@Suppress("UNCHECKED_CAST")
class ScreenEffects(
    @JvmField val stateA: Any?,
    @JvmField val stateB: Any?,
    @JvmField val stateC: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0),
    Function0<Any?> {
    /**
     * Swaps the order on purpose: the source state goes to stateA and the scope to stateB, because
     * kind 10 reads them from those slots.
     */
    constructor(
        scope: CoroutineScope,
        source: MutableState<*>,
        jobState: MutableState<*>
    ) : this(source, scope, jobState, 10)

    /**
     * Only reached from [invoke] for kinds 3 to 18; kind 11 never arrives here, and kind 18 ends
     * up in the final else branch.
     */
    fun runEffect() {
        when (kind) {
            3 -> {
                // Resets the place order of the lookahead children, places them and
                // marks the children that were not placed again.
                val pass = this.stateA as LookaheadMeasurePass
                val delegate = pass.layoutDelegate
                // Resets the counter so the children placed in this pass get fresh place orders
                // starting at 0.
                delegate.nextChildPlaceOrder = 0
                val children = delegate.layoutNode.t()
                val count = children.size
                // Checked first because the do-while body would otherwise index into an empty
                // array.
                if (count > 0) {
                    val content = children.content
                    var index = 0
                    // Saves each child's last order and marks it unplaced with Int.MAX_VALUE; a
                    // child that is placed in this pass gets a real order back. A usage of 2 is
                    // switched to 3.
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a_2).O.lookaheadPass!!
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.usage == 2) {
                            child.usage = 3
                        }
                    } while (++index < count)
                }
                pass.forEachChildDelegate(ChildDelegateActions.beforeChildrenPlaced)
                val lookahead = pass.innerCoordinator().lookaheadDelegate
                // Copies the inner lookahead's alignment-placing flag to each child's lookahead
                // delegate before placement, and children without a lookahead delegate are
                // skipped.
                if (lookahead != null) {
                    val placing = lookahead.isPlacingForAlignment
                    val nodes = (this.stateC as LayoutDelegate).layoutNode.m()
                    val size = nodes.size
                    for (i in 0 until size) {
                        val childLookahead =
                            (nodes[i] as androidx.compose.ui.node.a_2).N.coordinator.findLookaheadDelegate()
                        if (childLookahead != null) {
                            childLookahead.isPlacingForAlignment = placing
                        }
                    }
                }
                (this.stateB as Coordinator).measureResult().placeChildren()
                // Clears the flag on every child after placement so it does not outlive this pass.
                if (pass.innerCoordinator().lookaheadDelegate != null) {
                    val nodes = (this.stateC as LayoutDelegate).layoutNode.m()
                    val size = nodes.size
                    for (i in 0 until size) {
                        val childLookahead =
                            (nodes[i] as androidx.compose.ui.node.a_2).N.coordinator.findLookaheadDelegate()
                        if (childLookahead != null) {
                            childLookahead.isPlacingForAlignment = false
                        }
                    }
                }
                val placedChildren = pass.layoutDelegate.layoutNode.t()
                val placedCount = placedChildren.size
                if (placedCount > 0) {
                    val content = placedChildren.content
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a_2).O.lookaheadPass!!
                        val previous = child.previousPlaceOrder
                        val current = child.placeOrder
                        // A child is marked only if it was placed last time and not this time:
                        // previous 2 and current MAX_VALUE marks it, while MAX_VALUE in both is
                        // left alone.
                        if (previous != current && current == Int.MAX_VALUE) {
                            child.markSubtreeAsNotPlaced()
                        }
                    } while (++index < placedCount)
                }
                // The after-placement hook runs only once unplaced subtrees have been marked.
                pass.forEachChildDelegate(ChildDelegateActions.afterChildrenPlaced)
            }
            // Removes both listeners that tie the view to its pooling container: the attach
            // listener and the pooling listener from the view's holder.
            4 -> {
                val view = this.stateA as ComposeViewBase
                view.removeOnAttachStateChangeListener(this.stateB as AttachListener)
                val listener = this.stateC as PoolingListener
                PoolingContainers.listenerHolder(view).listeners.remove(listener)
            }
            5 -> {
                val measurables = this.stateA as List<*>
                val state = this.stateB as ConstraintState
                val constraintSet = this.stateC as InlineConstraintSet
                // Each measurable whose parent data is a ConstraintParentData runs its constrain
                // block in a scope keyed by its reference id, and the tasks collected in that
                // scope are then applied to the state in order.
                for (index in 0 until measurables.size) {
                    val parentData = (measurables[index] as Measurable).parentData() as? ConstraintParentData
                    if (parentData != null) {
                        val scope = ConstrainScope(parentData.ref.id)
                        parentData.constrainBlock.invoke(scope)
                        for (task in scope.tasks as ArrayList<Function1<Any?, Any?>>) {
                            task.invoke(state)
                        }
                    }
                    // Adds an entry even when the parent data is null, so list positions stay
                    // aligned with measurable positions.
                    constraintSet.parentDataList.add(parentData)
                }
            }
            6 -> {
                (this.stateA as androidx.fragment.app.n_2).f.e(this.stateB as ViewGroup, this.stateC)
            }
            7 -> {
                // Every back-stack entry that is currently in transition is marked complete, and
                // the log line is written only when verbose logging is enabled.
                val navigatorState = this.stateB as NavigatorState
                val fragment = this.stateC as androidx.fragment.app.g0_2
                for (entry in navigatorState.transitions.flow.value as Iterable<BackStackEntry>) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " + fragment +
                                " viewmodel being cleared"
                        )
                    }
                    navigatorState.markTransitionComplete(entry)
                }
            }
            // Adds the entry's article with an increase change, then sets the flag in stateC to
            // true.
            8 -> {
                (this.stateA as Function2<Any?, Any?, Any?>).invoke(
                    (this.stateB as ArticleEntry).getArticle(), QuantityChange.Increase
                )
                (this.stateC as MutableState<Boolean>).value = true
            }
            9 -> {
                DialogActions.confirm(
                    this.stateA as State<*>, this.stateB as Function0<Any?>, this.stateC as MutableState<*>
                )
            }
            // Launches collection of the source state in the scope and stores the returned job in
            // stateC; kind 10 comes from the three-argument constructor.
            10 -> {
                (this.stateC as MutableState<Any?>).value = ContentViews.launch(
                    this.stateB as CoroutineScope, null, 0, StateCollector(this.stateA as State<*>, null), 3
                )
            }
            // Releases focus first, and then passes the current text to the callback; the cast
            // fails if the state does not hold a String.
            12 -> {
                FocusHandle.release(this.stateA as FocusHandle)
                (this.stateB as Function1<Any?, Any?>).invoke((this.stateC as MutableState<*>).value as String)
            }
            // The check is an exact string match, so a logout link that has a trailing slash or a
            // query goes to the link opener instead.
            13 -> {
                val link = this.stateA as Link
                val url = link.url
                val context = this.stateB as Context
                if (url == context.getString(R.string.deeplink_scheme) + "://logout") {
                    (this.stateC as Function0<Any?>).invoke()
                } else {
                    LinkOpener.open(context, link)
                }
            }
            // The flag is flipped before the callback, so the callback gets the new value: false
            // becomes true and it receives the id with true.
            14 -> {
                val checked = this.stateC as MutableState<Boolean>
                checked.value = !checked.value
                (this.stateA as Function2<Any?, Any?, Any?>).invoke(this.stateB as String, checked.value)
            }
            // Applies the chosen option's value and then sets the flag in stateC to false.
            15 -> {
                (this.stateA as Function1<Any?, Any?>).invoke((this.stateB as SettingOption).value)
                (this.stateC as MutableState<Boolean>).value = false
            }
            // The user and the password are written with separate editors and separate synchronous
            // commits, and the toast appears after both commits.
            16 -> {
                val activity = this.stateA as DeveloperSettingsActivity
                val repository = activity.settingsRepository()
                val user = (this.stateB as MutableState<*>).value as String
                val password = (this.stateC as MutableState<*>).value as String
                val sharedPrefs = repository.prefs.sharedPrefs
                val editor = sharedPrefs.edit()
                editor.putString("KEY_TEST_USER", user)
                editor.commit()
                val editor2 = sharedPrefs.edit()
                editor2.putString("KEY_TEST_PASSWORD", password)
                editor2.commit()
                Toast.makeText(activity, R.string.developer_settings_test_credentials_saved, Toast.LENGTH_SHORT).show()
            }
            // Runs the search with the query and then calls the follow-up callback in stateC.
            17 -> {
                (this.stateA as SearchUiState).onSearch.invoke(this.stateB as String)
                (this.stateC as Function0<Any?>).invoke()
            }
            else -> {
                (this.stateA as Function0<Any?>).invoke()
                (this.stateB as Function2<Any?, Any?, Any?>).invoke(this.stateC as ListEntry, 1)
            }
        }
    }

    /**
     * Branches that return a value come first, and the range 3..18 below only catches the kinds
     * not already matched.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Builds a provider from the holder currently held in the state, with keys limited to
            // the list's nearest range.
            0 -> {
                val content = (this.stateA as State<*>).value as ListStateHolder
                val listState = this.stateB as ListState
                val keyIndexMap = RangeKeyIndexMap(listState.scrollPosition.nearestRange.value as IntRange, content)
                LazyItemProvider(listState, content, this.stateC as ValueHolder, keyIndexMap)
            }
            1 -> {
                // Page content is built from the current values of the two states, and the page
                // count comes from calling the function in stateC.
                PagerIntervalContent(
                    (this.stateA as State<*>).value as Function4<Any?, Any?, Any?, Any?, Any?>,
                    (this.stateB as State<*>).value as Function1<Any?, Any?>,
                    ((this.stateC as Function0<Any?>).invoke() as Number).toInt()
                )
            }
            // Returns null when no local rectangle is available. Otherwise it shifts the rectangle
            // against the parent's relocation offset: an offset of (0, 120) moves the rectangle up
            // by 120.
            2 -> {
                val node = this.stateA as BringIntoViewNode
                val rect = BringIntoViewNode.localRect(node, this.stateB as LayoutCoordinates, this.stateC as Function0<Any?>)
                if (rect != null) {
                    val contentInView = node.parent as ContentInView
                    // A zero viewport size means the parent has not been placed yet, so the
                    // request is rejected with an exception.
                    if (IntSize.areEqual(contentInView.viewportSize, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val offset = contentInView.relocationOffset(contentInView.viewportSize, rect)
                    rect.translate(CoroutineUtils.offset(-Offset.x(offset), -Offset.y(offset)))
                } else {
                    null
                }
            }
            11 -> {
                ScopedAction(this.stateA as CoroutineScope, this.stateB as HostState, this.stateC as Context, 26)
            }
            in 3..18 -> {
                runEffect()
                Unit
            }
            else -> certificates()
        }
    }

    /**
     * Kind 19 returns the cleaned chain as X.509 certificates, and any other kind returns whatever
     * the cleaner produces for the handshake's peer certificates.
     */
    fun certificates(): List<*>? {
        return when (kind) {
            19 -> {
                val cleaner = (this.stateA as PinChecker).chainCleaner
                // With no cleaner, or when cleaning returns null, the raw chain from stateB is
                // used.
                val chain: List<*> = if (cleaner != null) {
                    cleaner.clean(this.stateC as String, this.stateB as List<*>) ?: this.stateB as List<*>
                } else {
                    this.stateB as List<*>
                }
                // The cleaned chain is returned as X.509 certificates.
                val result = ArrayList<X509Certificate>(CollectionHelpers.sizeOrDefault(chain))
                // Any certificate in the chain that is not X.509 causes a ClassCastException.
                for (certificate in chain as Iterable<Certificate>) {
                    result.add(certificate as X509Certificate)
                }
                result
            }
            else -> {
                // The non-19 path requires a cleaner; if chainCleaner is null, the !! throws.
                val cleaner = (this.stateA as PinChecker).chainCleaner!!
                val chain = (this.stateB as TlsHandshake).peerCertificates()
                cleaner.clean((this.stateC as HttpAddress).url.host, chain)
            }
        }
    }
}
