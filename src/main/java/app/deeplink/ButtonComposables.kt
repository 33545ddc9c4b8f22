package app.deeplink

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import at.penny.app.R
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import app.ui.compose.p1_2
import digital.riag.appsolution.models.response.NavigationType
import java.util.ArrayList
import java.util.Arrays
import java.util.WeakHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import datastore.flow.c1_2
import datastore.flow.e1_2
import datastore.flow.r8_2
import app.util5.l1_2
import u0.j1_2
import u0.p2_2
import u0.t3_2
import y3.b1_2

object ButtonComposables {
    @JvmField
    @Volatile
    var cachedPrimaryValue = -1

    @JvmField
    @Volatile
    var cachedSecondaryValue = -1

    @JvmField
    var sharedBitmap: m1.b0_2? = null

    @JvmField
    var sharedCanvas: m1.r_2? = null

    @JvmField
    var sharedDrawScope: o1.c_2? = null

    @JvmField
    var sharedGraphics: q1.f_2? = null

    const val NO_VALUE = 0

    fun removeButton(
        modifier: g1.p_2?,
        onClick: Function0<Unit>,
        composer: u0.n_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as u0.r_2
        composerImpl.V(2033684153)
        // Bit 0 of defaults means modifier was not passed. Bit 1 means onClick was not passed.
        val modifierDefaulted = defaults and 1
        var dirty: Int
        if (modifierDefaulted != 0) {
            // Each parameter owns three bits of dirty. 2 means unchanged and 4 means changed. The
            // value 6 (or 0x30 for the second parameter) marks a defaulted argument as static.
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.i(onClick)) 32 else 16)
        }
        val resolvedModifier: g1.p_2?
        if ((dirty and 0x5b) == 18 && composerImpl.B()) {
            composerImpl.P()
            resolvedModifier = modifier
        } else {
            resolvedModifier = if (modifierDefaulted != 0) g1.m_2.b else modifier
            iconActionButton(
                resolvedModifier,
                i6.f_2.t1(R.drawable.ic_remove, composerImpl),
                onClick,
                composerImpl,
                (dirty and 0xe) or 0x40 or ((dirty shl 3) and 0x380),
                0,
            )
        }
        val scope = composerImpl.v()
        if (scope != null) {
            // Recomposition re-invokes this function through the scope with the same arguments, so
            // they must match what was actually used.
            scope.d = ki.d0_2(changed, defaults, 4, resolvedModifier, onClick)
        }
    }

    /** Pads the set with an empty animator spanning the longest child so all children play together. */
    fun playAllTogether(
        set: AnimatorSet,
        animators: ArrayList<Animator>,
    ) {
        // The span animator is inserted at index 0 of the caller's list, so the list passed in
        // grows by one.
        val size = animators.size
        var totalDuration = 0L
        for (index in 0 until size) {
            val animator = animators[index]
            val startDelay = animator.startDelay
            // Each child ends at startDelay plus duration. Children of 200 ms after a 100 ms delay
            // and of 250 ms with no delay give a total of 300 ms.
            totalDuration = Math.max(totalDuration, animator.duration + startDelay)
        }
        // ValueAnimator.ofInt(0, 0) animates nothing and only stretches the set to totalDuration.
        // With an empty list the span lasts 0 ms.
        val spanAnimator: Animator = ValueAnimator.ofInt(0, 0)
        spanAnimator.duration = totalDuration
        animators.add(0, spanAnimator)
        set.playTogether(animators)
    }

    fun addButton(
        modifier: g1.p_2?,
        onClick: Function0<Unit>,
        composer: u0.n_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as u0.r_2
        composerImpl.V(783762525)
        val modifierDefaulted = defaults and 1
        var dirty: Int
        if (modifierDefaulted != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.g(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.i(onClick)) 32 else 16)
        }
        val resolvedModifier: g1.p_2?
        if ((dirty and 0x5b) == 18 && composerImpl.B()) {
            composerImpl.P()
            resolvedModifier = modifier
        } else {
            resolvedModifier = if (modifierDefaulted != 0) g1.m_2.b else modifier
            iconActionButton(
                resolvedModifier,
                i6.f_2.t1(R.drawable.ic_add, composerImpl),
                onClick,
                composerImpl,
                (dirty and 0xe) or 0x40 or ((dirty shl 3) and 0x380),
                0,
            )
        }
        val scope = composerImpl.v()
        if (scope != null) {
            scope.d = ki.d0_2(changed, defaults, 5, resolvedModifier, onClick)
        }
    }

    /** Tints the button's drawable for the combined drawable state of the layout and the button. */
    fun refreshIconDrawableState(
        layout: TextInputLayout,
        button: CheckableImageButton,
        tintList: ColorStateList?,
    ) {
        val drawable = button.drawable
        // This does nothing when the button has no drawable or the tint list has no state-specific
        // colors. The drawable then keeps whatever tint it had.
        if (button.drawable != null && tintList != null && tintList.isStateful) {
            val layoutState = layout.drawableState
            val buttonState = button.drawableState
            val length = layoutState.size
            // The merged state is the layout's states followed by the button's. A tint entry
            // matches if the required states appear in either array.
            val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
            System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
            val colorForState = tintList.getColorForState(mergedState, tintList.defaultColor)
            // mutate() gives this drawable its own state, so the tint below does not reach other
            // drawables loaded from the same resource.
            val mutated = drawable.mutate()
            r3.a_2.h(mutated, ColorStateList.valueOf(colorForState))
            button.setImageDrawable(mutated)
        }
    }

    fun iconActionButton(
        modifier: g1.p_2?,
        painter: p1.b_2,
        onClick: Function0<Unit>,
        composer: u0.n_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as u0.r_2
        composerImpl.V(1624303100)
        val emptyModifier = g1.m_2.b
        val resolvedModifier: g1.p_2? = if ((defaults and 1) != 0) emptyModifier else modifier
        val currentOnClick = ec.b_2.Y0(onClick, composerImpl)
        composerImpl.U(773894976)
        composerImpl.U(-492369756)
        // The coroutine scope is created once on first composition and reused afterwards, so press
        // handling survives recomposition.
        val cachedScope = composerImpl.K()
        val empty = u0.m_2.a
        val scopeHolder =
            if (cachedScope === empty) {
                x.e_2.k(u0.q0.e(EmptyCoroutineContext, composerImpl), composerImpl)
            } else {
                cachedScope
            }
        composerImpl.t(false)
        val coroutineScope = (scopeHolder as u0.d0_2).r
        // Pressed state starts empty and is remembered, so a press in progress is not reset by
        // recomposition.
        var pressedState = x.e_2.i(composerImpl, false, 1115007083)
        if (pressedState === empty) {
            pressedState = ec.b_2.O0(null, t3_2.a)
            composerImpl.g0(pressedState)
        }
        val pressed = pressedState as j1_2
        composerImpl.t(false)
        val verticalAlignment = g1.a_2.k
        val arrangement = d0.l_2.e
        val sizedModifier =
            androidx.compose.foundation.layout.a_2.e(
                androidx.compose.foundation.layout.d_2.e(resolvedModifier, 44f),
                1.0f,
                false,
            )
        val localColors = e1_2.a
        val borderedModifier =
            androidx.compose.foundation.a_2.e(sizedModifier, 1f, (composerImpl.m(localColors) as c1_2).f())
        val onClickValue = currentOnClick.value as Function0<*>
        val pressHandler = e0.s_2(coroutineScope, currentOnClick, pressed)
        composerImpl.U(1115007753)
        // The release handler is built once and cached. It clears the same pressed state the press
        // handler sets.
        var releaseHandler = composerImpl.K()
        if (releaseHandler === empty) {
            releaseHandler = l0.m_2(pressed, 9)
            composerImpl.g0(releaseHandler)
        }
        val onRelease = releaseHandler as Function0<*>
        composerImpl.t(false)
        val clickableModifier = ud.d_2.v0(borderedModifier, onClickValue, pressHandler, onRelease, "", 1)
        composerImpl.U(693286680)
        val measurePolicy = p1_2.a(arrangement, verticalAlignment, composerImpl)
        composerImpl.U(-1323940314)
        val compoundKey = composerImpl.P
        val localMap = composerImpl.p()
        val nodeConstructor = b2.l_2.b
        val content = androidx.compose.ui.layout.a_2.j(clickableModifier)
        if (composerImpl.a !is u0.e_2) {
            ec.b_2.v0()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor)
        } else {
            composerImpl.j0()
        }
        ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
        ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
        val setCompoundHash = b2.l_2.i
        if (composerImpl.O || composerImpl.K() != compoundKey) {
            x.e_2.m(compoundKey, composerImpl, compoundKey, setCompoundHash)
        }
        a3.a_2.o(0, content, p2_2(composerImpl), composerImpl, 2058660585)
        val blendMode = m1.l_2.d
        val colorFilter = ob.e_2.c(5, (composerImpl.m(localColors) as c1_2).f())
        androidx.compose.foundation.a_2.b(
            painter,
            null,
            androidx.compose.foundation.layout.d_2.j(emptyModifier, 24f),
            null,
            null,
            0.0f,
            colorFilter,
            composerImpl,
            440,
            56,
        )
        val scope = m.a_2.s(composerImpl, false, true, false, false)
        if (scope != null) {
            scope.d = g0.i0_2(resolvedModifier, painter, onClick, changed, defaults, 12)
        }
    }

    /** Makes the button focusable and clickable only when it has click or long-click handling. */
    fun setIconClickable(
        button: CheckableImageButton,
        longClickListener: View.OnLongClickListener?,
    ) {
        val viewCompatState: WeakHashMap<*, *> = b1_2.a
        val hasOnClickListeners = button.hasOnClickListeners()
        var focusable = false
        val importantForAccessibilityYes = 1
        val hasLongClickListener: Boolean
        if (longClickListener != null) {
            hasLongClickListener = true
        } else {
            hasLongClickListener = false
        }
        // The button is focusable if it has either kind of handling, but it is clickable and
        // pressable only when it has click listeners.
        if (hasOnClickListeners || hasLongClickListener) {
            focusable = true
        }
        button.isFocusable = focusable
        button.isClickable = hasOnClickListeners
        button.setPressable(hasOnClickListeners)
        // Long-clickability follows only whether a listener was passed. The listener is not
        // attached to the button here.
        button.isLongClickable = hasLongClickListener
        // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is YES. A button with no handling is
        // hidden from accessibility services.
        button.importantForAccessibility = if (!focusable) 2 else importantForAccessibilityYes
    }

    fun statusView(
        status: ui.y0_2,
        composer: u0.n_2,
        changed: Int,
    ) {
        val composerImpl = composer as u0.r_2
        composerImpl.V(2060461017)
        // Only one parameter is tracked here. Bits 0xb equal to 2 means status is unchanged and
        // the body may be skipped.
        val dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(status)) 4 else 2) or changed else changed
        if ((dirty and 0xb) == 2 && composerImpl.B()) {
            composerImpl.P()
        } else {
            val emptyModifier = g1.m_2.b
            val backgroundModifier =
                androidx.compose.foundation.a_2.d(
                    androidx.compose.foundation.layout.d_2.c,
                    (composerImpl.m(e1_2.a) as c1_2).a(),
                    m1.l0_2.a,
                )
            val horizontalPadding = yi.h_2.f
            val columnModifier =
                h2.l_2.a(
                    androidx.compose.foundation.layout.a_2.p(backgroundModifier, horizontalPadding, 0.0f, 2),
                    false,
                    ui.g_2.y,
                )
            val arrangement = d0.l_2.e
            val horizontalAlignment = g1.a_2.n
            composerImpl.U(-483455358)
            val measurePolicy = d0.y_2.a(arrangement, horizontalAlignment, composerImpl)
            composerImpl.U(-1323940314)
            val compoundKey = composerImpl.P
            val localMap = composerImpl.p()
            val nodeConstructor = b2.l_2.b
            val content = androidx.compose.ui.layout.a_2.j(columnModifier)
            if (composerImpl.a !is u0.e_2) {
                ec.b_2.v0()
                throw NullPointerException()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeConstructor)
            } else {
                composerImpl.j0()
            }
            ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
            ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
            val setCompoundHash = b2.l_2.i
            if (composerImpl.O || composerImpl.K() != compoundKey) {
                x.e_2.m(compoundKey, composerImpl, compoundKey, setCompoundHash)
            }
            a3.a_2.o(0, content, p2_2(composerImpl), composerImpl, 2058660585)
            composerImpl.U(-600908356)
            val imageRes = status.c
            // Every part of the status is optional. Each part is drawn only when its field is
            // non-null, and an all-null status renders an empty padded column.
            if (imageRes != null) {
                val painter = i6.f_2.t1(imageRes.toInt(), composerImpl)
                val imageModifier =
                    androidx.compose.foundation.layout.a_2.r(emptyModifier, 0.0f, 0.0f, 0.0f, yi.h_2.g, 7)
                // The image is a fixed 120 by 120 dp square.
                val imageSize = 120f
                androidx.compose.foundation.a_2.b(
                    painter,
                    null,
                    androidx.compose.foundation.layout.d_2.n(
                        androidx.compose.foundation.layout.d_2.e(imageModifier, imageSize),
                        imageSize,
                    ),
                    null,
                    null,
                    0.0f,
                    null,
                    composerImpl,
                    440,
                    120,
                )
            }
            composerImpl.t(false)
            composerImpl.U(-600908029)
            val title = status.a
            if (title != null) {
                val titleText = i6.f_2.v0(title, composerImpl)
                val titleModifier =
                    androidx.compose.foundation.layout.a_2.r(emptyModifier, 0.0f, 0.0f, 0.0f, horizontalPadding, 7)
                val titleTag = status.h
                headlineText(titleText, titleModifier, 0L, u2.i_2(3), 0, 0, titleTag, composerImpl, 48, 52)
            }
            composerImpl.t(false)
            composerImpl.U(-600907747)
            val description = status.b
            if (description != null) {
                descriptionText(
                    i6.f_2.v0(description, composerImpl),
                    androidx.compose.foundation.layout.a_2.r(emptyModifier, 0.0f, 0.0f, 0.0f, yi.h_2.h, 7),
                    0L,
                    u2.i_2(3),
                    0,
                    0,
                    0,
                    null,
                    0L,
                    null,
                    composerImpl,
                    48,
                    1012,
                )
            }
            composerImpl.t(false)
            composerImpl.U(-600907512)
            val primaryLabel = status.d
            // A button needs both a label and an action. A label without an action draws nothing.
            if (primaryLabel != null) {
                composerImpl.U(-600907457)
                val primaryAction = status.f
                if (primaryAction != null) {
                    l1_2.v(0, 6, composerImpl, null, ui.s_2(primaryLabel, primaryAction, false, false, null, 28), null)
                }
                composerImpl.t(false)
            }
            composerImpl.t(false)
            composerImpl.U(-1856099155)
            val secondaryLabel = status.e
            if (secondaryLabel != null) {
                composerImpl.U(-600907129)
                val secondaryAction = status.g
                if (secondaryAction != null) {
                    l1_2.v(0, 6, composerImpl, null, ui.s_2(secondaryLabel, secondaryAction, false, false, null, 28), null)
                }
                composerImpl.t(false)
            }
            x.e_2.p(composerImpl, false, false, true, false)
            composerImpl.t(false)
        }
        val scope = composerImpl.v()
        if (scope != null) {
            scope.d = y.o0_2(status, changed, 20)
        }
    }

    /**
     * Opens the screen that an in-app deep link points to.
     */
    fun openDeepLink(
        activity: j.o_2,
        deepLinkUri: String,
    ) {
        // Links that parse to none of the types below fall into the else branch and open nothing.
        val deepLink = deepLinkUri.toDeepLink()
        val configureIntent = ik.k_2.t
        when (deepLink) {
            is DeepLink.OpenTabPage -> {
                // Tab page and article page pass the parsed link into their intent setup. Most
                // other explicit-intent destinations share configureIntent and carry no link data.
                val configure = sj.f_2(deepLink, 3)
                val intent =
                    Intent(Intent.ACTION_VIEW)
                        .setClassName(
                            activity.packageName,
                            "digital.riag.appsolution.tabpage.presentation.TabPageActivity",
                        )
                configure.invoke(intent)
                activity.startActivity(intent)
            }

            is DeepLink.OpenArticleSearch -> {
                val intent =
                    Intent(Intent.ACTION_VIEW)
                        .setClassName(
                            activity.packageName,
                            "digital.riag.appsolution.articlesearch.presentation.ArticleSearchActivity",
                        )
                configureIntent.invoke(intent)
                activity.startActivity(intent)
            }

            is DeepLink.OpenStoreFinder -> {
                val intent =
                    Intent(Intent.ACTION_VIEW)
                        .setClassName(
                            activity.packageName,
                            "digital.riag.appsolution.storefinder.ui.StoreFinderActivity",
                        )
                configureIntent.invoke(intent)
                activity.startActivity(intent)
            }

            is DeepLink.OpenShoppingCart -> {
                val intent =
                    Intent(Intent.ACTION_VIEW)
                        .setClassName(
                            activity.packageName,
                            "digital.riag.appsolution.shoppingcart.ui.ShoppingCartActivity",
                        )
                configureIntent.invoke(intent)
                activity.startActivity(intent)
            }

            is DeepLink.OpenShoppingList -> {
                val intent =
                    Intent(Intent.ACTION_VIEW)
                        .setClassName(
                            activity.packageName,
                            "digital.riag.appsolution.shoppinglist.presentation.ShoppingListActivity",
                        )
                configureIntent.invoke(intent)
                activity.startActivity(intent)
            }

            is DeepLink.OpenMyProducts -> {
                val intent =
                    Intent(Intent.ACTION_VIEW)
                        .setClassName(
                            activity.packageName,
                            "digital.riag.appsolution.articlepage.presentation.myproducts.MyProductsActivity",
                        )
                configureIntent.invoke(intent)
                activity.startActivity(intent)
            }

            is DeepLink.OpenArticlePage -> {
                val configure = sj.f_2(deepLink, 0)
                val intent =
                    Intent(Intent.ACTION_VIEW)
                        .setClassName(
                            activity.packageName,
                            "digital.riag.appsolution.articlepage.presentation.articlepage.ArticlePageActivity",
                        )
                configure.invoke(intent)
                activity.startActivity(intent)
            }

            is DeepLink.OpenStartPage -> {
                // Start page and coupons are opened through i6.f_2.P1 rather than an explicit
                // class name, each with its own link-derived setup.
                i6.f_2.P1(
                    activity,
                    ik.e_2.a,
                    sj.f_2(deepLink, 1),
                )
            }

            is DeepLink.OpenCouponsPage -> {
                i6.f_2.P1(
                    activity,
                    ik.e_2.a,
                    sj.f_2(deepLink, 2),
                )
            }

            is DeepLink.OpenInbox -> {
                val intent =
                    Intent(Intent.ACTION_VIEW)
                        .setClassName(
                            activity.packageName,
                            "digital.riag.appsolution.exponea.AppInboxActivity",
                        )
                configureIntent.invoke(intent)
                activity.startActivity(intent)
            }

            else -> Unit
        }
    }

    fun styledText(
        text: String,
        modifier: g1.p_2?,
        color: Long,
        textAlign: u2.i_2?,
        maxLines: Int,
        overflow: Int,
        tag: String?,
        composer: u0.n_2,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as u0.r_2
        composerImpl.V(218576517)
        var resolvedColor = color
        var resolvedMaxLines = maxLines
        var resolvedOverflow = overflow
        var dirty: Int
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.g(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val modifierDefaulted = defaults and 2
        if (modifierDefaulted != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            val colorBits: Int
            // The color gets the "changed" bit only when it was passed and differs from the
            // previous composition.
            if ((defaults and 4) == 0 && composerImpl.f(resolvedColor)) {
                colorBits = 256
            } else {
                colorBits = 128
            }
            dirty = dirty or colorBits
        }
        val alignDefaulted = defaults and 8
        var resolvedAlign: u2.i_2?
        if (alignDefaulted != 0) {
            dirty = dirty or 0xc00
            resolvedAlign = textAlign
        } else if ((changed and 0x1c00) == 0) {
            resolvedAlign = textAlign
            dirty = dirty or (if (composerImpl.g(textAlign)) 2048 else 1024)
        } else {
            resolvedAlign = textAlign
        }
        val maxLinesDefaulted = defaults and 0x10
        if (maxLinesDefaulted != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.e(resolvedMaxLines)) 16384 else 8192)
        }
        val overflowDefaulted = defaults and 0x20
        if (overflowDefaulted != 0) {
            dirty = dirty or 0x30000
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.e(resolvedOverflow)) 131072 else 65536)
        }
        val tagDefaulted = defaults and 0x40
        if (tagDefaulted != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (composerImpl.g(tag)) 1048576 else 524288)
        }
        val resolvedTag: String?
        val resolvedModifier: g1.p_2?
        if ((dirty and 0x2db6db) == 599186 && composerImpl.B()) {
            composerImpl.P()
            resolvedTag = tag
            resolvedModifier = modifier
        } else {
            composerImpl.R()
            // When bit 0 of changed is set and the composer is not computing defaults, the passed
            // values are kept as they are, and the color bits are cleared if color was defaulted.
            if ((changed and 1) != 0 && !composerImpl.A()) {
                composerImpl.P()
                if ((defaults and 4) != 0) {
                    dirty = dirty and 0x380.inv()
                }
                resolvedModifier = modifier
                resolvedTag = tag
            } else {
                if (modifierDefaulted != 0) {
                    resolvedModifier = g1.m_2.b
                } else {
                    resolvedModifier = modifier
                }
                if ((defaults and 4) != 0) {
                    // A defaulted color is read from the current theme, so it follows theme
                    // changes.
                    resolvedColor = (composerImpl.m(e1_2.a) as c1_2).c()
                    dirty = dirty and 0x380.inv()
                }
                if (alignDefaulted != 0) {
                    resolvedAlign = null
                }
                if (maxLinesDefaulted != 0) {
                    // A defaulted maxLines of Int.MAX_VALUE leaves the line count unlimited.
                    resolvedMaxLines = Int.MAX_VALUE
                }
                if (overflowDefaulted != 0) {
                    resolvedOverflow = 2
                }
                if (tagDefaulted != 0) {
                    resolvedTag = ""
                } else {
                    resolvedTag = tag
                }
            }
            composerImpl.u()
            composerImpl.U(268891)
            // The semantics lambda is rebuilt only when the tag bits say the tag changed.
            // Otherwise the cached one keeps the tag from the earlier composition.
            val tagChanged = (dirty and 0x380000) == 1048576
            val cachedSemantics = composerImpl.K()
            val semantics =
                (
                    if (tagChanged || cachedSemantics === u0.m_2.a) {
                        x.e_2.l(resolvedTag, 23, composerImpl)
                    } else {
                        cachedSemantics
                    }
                ) as Function1<*, *>
            composerImpl.t(false)
            r8_2.b(
                text,
                h2.l_2.a(resolvedModifier, false, semantics),
                resolvedColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                resolvedAlign,
                0L,
                resolvedOverflow,
                false,
                resolvedMaxLines,
                0,
                null,
                yi.f_2.f(composerImpl).h,
                composerImpl,
                (dirty and 0xe) or (dirty and 0x380) or ((dirty shl 18) and 0x70000000),
                ((dirty shr 12) and 0x70) or ((dirty shr 3) and 0x1c00),
                54776,
            )
        }
        val scope = composerImpl.v()
        if (scope != null) {
            scope.d =
                ui.b0_2(
                    resolvedMaxLines,
                    resolvedOverflow,
                    changed,
                    defaults,
                    5,
                    resolvedColor,
                    resolvedModifier,
                    resolvedAlign,
                    text,
                    resolvedTag,
                )
        }
    }

    fun openNavigation(
        context: Context,
        destinationLat: Double,
        destinationLng: Double,
        navigationType: NavigationType,
    ) {
        var uri =
            "google.navigation:q=$destinationLat,$destinationLng"
        // Only walking adds a mode parameter. Any other type leaves the travel mode to the maps
        // app.
        if (navigationType == NavigationType.WALKING) {
            uri += "&mode=w"
        }
        val gmmIntentUri = Uri.parse(uri)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // If no installed app handles the google.navigation scheme, startActivity throws
        // ActivityNotFoundException. Nothing in this method catches it.
        context.startActivity(mapIntent)
    }
}
