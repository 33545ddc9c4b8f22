/*
 * Collects the app's Compose building blocks, deep-link and top-menu navigation, parcel field
 * writers and small view helpers. Navigation turns a link host or menu route into an explicit
 * Intent for an activity in the app's own package. buildDeepLinkIntent sets the HIDE_MENU extra
 * that setUpTopNavMenu reads back. Each parcel writer calls beginObjectHeader, writes its value,
 * and then calls finishVariableData to patch the size slot, so nothing else may write to the
 * parcel in between. The low-level composables pass change and default bit masks and re-run
 * through restart scopes with updateChangedFlags, while ArticleItem and FilterList keep their
 * expanded state in remembered Compose state.
 */
package app.deeplink

import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.remember
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.MyTheme
import com.google.android.gms.common.internal.Preconditions
import android.os.IBinder
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import android.content.ActivityNotFoundException
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.Button
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.badge.BadgeDrawable
import android.os.Parcel
import android.util.TypedValue
import android.widget.ImageView
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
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
import d0.p1_2
import digital.riag.appsolution.models.response.NavigationType
import java.util.ArrayList
import java.util.Arrays
import java.util.WeakHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import o0.c1_2
import o0.e1_2
import o0.*
import o0.r8_2
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import app.articles.model.Facet
import app.ui.filter.FilterItemsContent
import app.ui.filter.FilterListConfig
import app.ui.filter.FilterListState
import app.ui.filter.TextLabelContent
import app.article3.ArticleListConfig
import app.article3.ArticleListState
import app.articlelist.ui.ArticleListBody
import app.articles.model.DisplayOptions
import app.articles.model.SearchResult
import app.cart.QuantityChange
import listing.ListUiState
import search.SemanticsTagSetter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import app.article.view.showArticle
import app.article.view.showArticleItem
import app.article4.Article
import app.article4.PriceKind
import app.article6.ValiditySection
import common.nonBlankOrNull
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import app.theme.AppDimens
import app.theme.typographyCurrent
import state.Status
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import activities.MainTarget
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import activities.ArticlePageTarget
import activities.ArticleSearchTarget
import activities.ContentPageTarget
import activities.IntentExtraSetter
import activities.LocationRequestConfig
import activities.PelneRioTarget
import activities.StringExtraSetter
import activities.UrlExtraSetter
import app.article.buildTargetIntent
import app.base2.StringUtils
import app.mainactivity.callbacks.IntentExtrasInitializer
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.badge.ExperimentalBadgeUtils
import j.o_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.ArticleCategoriesItem
import navigation.ArticlePageItem
import navigation.ArticleSearchItem
import navigation.BadgeProvider
import navigation.ContentPageItem
import navigation.MenuProviderImpl
import navigation.ShoppingListItem
import navigation.StoreFinderItem
import navigation.TabPageItem
import navigation.articleCategoriesExtras
import navigation.articlePageExtras
import navigation.contentPageExtras
import navigation.tabPageExtras
import navigation.updateNavigationBadgeIcons
import navitems.NavigationItemFactory
import uitext.resolveText
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import u0.call

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)
object ButtonComposables {
    @JvmField
    @Volatile
    var cachedPrimaryValue = -1

    @JvmField
    @Volatile
    var cachedSecondaryValue = -1

    @JvmField
    var sharedBitmap: androidx.compose.ui.graphics.ImageBitmap? = null

    @JvmField
    var sharedCanvas: androidx.compose.ui.graphics.Canvas? = null

    @JvmField
    var sharedDrawScope: androidx.compose.ui.graphics.drawscope.CanvasDrawScope? = null

    @JvmField
    var sharedGraphics: androidx.compose.ui.graphics.layer.GraphicsLayer? = null

    const val NO_VALUE = 0

    /**
     * Draws iconActionButton with the remove icon. Bit 0 of defaults leaves modifier at its
     * default, and bit 1 marks onClick as defaulted. The modifier's flag group (0xe) is 6 when
     * defaulted, 4 when composer.changed reports a new value and 2 when it does not. The onClick
     * group (0x70) is 0x30, 32 or 16 in the same way, where onClick is compared by instance rather
     * than by equality.
     */
    fun removeButton(
        modifier: g1.p_2?,
        onClick: Function0<Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer
        composerImpl.startRestartGroup(2033684153)
        val modifierDefaulted = defaults and 1
        var dirty: Int
        if (modifierDefaulted != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
        }
        val resolvedModifier: g1.p_2?
        if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            resolvedModifier = modifier
        } else {
            // When bit 0 of defaults is set, g1.m_2.b is used in place of the argument. The
            // resolved value is also what the restart scope passes back on the next run.
            resolvedModifier = if (modifierDefaulted != 0) g1.m_2.b else modifier
            // The modifier bits pass through unchanged. The onClick group moves from 0x70 to 0x380
            // by shifting left 3, because onClick is the second parameter here but the third
            // parameter of iconActionButton. The 0x40 sets a fixed bit in the painter's group.
            iconActionButton(
                resolvedModifier,
                i6.f_2.t1(R.drawable.ic_remove, composerImpl),
                onClick,
                composerImpl,
                (dirty and 0xe) or 0x40 or ((dirty shl 3) and 0x380),
                0,
            )
        }
        // endRestartGroup returns null when nothing can restart this group. Otherwise the lambda
        // re-runs removeButton with updateChangedFlags(changed or 1), and bit 0 forces the body to
        // run instead of skipping.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> removeButton(resolvedModifier, onClick, c, updateChangedFlags(changed or 1), defaults) }
        }
    }

    /** Pads the set with an empty animator spanning the longest child so all children play together. */
    fun playAllTogether(
        set: AnimatorSet,
        animators: ArrayList<Animator>,
    ) {
        val size = animators.size
        var totalDuration = 0L
        for (index in 0 until size) {
            val animator = animators[index]
            val startDelay = animator.startDelay
            // The span covers the latest end time: a 300 ms animator after a 100 ms delay and a
            // 250 ms animator with no delay give 400 ms. An empty list gives a 0 ms span.
            totalDuration = Math.max(totalDuration, animator.duration + startDelay)
        }
        val spanAnimator: Animator = ValueAnimator.ofInt(0, 0)
        spanAnimator.duration = totalDuration
        // The span is inserted at index 0 of the caller's own list, so that list grows by one
        // entry before playTogether sees it.
        animators.add(0, spanAnimator)
        set.playTogether(animators)
    }

    /**
     * Mirrors removeButton step by step with the add icon and its own group key, so a change to
     * the flag handling of one belongs in the other as well.
     */
    fun addButton(
        modifier: g1.p_2?,
        onClick: Function0<Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer
        composerImpl.startRestartGroup(783762525)
        val modifierDefaulted = defaults and 1
        var dirty: Int
        if (modifierDefaulted != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onClick)) 32 else 16)
        }
        val resolvedModifier: g1.p_2?
        if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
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
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> addButton(resolvedModifier, onClick, c, updateChangedFlags(changed or 1), defaults) }
        }
    }

    /** Tints the button's drawable for the combined drawable state of the layout and the button. */
    fun refreshIconDrawableState(
        layout: TextInputLayout,
        button: CheckableImageButton,
        tintList: ColorStateList?,
    ) {
        val drawable = button.drawable
        // Nothing happens when the drawable is missing or the list is null or stateless; the
        // button keeps whatever tint it had.
        if (button.drawable != null && tintList != null && tintList.isStateful) {
            val layoutState = layout.drawableState
            val buttonState = button.drawableState
            val length = layoutState.size
            // Merges the layout's states first and the button's after them. For example, a layout
            // state of {focused} and a button state of {pressed} give {focused, pressed}. The
            // colour for that set, or the list's default colour, becomes a one-colour list.
            val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
            System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
            val colorForState = tintList.getColorForState(mergedState, tintList.defaultColor)
            // mutate gives this button its own drawable state, so the tint does not reach other
            // users of the same drawable resource.
            val mutated = drawable.mutate()
            androidx.core.graphics.drawable.DrawableCompat.setTintList(mutated, ColorStateList.valueOf(colorForState))
            button.setImageDrawable(mutated)
        }
    }

    /**
     * Draws a bordered, clickable box with the painter centred inside it, tinted in the same
     * colour as the border. The coroutine scope holder, pressed state and release handler are kept
     * in the composer's remembered slots, so they persist across recompositions. The press handler
     * is built from the scope, the current onClick holder and the pressed state.
     */
    fun iconActionButton(
        modifier: g1.p_2?,
        painter: p1.b_2,
        onClick: Function0<Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer
        composerImpl.startRestartGroup(1624303100)
        val emptyModifier = g1.m_2.b
        // Bit 0 of defaults picks g1.m_2.b for the modifier. This function computes no change
        // flags of its own and has no skip branch, so its body runs on every call.
        val resolvedModifier: g1.p_2? = if ((defaults and 1) != 0) emptyModifier else modifier
        val currentOnClick = ec.b_2.Y0(onClick, composerImpl)
        composerImpl.startReplaceableGroup(773894976)
        composerImpl.startReplaceableGroup(-492369756)
        // On the first composition the slot holds Composer.Empty, and a holder is built from
        // EmptyCoroutineContext. When a holder was remembered earlier, it is reused.
        val cachedScope = composerImpl.rememberedValue()
        val empty = Composer.Empty
        val scopeHolder =
            if (cachedScope === empty) {
                x.e_2.k(u0.q0.e(EmptyCoroutineContext, composerImpl), composerImpl)
            } else {
                cachedScope
            }
        composerImpl.endReplaceableGroup()
        val coroutineScope = (scopeHolder as u0.d0_2).r
        var pressedState = x.e_2.i(composerImpl, false, 1115007083)
        // The pressed state starts at null with structural equality, so writing an equal value
        // does not invalidate its readers. It is stored with updateRememberedValue on first
        // composition only.
        if (pressedState === empty) {
            pressedState = ec.b_2.O0(null, structuralEqualityPolicy())
            composerImpl.updateRememberedValue(pressedState)
        }
        val pressed = pressedState as MutableState<Any?>
        composerImpl.endReplaceableGroup()
        val verticalAlignment = g1.a_2.k
        val arrangement = d0.l_2.e
        val sizedModifier =
            androidx.compose.foundation.layout.d_2.e(resolvedModifier!!, 44f).aspectRatio(
                1.0f,
                false,
            )
        val localColors = e1_2.a
        val borderedModifier =
            sizedModifier.border(1.dp, (composerImpl.consume(localColors) as c1_2).f())
        val onClickValue = currentOnClick.value as Function0<*>
        val pressHandler = e0.s_2(coroutineScope, currentOnClick, pressed)
        composerImpl.startReplaceableGroup(1115007753)
        var releaseHandler = composerImpl.rememberedValue()
        // The release handler needs only the pressed state, which is itself remembered, so it is
        // created once and kept for later compositions.
        if (releaseHandler === empty) {
            releaseHandler = l0.m_2(pressed, 9)
            composerImpl.updateRememberedValue(releaseHandler)
        }
        val onRelease = releaseHandler as Function0<*>
        composerImpl.endReplaceableGroup()
        val clickableModifier = ud.d_2.v0(borderedModifier, onClickValue, pressHandler, onRelease, "", 1)
        composerImpl.startReplaceableGroup(693286680)
        val measurePolicy = p1_2.a(arrangement, verticalAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val compoundKey = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val nodeConstructor = b2.l_2.b
        val content = androidx.compose.ui.layout.a_2.j(clickableModifier)
        // Guards the node emission. A new layout node is created only while the composer is
        // inserting; on later compositions the existing node is reused with useNode.
        if (composerImpl.applier !is Applier<*>) {
            ec.b_2.v0()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
        ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
        val setCompoundHash = b2.l_2.i
        // The compound key is written to the node only on insert or when the remembered key
        // differs, which avoids rewriting an unchanged key.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
            x.e_2.m(compoundKey, composerImpl, compoundKey, setCompoundHash)
        }
        x.e_2.o(composerImpl, content, composerImpl, 0, 2058660585)
        val blendMode = androidx.compose.ui.graphics.BlendMode.SrcIn
        // SrcIn keeps the icon's shape and replaces its colour. The colour is read from the same
        // composition local as the border colour, so the two always match.
        val colorFilter = ColorFilter.tint((composerImpl.consume(localColors) as c1_2).f(), blendMode)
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
        x.e_2.p(composerImpl, false, true, false, false)
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart passes the already resolved modifier together with the original
            // defaults, so bit 0 still maps the modifier to g1.m_2.b on the rerun.
            scope.updateScope { c, _ -> iconActionButton(resolvedModifier, painter, onClick, c, updateChangedFlags(changed or 1), defaults) }
        }
    }

    /** Makes the button focusable and clickable only when it has click or long-click handling. */
    fun setIconClickable(
        button: CheckableImageButton,
        longClickListener: View.OnLongClickListener?,
    ) {
        // Only the presence of the long-click listener matters; it is not attached here. For
        // example, a long-click listener with no click listener makes the button focusable and
        // long-clickable but neither clickable nor pressable.
        val hasOnClickListeners = button.hasOnClickListeners()
        var focusable = false
        val importantForAccessibilityYes = 1
        val hasLongClickListener: Boolean
        if (longClickListener != null) {
            hasLongClickListener = true
        } else {
            hasLongClickListener = false
        }
        if (hasOnClickListeners || hasLongClickListener) {
            focusable = true
        }
        button.isFocusable = focusable
        button.isClickable = hasOnClickListeners
        button.setPressable(hasOnClickListeners)
        button.isLongClickable = hasLongClickListener
        // A button that is not focusable gets importance 2, IMPORTANT_FOR_ACCESSIBILITY_NO, which
        // hides it from accessibility services. A focusable button gets 1, YES.
        button.importantForAccessibility = if (!focusable) 2 else importantForAccessibilityYes
    }

    /**
     * Shows a status screen as a centred column with an optional image, title, message and up to
     * two buttons, each drawn only when its fields are set. Only status has change flags: 4 when
     * it changed and 2 when it did not. The body is skipped when (dirty and 0xb) is 2, meaning
     * status is unchanged and bit 0 is clear.
     */
    fun statusView(
        status: Status,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer
        composerImpl.startRestartGroup(2060461017)
        val dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(status)) 4 else 2) or changed else changed
        if ((dirty and 0xb) == 2 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val emptyModifier = g1.m_2.b
            val backgroundModifier =
                androidx.compose.foundation.a_2.d(
                    androidx.compose.foundation.layout.d_2.c,
                    (composerImpl.consume(e1_2.a) as c1_2).a(),
                    RectangleShape,
                )
            val horizontalPadding = AppDimens.horizontalPadding
            // The semantics lambda turns on testTagsAsResourceId. This lets the test tags of the
            // texts below, such as the title's automationId, be found as resource ids by UI
            // automation.
            val columnModifier =
                h2.l_2.a(
                    androidx.compose.foundation.layout.a_2.p(backgroundModifier, horizontalPadding, 0.0f, 2),
                    false,
                    { p: androidx.compose.ui.semantics.SemanticsPropertyReceiver -> p.testTagsAsResourceId = true },
                )
            val arrangement = d0.l_2.e
            val horizontalAlignment = g1.a_2.n
            composerImpl.startReplaceableGroup(-483455358)
            val measurePolicy = d0.y_2.a(arrangement, horizontalAlignment, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val compoundKey = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val nodeConstructor = b2.l_2.b
            val content = androidx.compose.ui.layout.a_2.j(columnModifier)
            if (composerImpl.applier !is Applier<*>) {
                ec.b_2.v0()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            ec.b_2.c1(composerImpl, measurePolicy, b2.l_2.f)
            ec.b_2.c1(composerImpl, localMap, b2.l_2.e)
            val setCompoundHash = b2.l_2.i
            if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                x.e_2.m(compoundKey, composerImpl, compoundKey, setCompoundHash)
            }
            x.e_2.o(composerImpl, content, composerImpl, 0, 2058660585)
            // Each optional section sits in its own replaceable group, which is opened and closed
            // whether or not the section draws. This keeps the composer's group order the same
            // when a field switches between null and set.
            composerImpl.startReplaceableGroup(-600908356)
            val imageRes = status.image
            if (imageRes != null) {
                val painter = i6.f_2.t1(imageRes.toInt(), composerImpl)
                val imageModifier =
                    androidx.compose.foundation.layout.a_2.r(emptyModifier, 0.0f, 0.0f, 0.0f, AppDimens.spacingLarge, 7)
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
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(-600908029)
            val title = status.title
            if (title != null) {
                val titleText = i6.f_2.v0(title, composerImpl)
                val titleModifier =
                    androidx.compose.foundation.layout.a_2.r(emptyModifier, 0.0f, 0.0f, 0.0f, horizontalPadding, 7)
                val titleTag = status.automationId
                // The title uses headlineText with defaults 52 (bits 2, 4 and 5), which gives the
                // theme colour, unlimited lines and ellipsis. It is centred and tagged with
                // status.automationId.
                headlineText(titleText, titleModifier, 0L, androidx.compose.ui.text.style.TextAlign.Center, 0, 0, titleTag, composerImpl, 48, 52)
            }
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(-600907747)
            val description = status.message
            if (description != null) {
                // Defaults 1012 (bits 2 and 4 to 9) become 116 after descriptionText remaps them.
                // The result is the theme colour, unlimited lines, ellipsis, an empty tag and one
                // minimum line. Only the text, the spacing modifier and the centring come from the
                // arguments.
                descriptionText(
                    i6.f_2.v0(description, composerImpl),
                    androidx.compose.foundation.layout.a_2.r(emptyModifier, 0.0f, 0.0f, 0.0f, AppDimens.sectionSpacing, 7),
                    0L,
                    androidx.compose.ui.text.style.TextAlign.Center,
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
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(-600907512)
            val primaryLabel = status.primaryButtonText
            // A button needs both its label and its action; a label without an action draws
            // nothing.
            if (primaryLabel != null) {
                composerImpl.startReplaceableGroup(-600907457)
                val primaryAction = status.primaryButtonAction
                if (primaryAction != null) {
                    composerImpl.call { androidx.compose.material.Button(primaryAction) { androidx.compose.material.Text(i6.f_2.v0(primaryLabel, composerImpl)) } }
                }
                composerImpl.endReplaceableGroup()
            }
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(-1856099155)
            val secondaryLabel = status.secondaryButtonText
            if (secondaryLabel != null) {
                composerImpl.startReplaceableGroup(-600907129)
                val secondaryAction = status.secondaryButtonAction
                if (secondaryAction != null) {
                    // The secondary button follows the same rule: both its label and its action
                    // must be set.
                    composerImpl.call { androidx.compose.material.Button(secondaryAction) { androidx.compose.material.Text(i6.f_2.v0(secondaryLabel, composerImpl)) } }
                }
                composerImpl.endReplaceableGroup()
            }
            x.e_2.p(composerImpl, false, false, true, false)
            composerImpl.endReplaceableGroup()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> statusView(status, c, updateChangedFlags(changed or 1)) }
        }
    }

    /**
     * Opens the screen that an in-app deep link points to.
     */
    fun openDeepLink(
        activity: j.o_2,
        deepLinkUri: String,
    ) {
        // The when lists the screens a parsed link can open. Any value not listed falls to else
        // and starts nothing.
        val deepLink = deepLinkUri.toDeepLink()
        val configureIntent = { _: Intent -> }
        when (deepLink) {
            is DeepLink.OpenTabPage -> {
                // Tab pages and article pages carry the link's codename in the CODENAME extra. The
                // other screens get configureIntent, which adds nothing.
                val configure = { intent: Intent -> intent.putExtra("CODENAME", deepLink.codename); Unit }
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
                val configure = { intent: Intent -> intent.putExtra("CODENAME", deepLink.codename); Unit }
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
                // Start page and coupons open the main activity through its target, each on the
                // tab its link names.
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW).setClassName(activity, MainTarget.INSTANCE.activityClassName)
                        .putExtra("TAB_INDEX", deepLink.tabIndex),
                )
            }

            is DeepLink.OpenCouponsPage -> {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW).setClassName(activity, MainTarget.INSTANCE.activityClassName)
                        .putExtra("TAB_INDEX", deepLink.tabIndex),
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

    /**
     * Draws text in the title2 style through r8_2.b with a test tag. Each parameter has a
     * three-bit group in the change flags, from text at 0xe to tag at 0x380000. Defaults bits 0 to
     * 6 mark text, modifier, colour, alignment, max lines, overflow and tag as defaulted.
     */
    fun styledText(
        text: String,
        modifier: g1.p_2?,
        color: Long,
        textAlign: u2.i_2?,
        maxLines: Int,
        overflow: Int,
        tag: String?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer
        composerImpl.startRestartGroup(218576517)
        var resolvedColor = color
        var resolvedMaxLines = maxLines
        var resolvedOverflow = overflow
        var dirty: Int
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composerImpl.changed(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val modifierDefaulted = defaults and 2
        if (modifierDefaulted != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            val colorBits: Int
            // A given colour is compared with composer.changed. A defaulted colour is marked 128
            // (unchanged), because its value is taken from the theme further down, and its bits
            // are cleared at that point.
            if ((defaults and 4) == 0 && composerImpl.changed(resolvedColor)) {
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
            dirty = dirty or (if (composerImpl.changed(textAlign)) 2048 else 1024)
        } else {
            resolvedAlign = textAlign
        }
        val maxLinesDefaulted = defaults and 0x10
        if (maxLinesDefaulted != 0) {
            dirty = dirty or 0x6000
        } else if ((0xe000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(resolvedMaxLines)) 16384 else 8192)
        }
        val overflowDefaulted = defaults and 0x20
        if (overflowDefaulted != 0) {
            dirty = dirty or 0x30000
        } else if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(resolvedOverflow)) 131072 else 65536)
        }
        val tagDefaulted = defaults and 0x40
        if (tagDefaulted != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (composerImpl.changed(tag)) 1048576 else 524288)
        }
        val resolvedTag: String?
        val resolvedModifier: g1.p_2?
        if ((dirty and 0x2db6db) == 599186 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            resolvedTag = tag
            resolvedModifier = modifier
        } else {
            // startDefaults brackets the default evaluation. On a restart (bit 0 set), if the
            // composer reports the defaults as still valid, the values passed back by the restart
            // scope are used as they are.
            composerImpl.startDefaults()
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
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
                // Defaulted values are the theme colour from the composition local, no alignment,
                // Int.MAX_VALUE lines, overflow code 2 and an empty tag.
                if ((defaults and 4) != 0) {
                    resolvedColor = (composerImpl.consume(e1_2.a) as c1_2).c().value.toLong()
                    dirty = dirty and 0x380.inv()
                }
                if (alignDefaulted != 0) {
                    resolvedAlign = null
                }
                if (maxLinesDefaulted != 0) {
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
            composerImpl.endDefaults()
            composerImpl.startReplaceableGroup(268891)
            // 1048576 is the tag group's value when composer.changed(tag) returned true. The
            // semantics lambda is rebuilt only in that case or when nothing is remembered yet;
            // otherwise the remembered lambda keeps the modifier equal between compositions.
            val tagChanged = (dirty and 0x380000) == 1048576
            val cachedSemantics = composerImpl.rememberedValue()
            val semantics =
                (
                    if (tagChanged || cachedSemantics === Composer.Empty) {
                        { p: androidx.compose.ui.semantics.SemanticsPropertyReceiver -> p.testTag = resolvedTag ?: "" }.also { composerImpl.updateRememberedValue(it) }
                    } else {
                        cachedSemantics
                    }
                ) as Function1<*, *>
            composerImpl.endReplaceableGroup()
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
                composerImpl.call { typographyCurrent }.title2,
                composerImpl,
                (dirty and 0xe) or (dirty and 0x380) or ((dirty shl 18) and 0x70000000),
                ((dirty shr 12) and 0x70) or ((dirty shr 3) and 0x1c00),
                54776,
            )
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Restarts pass the resolved values, so a defaulted colour comes back as the theme
            // colour already read. The defaults mask is unchanged, and startDefaults decides
            // whether to keep that value.
            scope.updateScope { c, _ ->
                styledText(
                    text,
                    resolvedModifier,
                    resolvedColor,
                    resolvedAlign,
                    resolvedMaxLines,
                    resolvedOverflow,
                    resolvedTag,
                    c,
                    updateChangedFlags(changed or 1),
                    defaults,
                )
            }
        }
    }

    fun openNavigation(
        context: Context,
        destinationLat: Double,
        destinationLng: Double,
        navigationType: NavigationType,
    ) {
        // For example, latitude 48.2 and longitude 16.37 with WALKING give
        // google.navigation:q=48.2,16.37&mode=w, and other types add no mode. The doubles use
        // Kotlin's toString, so a tiny value prints in E notation such as 1.0E-4.
        var uri =
            "google.navigation:q=$destinationLat,$destinationLng"
        if (navigationType == NavigationType.WALKING) {
            uri += "&mode=w"
        }
        val gmmIntentUri = Uri.parse(uri)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // If no app handles the URI, the ActivityNotFoundException from startActivity reaches the
        // caller.
        context.startActivity(mapIntent)
    }
    // For each 3-bit group, keeps the lowest bit, ORs the two upper bits into the middle bit
    // and ANDs them into the top bit.
    fun interleaveBits(x: Int): Int {
        val low = x and 0x12492492
        val high = x and 0x24924924
        // For example, 5 (a changed mark plus bit 0) becomes 3, so the restart sees the value as
        // unchanged. The values 3 and 7 stay as they are, so unchanged and defaulted marks
        // survive. Bits 0, 30 and 31 pass through untouched.
        return (x and 0xC9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
    }

    /** The password visibility icon: it shows what a tap does, hide while the password is visible. */
    @androidx.compose.runtime.Composable
    fun visibility(visible: Boolean) = o0.g3_2.a(visible, null, androidx.compose.runtime.currentComposer, 0, 2)

    /** The restart flags a composable passes on when it re-runs itself: [interleaveBits] under the name callers use. */
    fun updateChangedFlags(flags: Int): Int = interleaveBits(flags)

    /**
     * headlineText, titleText, subtitleText, bodyText, captionText, labelText and smallText differ
     * only in the typography style each picks: h1, h2, title2, body1, caption, title3 and body3.
     * All of them take the argument order and defaults mask of themedText.
     */
    fun headlineText(text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, maxLines: Int, overflow: Int, tag: String?, composer: Composer, changed: Int, defaults: Int) =
        themedText(text, modifier, color, textAlign, maxLines, overflow, tag, composer, defaults) { h1 }

    fun titleText(text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, maxLines: Int, overflow: Int, tag: String?, composer: Composer, changed: Int, defaults: Int) =
        themedText(text, modifier, color, textAlign, maxLines, overflow, tag, composer, defaults) { h2 }

    fun subtitleText(text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, maxLines: Int, overflow: Int, tag: String?, composer: Composer, changed: Int, defaults: Int) =
        themedText(text, modifier, color, textAlign, maxLines, overflow, tag, composer, defaults) { title2 }

    fun bodyText(text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, maxLines: Int, overflow: Int, tag: String?, composer: Composer, changed: Int, defaults: Int) =
        themedText(text, modifier, color, textAlign, maxLines, overflow, tag, composer, defaults) { body1 }

    fun captionText(text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, maxLines: Int, overflow: Int, tag: String?, composer: Composer, changed: Int, defaults: Int) =
        themedText(text, modifier, color, textAlign, maxLines, overflow, tag, composer, defaults) { caption }

    fun labelText(text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, maxLines: Int, overflow: Int, tag: String?, composer: Composer, changed: Int, defaults: Int) =
        themedText(text, modifier, color, textAlign, maxLines, overflow, tag, composer, defaults) { title3 }

    /**
     * smallText uses body3, while the readable SmallText further down uses caption, so the two do
     * not match in style.
     */
    fun smallText(text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, maxLines: Int, overflow: Int, tag: String?, composer: Composer, changed: Int, defaults: Int) =
        themedText(text, modifier, color, textAlign, maxLines, overflow, tag, composer, defaults) { body3 }

    /** Body text without a test tag; the default mask has no tag bit, so bits from 6 on move down by one. */
    fun plainText(text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, maxLines: Int, overflow: Int, composer: Composer, changed: Int, defaults: Int) =
        themedText(text, modifier, color, textAlign, maxLines, overflow, null, composer, defaults or 64) { body2 }

    /**
     * Body text in the argument order of the first commit's StyledText: overflow before max lines,
     * then minimum lines (6), decoration and line height (left at their defaults) and the tag (9).
     */
    fun descriptionText(
        text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, overflow: Int, maxLines: Int, minLines: Int,
        textDecoration: Any?, lineHeight: Long, tag: String?, composer: Composer, changed: Int, defaults: Int,
    ) = themedText(
        text, modifier, color, textAlign, maxLines, overflow, tag, composer,
        (defaults and 15) or ((defaults shr 1) and 16) or ((defaults shl 1) and 32) or ((defaults shr 3) and 64),
        if (defaults and 64 != 0) 1 else minLines,
    ) { body2 }

    /**
     * Body text that also sets its minimum lines, in the argument order of the first commit's
     * ShowText: colour 2, alignment 3, overflow 4, max lines 5, minimum lines 6, tag 7.
     */
    fun styledText(
        text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, overflow: Int, maxLines: Int, minLines: Int,
        tag: String?, composer: Composer, changed: Int, defaults: Int,
    ) = themedText(
        text, modifier, color, textAlign, maxLines, overflow, tag, composer,
        (defaults and 15) or ((defaults shr 1) and 16) or ((defaults shl 1) and 32) or ((defaults shr 1) and 64),
        if (defaults and 64 != 0) 1 else minLines,
    ) { body1 }

    /**
     * Text of the design system in one of the theme's styles, tagged for UI tests. Bit i of defaults
     * leaves argument i (colour 2, alignment 3, max lines 4, overflow 5, tag 6) at its default.
     */
    private fun themedText(
        text: String, modifier: g1.p_2?, color: Long, textAlign: u2.i_2?, maxLines: Int, overflow: Int, tag: String?,
        composer: Composer, defaults: Int, minLines: Int = 1, style: app.theme.MyTypography.() -> androidx.compose.ui.text.TextStyle,
    ) = composer.call {
        // Each defaulted argument is resolved here: colour bit 2 takes MaterialTheme's onSurface,
        // alignment bit 3 gives none, max lines bit 4 gives Int.MAX_VALUE, overflow bit 5 gives
        // ellipsis and tag bit 6 gives an empty tag. Overflow code 2 maps to Ellipsis, 3 to
        // Visible and anything else to Clip. A given colour is read as the packed ULong value of a
        // Compose Color.
        androidx.compose.material.Text(
            text,
            h2.l_2.a(modifier, false, { p: androidx.compose.ui.semantics.SemanticsPropertyReceiver -> p.testTag = if (defaults and 64 != 0) "" else tag ?: "" }),
            if (defaults and 4 != 0) androidx.compose.material.MaterialTheme.colors.onSurface else androidx.compose.ui.graphics.Color(color.toULong()),
            textAlign = if (defaults and 8 != 0) null else textAlign,
            overflow = if (defaults and 32 != 0 || overflow == 2) androidx.compose.ui.text.style.TextOverflow.Ellipsis else if (overflow == 3) androidx.compose.ui.text.style.TextOverflow.Visible else androidx.compose.ui.text.style.TextOverflow.Clip,
            maxLines = if (defaults and 16 != 0) Int.MAX_VALUE else maxLines,
            minLines = minLines,
            style = typographyCurrent.style(),
        )
    }

    /**
     * Fills each %s in str with the next argument. For example, ("x %s", 1, 2) yields "x 1 [2]",
     * and surplus markers stay as text, so ("a %s b %s", 1) yields "a 1 b %s". A null argument
     * prints as null, but str itself must be non-null because the !! throws.
     */
    @JvmStatic
    fun lenientFormat(str: String?, vararg objArr: Any?): String {
        // The arguments are replaced in place by their string forms, as the caller's array is shared.
        @Suppress("UNCHECKED_CAST")
        val args = objArr as Array<Any?>
        for (i in args.indices) {
            val str2 = args[i]
            val replace: String = if (str2 == null) {
                "null"
            } else {
                try {
                    str2.toString()
                } catch (e: Exception) {
                    // A toString that throws an Exception is replaced by <ClassName@hex identity
                    // hash threw ExceptionName> and logged as a warning. This way one bad argument
                    // does not abort the whole message.
                    val name = str2.javaClass.name
                    val h = Integer.toHexString(System.identityHashCode(str2))
                    val sb = StringBuilder(name.length + 1 + h.length)
                    sb.append(name)
                    sb.append("@")
                    sb.append(h)
                    val objectToString = sb.toString()
                    Logger.getLogger("com.google.common.base.Strings").logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for " + objectToString, e
                    )
                    val exceptionName = e.javaClass.name
                    val sb2 = StringBuilder(exceptionName.length + objectToString.length + 8 + 1)
                    sb2.append("<")
                    sb2.append(objectToString)
                    sb2.append(" threw ")
                    sb2.append(exceptionName)
                    sb2.append(">")
                    sb2.toString()
                }
            }
            args[i] = replace
        }
        // The capacity guesses 16 characters per argument on top of the template; the builder
        // grows if that is too short.
        val sb2 = StringBuilder(str!!.length + (args.size * 16))
        var indexOf: Int
        var i3 = 0
        var i2 = 0
        while (i3 < args.size) {
            indexOf = str.indexOf("%s", i2)
            if (indexOf == -1) {
                break
            }
            sb2.append(str, i2, indexOf)
            sb2.append(args[i3])
            i2 = indexOf + 2
            i3++
        }
        sb2.append(str, i2, str.length)
        // Arguments left over once the template runs out of %s markers are appended in square
        // brackets, separated by commas.
        if (i3 < args.size) {
            sb2.append(" [")
            sb2.append(args[i3])
            i3++
            for (i4 in i3 until args.size) {
                sb2.append(", ")
                sb2.append(args[i4])
            }
            sb2.append(']')
        }
        return sb2.toString()
    }

    /** Returns 2 for a shown view, 4 for an invisible or fully transparent one and 3 for a gone one. */
    @JvmStatic
    fun visibilityCode(view: View): Int {
        // A VISIBLE view with alpha 0 counts as invisible (4), because nothing of it shows. A
        // visibility value outside the three constants throws IllegalArgumentException.
        if (view.alpha == 0.0f && view.visibility == View.VISIBLE) {
            return 4
        }
        return when (view.visibility) {
            View.VISIBLE -> 2
            View.INVISIBLE -> 4
            View.GONE -> 3
            else -> throw IllegalArgumentException(
                "Unknown visibility ${view.visibility}"
            )
        }
    }

    /**
     * Names the four location priority codes that checkPriority accepts; any other code throws
     * IllegalArgumentException with no message.
     */
    @JvmStatic
    fun priorityName(p: Int): String = when (p) {
        100 -> "HIGH_ACCURACY"
        102 -> "BALANCED_POWER_ACCURACY"
        104 -> "LOW_POWER"
        105 -> "PASSIVE"
        else -> throw IllegalArgumentException()
    }

    /** Writes the length of the data that began at [start] into the size slot just before it. */
    @JvmStatic
    fun finishVariableData(parcel: Parcel, start: Int) {
        // start is the position right after the size slot, as returned by beginObjectHeader. For
        // example, start 40 with a current position of 64 writes 24 at position 36, then moves
        // back to 64 so later fields follow on.
        val dataPosition = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(dataPosition - start)
        parcel.setDataPosition(dataPosition)
    }

    /**
     * Orders null before any value. The same reference, including two nulls, gives 0 before
     * compareTo is consulted.
     */
    @JvmStatic
    fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
        return when {
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }
    }

    @JvmStatic
    fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // TimeUnit.convert truncates toward zero and saturates instead of overflowing. For
        // example, 1500 milliseconds to seconds gives 1, and Long.MAX_VALUE days to nanoseconds
        // gives Long.MAX_VALUE.
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    /** Packs the field id into the low and the size into the high 16 bits of one header int. */
    @JvmStatic
    fun writeHeader(parcel: Parcel, id: Int, size: Int) {
        // The id must fit in 16 bits or it runs into the size; for example, id 3 with size 8
        // writes 0x00080003. A size of 0x10000 or more loses its top bits. beginObjectHeader
        // instead sets the upper half to all ones and writes the size as its own int.
        parcel.writeInt(id or (size shl 16))
    }

    @JvmStatic
    fun convertDurationUnitOverflow(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // Performs the same conversion as convertDurationUnit, saturating at Long.MIN_VALUE and
        // Long.MAX_VALUE in the same way.
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    @JvmStatic
    fun scaleTypeFor(index: Int): ImageView.ScaleType = when (index) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // A toIndex equal to size passes, since the end index is exclusive; only a larger one
        // throws. Negative values are not checked here.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float {
        // Scales by the display density: 16 dp on a screen with density 2.0 gives 32.0 pixels, and
        // the result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
    }

    @JvmStatic
    fun safeEquals(a: Int, b: Int): Boolean {
        return a == b
    }

    /**
     * Opens the dialer with the given phone number.
     */
    fun dialPhone(context: Context, phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is needed. Without a dialer app, the caught exception
        // means nothing happens.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            // Silently ignore if no app can handle the action
        }
    }

    /**
     * Opens [url] in a Custom Tab, of [session] where the caller holds one.
     */
    fun openCustomTab(context: Context, url: String, session: CustomTabsSession?) {
        // A null session gives a tab that is not bound to any session. setShowTitle makes the page
        // title appear in the tab's toolbar.
        CustomTabsIntent.Builder(session).setShowTitle(true).build().launchUrl(context, Uri.parse(url))
    }

    fun getDefaultUserPreferences(context: Context): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE. The file name is the two string constants joined
        // together.
        return context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)
    }

    fun BadgeDrawable.setIndicatorLevel(level: Int) {
        // The three characters include the plus sign, so counts above 99 show as 99+. A level of 0
        // or below hides the badge instead of showing a number.
        maxCharacterCount = 3
        number = level
        setVisible(level > 0)
    }

    /** Check if the button textColor is available and set it to the button **/
    fun setButtonTextColor(
        button: Button,
        pcTextColor: String?
    ) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names, and throws
        // IllegalArgumentException for anything else. Null or empty text leaves the current
        // colour.
        if (!pcTextColor.isNullOrEmpty()) {
            button.setTextColor(Color.parseColor(pcTextColor))
        }
    }

    // Writes the field header with a zero size that writeParcelSize fills in later.
    fun beginObjectHeader(parcel: Parcel, fieldId: Int): Int {
        // -0x10000 sets the upper 16 bits, so the header reads as the field id with size 0xFFFF,
        // which means the real size is in the next int. For example, field 2 writes 0xFFFF0002 and
        // then 0. The returned position is the start that finishVariableData expects, and the zero
        // sits at start minus 4.
        parcel.writeInt(fieldId or -0x10000)
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /**
     * Tints the drawable of [icon] with [tintList]; a stateful list is resolved against the
     * combined states of [textInput] and [icon].
     */
    fun tintEndIcon(
        textInput: TextInputLayout,
        icon: CheckableImageButton,
        tintList: ColorStateList?,
        tintMode: PorterDuff.Mode?
    ) {
        // mutate keeps the tint on this icon's own drawable. A stateful list is resolved to one
        // colour for the merged states of layout and icon. A stateless list is applied as given,
        // and a null list clears the tint.
        var iconDrawable = icon.drawable
        if (iconDrawable != null) {
            iconDrawable = iconDrawable.mutate()
            if (tintList != null && tintList.isStateful) {
                val tintParentStates = textInput.drawableState
                val iconStates: IntArray = icon.drawableState
                val length = tintParentStates.size
                val tintStates = Arrays.copyOf(tintParentStates, tintParentStates.size + iconStates.size)
                System.arraycopy(iconStates, 0, tintStates, length, iconStates.size)
                DrawableCompat.setTintList(
                    iconDrawable,
                    ColorStateList.valueOf(tintList.getColorForState(tintStates, tintList.defaultColor))
                )
            } else {
                DrawableCompat.setTintList(iconDrawable, tintList)
            }
            if (tintMode != null) {
                DrawableCompat.setTintMode(iconDrawable, tintMode)
            }
        }
        // setImageDrawable runs only when mutate returned a different instance, which avoids
        // reassigning the same drawable.
        if (icon.drawable !== iconDrawable) {
            icon.setImageDrawable(iconDrawable)
        }
    }

    fun writeBundle(parcel: Parcel, fieldId: Int, bundle: Bundle?) {
        // A null value writes nothing, not even the header, so a reader finds the field absent
        // rather than empty. The other single-value writers below follow the same rule.
        if (bundle == null) {
            return
        }
        val startPos = beginObjectHeader(parcel, fieldId)
        parcel.writeBundle(bundle)
        finishVariableData(parcel, startPos)
    }

    fun writeBinder(parcel: Parcel, fieldId: Int, binder: IBinder?) {
        if (binder == null) {
            return
        }
        val startPos = beginObjectHeader(parcel, fieldId)
        // writeStrongBinder writes a reference to the binder object rather than its data. The
        // header and size wrap it like any other field.
        parcel.writeStrongBinder(binder)
        finishVariableData(parcel, startPos)
    }

    fun writeParcelable(
        parcel: Parcel,
        fieldId: Int,
        p: Parcelable?,
        parcelableFlags: Int
    ) {
        if (p == null) {
            return
        }
        val startPos = beginObjectHeader(parcel, fieldId)
        // The Parcelable writes itself between the header and the size patch, and parcelableFlags
        // are passed through unchanged.
        p.writeToParcel(parcel, parcelableFlags)
        finishVariableData(parcel, startPos)
    }

    fun writeString(parcel: Parcel, fieldId: Int, s: String?) {
        if (s == null) {
            return
        }
        val startPos = beginObjectHeader(parcel, fieldId)
        parcel.writeString(s)
        finishVariableData(parcel, startPos)
    }

    /**
     * The layout is the header, then the element count, then for each element either 0 for null or
     * the element's byte length followed by its data. For example, [a, null] where a takes 12
     * bytes writes 2, then 12, then a's 12 bytes, then 0.
     */
    fun writeParcelableArray(
        parcel: Parcel,
        fieldId: Int,
        values: Array<Parcelable?>?,
        parcelableFlags: Int
    ) {
        if (values == null) {
            return
        }
        val startPos = beginObjectHeader(parcel, fieldId)
        val N = values.size
        parcel.writeInt(N)
        for (i in 0 until N) {
            val parcelable: Parcelable? = values[i]
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                // Writes a placeholder size, then patches it once the parcelable is written.
                val sizePos = parcel.dataPosition()
                parcel.writeInt(1)
                val itemStart = parcel.dataPosition()
                parcelable.writeToParcel(parcel, parcelableFlags)
                val endPos = parcel.dataPosition()
                parcel.setDataPosition(sizePos)
                parcel.writeInt(endPos - itemStart)
                parcel.setDataPosition(endPos)
            }
        }
        finishVariableData(parcel, startPos)
    }

    /**
     * Works like writeParcelableArray but always with flags 0. Each element is cast to Parcelable,
     * so a non-Parcelable element throws ClassCastException.
     */
    fun writeParcelableList(
        parcel: Parcel, fieldId: Int, values: List<*>?
    ) {
        if (values == null) {
            return
        }
        val startPos = beginObjectHeader(parcel, fieldId)
        val n = values.size
        parcel.writeInt(n)
        for (i in 0 until n) {
            val parcelable = values[i] as Parcelable?
            if (parcelable == null) {
                parcel.writeInt(0)
            } else {
                // Writes a placeholder size, then patches it once the parcelable is written.
                val sizePos = parcel.dataPosition()
                parcel.writeInt(1)
                val itemStart = parcel.dataPosition()
                parcelable.writeToParcel(parcel, 0)
                val endPos = parcel.dataPosition()
                parcel.setDataPosition(sizePos)
                parcel.writeInt(endPos - itemStart)
                parcel.setDataPosition(endPos)
            }
        }
        finishVariableData(parcel, startPos)
    }

    @Composable
    fun ComposeText(
        text: String,
        modifier: Modifier = Modifier,
        color: androidx.compose.ui.graphics.Color = (e1_2.a.current as c1_2).c(),
        textAlign: TextAlign? = null,
        overflow: TextOverflow = TextOverflow.Ellipsis,
        maxLines: Int = Int.MAX_VALUE,
        contentDescription: String = ""
    ) {
        // remember keyed on contentDescription keeps the same semantics lambda across
        // recompositions until the description changes. An empty description still sets an empty
        // contentDescription.
        val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(contentDescription) {
            { this.contentDescription = contentDescription }
        }
        Text(
            text = text,
            modifier = modifier.semantics(mergeDescendants = false, properties = semanticsProperties),
            color = color,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines,
            style = MyTheme.typography.textStyle
        )
    }

    /**
     * The class loader is set on both bundles before reading, since unparcelling needs it to find
     * the Parcelable classes. A missing map_state bundle gives null, and checkNotNull throws if no
     * loader is found.
     */
    fun getParcelableFromMap(key: String, bundle : Bundle) : Parcelable? {
        val cl = ButtonComposables::class.java.classLoader
        Preconditions.checkNotNull(cl)
        bundle.classLoader = cl
        val nested =
            bundle.getBundle("map_state") ?: return null
        nested.classLoader = cl
        return nested.getParcelable<Parcelable>(key)
    }

    @JvmStatic
    fun checkPriority(p: Int) {
        // Only the codes 100, 102, 104 and 105 pass; any other code fails the check with an
        // IllegalArgumentException.
        Preconditions.checkArgument(
            p == 100 || p == 102 || p == 104 || p == 105,
            "priority %d must be a Priority.PRIORITY_* constant", p
        )
    }

    /**
     * Copies the three parcelable entries from source's map_state into target's, each only when
     * present. It also copies position and the low-bit ambient flag at the top level. A null
     * source or target does nothing.
     */
    @JvmStatic
    fun copyMapState(source: Bundle?, target: Bundle?) {
        if (source != null && target != null) {
            val mapOptions = getParcelableFromMap("MapOptions", source)
            if (mapOptions != null) {
                putMapStateParcelable(target, "MapOptions", mapOptions)
            }
            val panoramaOptions = getParcelableFromMap("StreetViewPanoramaOptions", source)
            if (panoramaOptions != null) {
                putMapStateParcelable(target, "StreetViewPanoramaOptions", panoramaOptions)
            }
            val camera = getParcelableFromMap("camera", source)
            if (camera != null) {
                putMapStateParcelable(target, "camera", camera)
            }
            if (source.containsKey("position")) {
                target.putString("position", source.getString("position"))
            }
            if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                target.putBoolean(
                    "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    source.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
                )
            }
        }
    }

    /**
     * Creates map_state on first use. putBundle is needed because a new nested bundle is not
     * inside the outer one until it is put there. A null parcelable is stored as a null entry
     * under its key.
     */
    @JvmStatic
    fun putMapStateParcelable(bundle: Bundle, key: String, parcelable: Parcelable?) {
        val classLoader = ButtonComposables::class.java.classLoader
        Preconditions.checkNotNull(classLoader)
        bundle.setClassLoader(classLoader)
        var mapState = bundle.getBundle("map_state")
        if (mapState == null) {
            mapState = Bundle()
        }
        mapState.setClassLoader(classLoader)
        mapState.putParcelable(key, parcelable)
        bundle.putBundle("map_state", mapState)
    }

    /**
     * Returns a one-colour list for a ColorDrawable and the drawable's own list for a
     * ColorStateListDrawable, which exists only from API 29 (Q). Any other drawable, or that class
     * on older devices, gives null.
     */
    fun Drawable.toColorStateList(): ColorStateList? = when {
        this is ColorDrawable -> {
            ColorStateList.valueOf(color)
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is ColorStateListDrawable -> {
            colorStateList
        }
        else -> null
    }

    const val NO_FLAGS: Int = 0x0

    /**
     * Registers a MenuProviderImpl built from the receiver, the badge source and the main screen
     * name.
     */
    fun o_2.attachMenuProvider(badgeProvider: BadgeProvider, mainScreenName: String?) {
        addMenuProvider(
            MenuProviderImpl(
                this,
                badgeProvider,
                mainScreenName
            ), this
        )
    }

    @JvmStatic
    @OptIn(ExperimentalBadgeUtils::class)
    fun o_2.resetTopNavItems(toolbar: Toolbar) {
        // Removes the badges stored in the toolbar's tags for both top menu items. setUpTopNavMenu
        // calls this before the coroutine computes new badges.
        BadgeUtils.detachBadgeDrawable(toolbar.getTag(R.id.top_nav_item_0) as BadgeDrawable?, toolbar, R.id.top_nav_item_0)
        BadgeUtils.detachBadgeDrawable(toolbar.getTag(R.id.top_nav_item_1) as BadgeDrawable?, toolbar, R.id.top_nav_item_1)
    }

    // The article texts in their readable calling form, one theme style each; the test tag is the
    // postfix the caller gives.
    @Composable
    fun SmallText(text: String, modifier: Modifier = Modifier, textColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified, testTagPostfix: String = "") =
        Text(text, modifier.semantics { testTag = testTagPostfix }, textColor, style = MyTheme.typography.caption)

    @Composable
    fun CaptionText(text: String, modifier: Modifier = Modifier, textColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified, testTagPostfix: String = "") =
        Text(text, modifier.semantics { testTag = testTagPostfix }, textColor, style = MyTheme.typography.caption)

    @Composable
    fun BodyText(text: String, modifier: Modifier = Modifier, textColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified, testTagPostfix: String = "") =
        Text(text, modifier.semantics { testTag = testTagPostfix }, textColor, style = MyTheme.typography.body1)

    @Composable
    fun LabelText(text: String, modifier: Modifier = Modifier, textColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified, testTagPostfix: String = "") =
        Text(text, modifier.semantics { testTag = testTagPostfix }, textColor, style = MyTheme.typography.body2)

    @Composable
    fun PriceText(text: String, modifier: Modifier = Modifier, textColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified, testTagPostfix: String = "") =
        Text(text, modifier.semantics { testTag = testTagPostfix }, textColor, style = MyTheme.typography.title2)

    @Composable
    fun BadgeImage(image: app.article4.Image, modifier: Modifier = Modifier) = images.ComposeUtils.image(image, modifier.height(24.dp))

    /**
     * Shows the result count above the article list. The count is formatted from
     * searchResult?.total, so a missing result prints the word null. The list state wraps
     * pagingState with an empty list, and enabled false draws the list compact.
     */
    @Composable
    fun SearchResultsHeader(
        modifier: Modifier = Modifier,
        searchResult: SearchResult?,
        pagingState : ListUiState,
        updateShoppingListQuantity: (Article, QuantityChange) -> Unit,
        updateCartQuantity: (Article, QuantityChange) -> Unit,
        openSubcategoryDTO: (String) -> Unit,
        showSnackBar: (String) -> Unit,
        loadNextArticlePage: () -> Unit,
        onFavoriteClicked: (Article, Boolean) -> Unit,
        enabled: Boolean
    ) {
        Column(
            modifier = modifier
                .background(color = g3_2.c(androidx.compose.runtime.currentComposer).a())
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
            ) {
                Text(
                    text = stringResource(id = R.string.ArticleSearch_ResultCount, "${searchResult?.total}"),
                    color = MyTheme.colors.text,
                    modifier = Modifier
                        .padding(AppDimens.contentPadding),
                    style = MyTheme.typography.resultCountStyle
                )
            }
            val articleListState = ArticleListState(
                pagingState,
                emptyList<Any>(),
            )
            // A null searchResult leaves articleLayout null. The list config is built from
            // scratch on each recomposition.
            val articleListConfig = ArticleListConfig(
                options = DisplayOptions(
                    articleLayout = searchResult?.layout,
                ),
                updateShoppingListQuantity = updateShoppingListQuantity,
                updateCartQuantity = updateCartQuantity,
                openSubcategoryDTO = openSubcategoryDTO,
                showSnackBar = showSnackBar,
                loadNextPage = loadNextArticlePage,
                onFavoriteClicked = onFavoriteClicked
            )

            Modifier.semantics(false) { SemanticsTagSetter.SEARCH_RESULT_PRODUCTS.setTag(this) }.let {
                // The product list carries the SEARCH_RESULT_PRODUCTS tag so it can be found by
                // that tag.
                ArticleListBody(
                    modifier = it,
                    state = articleListState,
                    config = articleListConfig,
                    compact = !enabled
                )
            }
        }
    }

    @Composable
    @JvmStatic
    fun ShoppingListButton(
        quantity: Int,
        checked: Boolean,
        modifier: Modifier = Modifier,
        onIncrement: () -> Unit = {},
        onDecrement: () -> Unit = {},
        onAddToList: () -> Unit = {},
        onQuantityClick: () -> Unit = {},
        onRemove: () -> Unit = {}
    ) {
        // A positive quantity shows the stepper, while zero or a negative quantity shows the add
        // button. A decrement from 1 to 0 therefore swaps the add button back in.
        if (quantity > 0) {
            QuantityStepper(
                quantity,
                checked,
                onRemove = onRemove,
                onQuantityClick = onQuantityClick,
                modifier = modifier,
                onIncrement = onIncrement,
                onDecrement = onDecrement
            )
        } else {
            AddToListButton(modifier, onAddToList)
        }
    }

    @Composable
    @JvmStatic
    fun AddToListButton(modifier: Modifier, onClick: () -> Unit) {
        // clickable comes first in the chain, so the whole row, including its border, reacts to
        // taps. The border is drawn over the background.
        androidx.compose.foundation.layout.Row(
            modifier = modifier
                .clickable(onClick = onClick)
                .height(MyTheme.dimens.buttonHeight)
                .background(MyTheme.colors.material.background, RectangleShape)
                .fillMaxWidth(1.0f)
                .border(1.dp, MyTheme.colors.outline),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            androidx.compose.foundation.Image(
                painter = painterResource(2131231136),
                contentDescription = stringResource(R.string.ShoppingList_AddToListLabel),
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(MyTheme.colors.accent, BlendMode.SrcIn)
            )
        }
    }

    /**
     * The shopping list quantity of an article: collapsed it shows the quantity, a tap expanding it
     * ([onQuantityClick]); [checked] (expanded) shows the minus and plus buttons around the quantity,
     * a tap on which collapses it again ([onRemove]).
     */
    @Composable
    fun QuantityStepper(
        quantity: Int,
        checked: Boolean,
        onRemove: () -> Unit,
        onQuantityClick: () -> Unit,
        modifier: Modifier,
        onIncrement: () -> Unit,
        onDecrement: () -> Unit
    ) {
        androidx.compose.foundation.layout.Row(
            modifier = modifier.height(MyTheme.dimens.buttonHeight).border(1.dp, MyTheme.colors.outline),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (checked) {
                androidx.compose.material.IconButton(onDecrement) {
                    // At quantity 1 the minus button shows the delete icon, since one more
                    // decrement reaches zero; the button still calls onDecrement.
                    androidx.compose.material.Icon(painterResource(if (quantity > 1) R.drawable.ic_remove else R.drawable.ic_delete), null)
                }
                Text(quantity.toString(), Modifier.clickable(onClick = onRemove))
                androidx.compose.material.IconButton(onIncrement) { androidx.compose.material.Icon(painterResource(R.drawable.ic_add), null) }
            } else {
                Text("${quantity}x", Modifier.fillMaxWidth().clickable(onClick = onQuantityClick), textAlign = TextAlign.Center)
            }
        }
    }
}

fun AppCompatActivity.onTopNavItemSelected(item: MenuItem): Boolean {
    // Menu items 0 and 1 open the route at the same index of top_nav_items, and a missing entry
    // gives an empty route. Any other id returns false.
    when (item.itemId) {
        R.id.top_nav_item_0 -> {
            val stringArray = resources.getStringArray(R.array.top_nav_items)
            openTopNavItem(stringArray.getOrElse(0) { "" })
        }
        R.id.top_nav_item_1 -> {
            val stringArray = resources.getStringArray(R.array.top_nav_items)
            openTopNavItem(stringArray.getOrElse(1) { "" })
        }
        else -> return false
    }
    return true
}

fun AppCompatActivity.setUpTopNavMenu(
    menu: Menu,
    badgeProvider: BadgeProvider,
    currentItem: String? = null,
    showBadges: Boolean = true
): Job? {
    // Returns null when HIDE_MENU is set or badges are off. Otherwise it returns the
    // badge-updating job, which the caller can cancel and which also ends when lifecycleScope is
    // cancelled.
    var job: Job? = null
    // HIDE_MENU is set by buildDeepLinkIntent for content links that come from the orders
    // redirect.
    if (!intent.getBooleanExtra("HIDE_MENU", false)) {
        menuInflater.inflate(R.menu.top_nav_menu, menu)
        val stringArray = resources.getStringArray(R.array.top_nav_items)
        if (currentItem != null) {
            // The entry for the screen already shown is not offered in the menu
            menu.removeItem(
                when (stringArray.indexOf(currentItem)) {
                    0 -> R.id.top_nav_item_0
                    1 -> R.id.top_nav_item_1
                    else -> -1
                }
            )
        }
        if (showBadges) {
            // A screen that titles the window's own action bar has no toolbar of its own.
            val toolbar: Toolbar = findViewById(R.id.toolbar) ?: findViewById(androidx.appcompat.R.id.action_bar)
            with(ButtonComposables) { resetTopNavItems(toolbar) }
            job = lifecycleScope.launch {
                updateNavigationBadgeIcons(stringArray, badgeProvider, this@setUpTopNavMenu, toolbar)
            }
        }
    }
    return job
}

/** Opens the page of a top navigation [route] in its activity; a route without one opens nothing. */
fun AppCompatActivity.openTopNavItem(route: String) {
    // NavigationItemFactory decides the item type from the route. Article categories open in the
    // content page target, and a route matching no branch yields null, so no activity starts.
    val item = NavigationItemFactory.create(route)
    val intent = when (item) {
        is ArticlePageItem -> buildTargetIntent(this, ArticlePageTarget.INSTANCE, articlePageExtras(item))
        is ContentPageItem -> buildTargetIntent(this, ContentPageTarget.INSTANCE, contentPageExtras(item))
        is ArticleCategoriesItem -> buildTargetIntent(this, ContentPageTarget.INSTANCE, articleCategoriesExtras())
        is ArticleSearchItem -> buildTargetIntent(this, ArticleSearchTarget.INSTANCE, IntentExtraSetter.noOpFirst)
        is TabPageItem -> Intent(Intent.ACTION_VIEW)
            .setClassName(packageName, "digital.riag.appsolution.tabpage.presentation.TabPageActivity")
            .apply(tabPageExtras(item))
        is ShoppingListItem -> Intent(Intent.ACTION_VIEW)
            .setClassName(packageName, "digital.riag.appsolution.shoppinglist.presentation.ShoppingListActivity")
        is StoreFinderItem -> Intent(Intent.ACTION_VIEW)
            .setClassName(packageName, "digital.riag.appsolution.storefinder.ui.StoreFinderActivity")
        else -> null
    }
    intent?.let { startActivity(it) }
}

fun Context.buildDeepLinkIntent(
    uri: Uri?,
    fromOrdersRedirect: Boolean
): Intent? {
    // Returns null for a null uri, a scheme other than deeplink_scheme, an unknown host, or a host
    // whose required path or query is missing. Hosts are compared exactly, including case.
    if (uri == null) {
        return null
    }

    val scheme = uri?.scheme
    val matchingScheme = getString(R.string.deeplink_scheme)
    if (!StringUtils.sameScheme(scheme, matchingScheme)) {
        return null
    }

    val host = uri.host ?: ""
    // A deep link with a blank host opens the main target
    if (StringUtils.isBlank(host)) {
        return buildTargetIntent(this, MainTarget.INSTANCE, IntentExtraSetter.noOpSecond)
    }

    val intent = when (host) {
        "main" -> {
            // The main host takes its tab index from the last path segment: host main with path /2
            // opens the main target with tab 2. Without a path segment there is no intent.
            uri.lastPathSegment?.let {
                buildTargetIntent(this, MainTarget.INSTANCE, StringExtraSetter.tabIndexExtra(it))
            }
        }
        "myProducts" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.articlepage.presentation.myproducts.MyProductsActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "orderHistory" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.orderhistory.presentation.OrderHistoryActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "shoppingList" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.shoppinglist.presentation.ShoppingListActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "cart" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.shoppingcart.ui.ShoppingCartActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "deliveryaddress" -> {
            // Address links act only on the add path; any other last segment gives null.
            if (uri.lastPathSegment == "add") {
                buildTargetIntent(this, LocationRequestConfig.INSTANCE, IntentExtraSetter.deliveryAddressExtra)
            } else {
                null
            }
        }

        "billingaddress" -> {
            if (uri.lastPathSegment == "add") {
                buildTargetIntent(this, LocationRequestConfig.INSTANCE, IntentExtraSetter.billingAddressExtra)
            } else {
                null
            }
        }

        "search" -> {
            // A last segment of search opens search with no extras. Any other path, including
            // none, hands the whole uri to IntentExtrasInitializer together with 2.
            if (uri.lastPathSegment == "search") {
                buildTargetIntent(this, ArticleSearchTarget.INSTANCE, IntentExtraSetter.noOpSecond)
            } else {
                buildTargetIntent(this, ArticleSearchTarget.INSTANCE, IntentExtrasInitializer(uri, 2))
            }
        }

        "nativeLogin" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.loginint.presentation.LoginIntActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "digitalWallet" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.digitalwallet.presentation.digitalwallet.DigitalWalletActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "plasticCardOrder" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.orderplasticcard.presentation.OrderPlasticCardActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "giftCard" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.digitalwallet.presentation.giftcard.AddGiftCardActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        "login" -> {
            // login and joeLinking open the same target and differ only in the extra each applies.
            buildTargetIntent(this, PelneRioTarget.INSTANCE, IntentExtraSetter.loginModeExtra)
        }

        "joeLinking" -> {
            buildTargetIntent(this, PelneRioTarget.INSTANCE, IntentExtraSetter.linkingModeExtra)
        }

        "tabpage" -> {
            uri.lastPathSegment?.let {
                Intent(Intent.ACTION_VIEW).setClassName(
                    packageName,
                    "digital.riag.appsolution.tabpage.presentation.TabPageActivity"
                ).apply(tabPageExtras(TabPageItem(it)))
            }
        }

        "content" -> {
            uri.lastPathSegment?.let {
                buildTargetIntent(this, ContentPageTarget.INSTANCE, contentPageExtras(ContentPageItem(it)))
                    .putExtra("HIDE_MENU", fromOrdersRedirect)
            }
        }

        "articleCategories" -> {
            // With a last segment, the link opens that page slug in the article page. Without one,
            // it falls back to the content page with the article categories extra.
            uri.lastPathSegment?.let {
                buildTargetIntent(this, ArticlePageTarget.INSTANCE, StringExtraSetter.pageSlugExtra(it))
            } ?: buildTargetIntent(
                this, ContentPageTarget.INSTANCE, IntentExtraSetter.articleCategoriesExtra
            )
        }

        "articleCategory" -> {
            // The codename query wins over slug, so ?codename=x&slug=y uses x. With neither query
            // the whole function returns null.
            val categoryName = uri.getQueryParameter("codename")
            if (categoryName != null) {
                return buildTargetIntent(this, ArticlePageTarget.INSTANCE, StringExtraSetter.categoryExtra(categoryName))
            }

            val categorySlug = uri.getQueryParameter("slug")
            if (categorySlug == null) {
                return null
            }

            buildTargetIntent(
                this,
                ArticlePageTarget.INSTANCE,
                StringExtraSetter.productQueryExtra(categorySlug)
            )
        }

        "webview" -> {
            // A missing url makes the whole function return null through the elvis return; a
            // missing title becomes an empty title.
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.webview.WebViewActivity"
            )
                .apply(
                    UrlExtraSetter.fullPreviewExtra(
                        uri.getQueryParameter("url") ?: return null,
                        uri.getQueryParameter("title") ?: ""
                    )
                )
        }

        "storefinder" -> {
            Intent(Intent.ACTION_VIEW).setClassName(
                packageName,
                "digital.riag.appsolution.storefinder.ui.StoreFinderActivity"
            )
                .apply(IntentExtraSetter.noOpSecond)
        }

        else -> null
    }
    return intent
}

fun getMessagingPreferences(context: Context): SharedPreferences {
    val applicationContext = context.applicationContext
    // applicationContext can be null for a context that is not yet attached, and the given context
    // then opens the file. Mode 0 is private.
    return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
}

@Composable
internal fun LifecycleEventEffect(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // rememberUpdatedState lets the observer call the latest onEvent without registering again.
    val currentOnEvent = rememberUpdatedState(onEvent)
    // A new owner disposes the old observer and registers on the new owner. addObserver replays
    // the events that bring the observer up to the owner's current state, so a started owner
    // delivers ON_CREATE and ON_START at once.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { source, event -> currentOnEvent.value(source, event) }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}

fun isLayoutRtl(view: View): Boolean {
    return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
}

/**
 * Draws one article row: the image, then badge, name, validity, unit price, short description,
 * badges, price, notice and the shopping-list control. The control's expanded state is remembered
 * per item, starts collapsed and opens as soon as the article is added.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ArticleItem(
    article: Article,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onQuantityChange: (Article, Int) -> Unit = { _, _ -> },
    onShowMessage: (String) -> Unit = {}
) {
    val isExpanded = remember { mutableStateOf(false) }

    Column(modifier = modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(AppDimens.spacingLarge)
        ) {
            Box {
                images.ComposeUtils.image(article.image, Modifier.width(90.dp).height(106.dp))
            }
            Spacer(Modifier.width(AppDimens.spacingLarge))
            Column(modifier = Modifier.fillMaxWidth()) {
                Row {
                    Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        // infoBadge draws as a single ellipsized, highlighted label above the
                        // name, and only when it is present.
                        article.infoBadge?.let {
                            Text(
                                text = it,
                                modifier = Modifier
                                    .padding(bottom = AppDimens.spacingSmall)
                                    .background(MyTheme.colors.highlight)
                                    .padding(horizontal = AppDimens.spacingSmall),
                                color = MyTheme.colors.onHighlight,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MyTheme.typography.labelSmall
                            )
                        }
                        showArticle(article, true)
                    }
                    Spacer(Modifier.width(AppDimens.spacingLarge))
                }
                val price = article.price
                Box(Modifier.padding(top = AppDimens.spacingSmall)) { ValiditySection(price) }
                // The unit price line is tagged unitPrice and appears only when nonBlankOrNull
                // yields a value.
                nonBlankOrNull(article.volumeLabel)?.let {
                    ButtonComposables.SmallText(it, Modifier.padding(top = AppDimens.spacingSmall), testTagPostfix = "unitPrice")
                }
                Spacer(Modifier.height(AppDimens.spacingMedium))
                Row {
                    Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                        article.descriptionShort?.let {
                            Text(
                                text = it,
                                color = g3_2.c(androidx.compose.runtime.currentComposer).e(),
                                overflow = TextOverflow.Ellipsis,
                                style = MyTheme.typography.labelSmall
                            )
                        }
                        article.badges?.topLeft?.firstOrNull()?.let {
                            ButtonComposables.BadgeImage(it)
                        }
                        // The loyalty icon is shown only for prices of kind LOYALTY.
                        if (price.type == PriceKind.LOYALTY) {
                            Image(
                                painter = painterResource(2131231012),
                                contentDescription = stringResource(R.string.loyalty_icon_description),
                                modifier = Modifier.width(32.dp).height(22.dp)
                            )
                        }
                    }
                    // The price column and its spacer appear only when amount has non-blank text.
                    if (!price.amount.isNullOrBlank()) {
                        Spacer(Modifier.width(AppDimens.spacingLarge))
                        Column(horizontalAlignment = Alignment.End) {
                            showArticleItem(article = article, priceColor = MyTheme.colors.priceHint)
                        }
                    }
                }
                article.medicalDescription?.let {
                    ButtonComposables.SmallText(it, testTagPostfix = "notice")
                    Spacer(Modifier.height(AppDimens.spacingLarge))
                }
                // The message is resolved here during composition, because stringResource cannot
                // run inside the click lambda that shows it.
                val message = stringResource(R.string.ShoppingList_InfoText_Success, article.name)
                // These lambdas are remembered so the same instances reach ShoppingListButton on
                // every recomposition.
                val onExpand = remember { { isExpanded.value = true } }
                val onCollapse = remember { { isExpanded.value = false } }
                // Quantity control with the add-to-list action
                ButtonComposables.ShoppingListButton(
                    article.shoppingListQuantity,
                    isExpanded.value,
                    Modifier
                        .padding(top = AppDimens.spacingMedium)
                        .width(MyTheme.dimens.quantityButtonWidth)
                        .align(Alignment.End),
                    { onQuantityChange(article, article.shoppingListQuantity + 1) },
                    { onQuantityChange(article, article.shoppingListQuantity - 1) },
                    {
                        // Adding sets the quantity to 1, shows the success message and expands the
                        // control. Increment and decrement send the new total rather than a step:
                        // at quantity 3 they send 4 and 2, and at quantity 1 decrement sends 0.
                        onQuantityChange(article, 1)
                        onShowMessage(message)
                        isExpanded.value = true
                    },
                    onExpand,
                    onCollapse
                )
            }
        }
        androidx.compose.material.Divider(color = MyTheme.colors.surface)
    }
}

@Composable
internal fun ToggleSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Only the checked thumb colour comes from the theme; the other switch colours keep the
    // SwitchDefaults values.
    val colors = androidx.compose.material.SwitchDefaults.colors(checkedThumbColor = MyTheme.colors.switchChecked)

    androidx.compose.material.Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = colors
    )
}

@Composable
internal fun FilterList(
    filterListState: FilterListState,
    filterListConfig: FilterListConfig
) {
    val allItems = filterListState.facets
    // A collapsed list still passes allItems, so the builder sees the full set while showing no
    // rows in full.
    val items = if (!filterListConfig.collapseFilters) allItems else emptyList()
    // The expanded flags live in a remembered SnapshotStateMap keyed by facet key. A toggle
    // therefore recomposes the list, and the flags last as long as FilterList stays in
    // composition.
    val expandedStates = remember { androidx.compose.runtime.snapshots.SnapshotStateMap<String, Boolean>() }

    androidx.compose.foundation.lazy.LazyColumn(
        modifier = Modifier.fillMaxWidth().semantics { testTag = "list" },
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        filterListItems(allItems, items, filterListConfig, expandedStates)
    }
}

/**
 * The rows of the filter list: each facet's heading and its terms, in full for the facets of
 * [items] or once expanded, else the first few with a switch to show more or less.
 */
private fun androidx.compose.foundation.lazy.LazyListScope.filterListItems(
    allItems: List<Facet>,
    items: List<Facet>,
    filterListConfig: FilterListConfig,
    expandedStates: androidx.compose.runtime.snapshots.SnapshotStateMap<String, Boolean>,
) {
    // For each facet the list shows a heading, its terms, and then a toggle button if the facet is
    // not fully shown and has more than COLLAPSED_TERMS terms. For example, a collapsed facet with
    // 8 terms shows 5 terms and Show more. A tap stores true under its key, reports (true, label),
    // and then shows all 8 terms with Show less.
    allItems.forEach { facet ->
        item { TextLabelContent(facet.label, 0)() }
        // Membership in items uses Facet equality. With collapseFilters off, every facet is in
        // items, so it shows all its terms and no toggle.
        val expanded = facet in items || expandedStates[facet.key] == true
        val terms = if (expanded) facet.terms else facet.terms.take(COLLAPSED_TERMS)
        items(terms.size) { i -> with(FilterItemsContent(terms, filterListConfig, facet, 0)) { ItemContent(i) } }
        if (facet !in items && facet.terms.size > COLLAPSED_TERMS) {
            item {
                androidx.compose.material.TextButton({
                    expandedStates[facet.key] = !expanded
                    filterListConfig.trackShowMoreLessEvent(!expanded, facet.label)
                }) {
                    Text(stringResource(if (expanded) R.string.ArticleInformation_ShowLessButton else R.string.ArticleInformation_ShowMoreButton))
                }
            }
        }
    }
}

// The terms a collapsed facet shows.
private const val COLLAPSED_TERMS = 5
