/*
 * Renders one of three composable screens, chosen by the public constructor that built the object:
 * a content section, the icons driven by a text field's TextFieldState and TextFieldConfig, or a
 * voucher-code entry column. Each constructor stores a kind tag and maps its five arguments onto
 * the shared holder, state, callbacks, data and extra fields, which renderScreen casts back to the
 * types that constructor took. invoke forwards to renderScreen, so an instance fits wherever a
 * (Composer, Int) -> Unit content lambda is expected. Every branch first lets the composer skip
 * the body when the changed flags allow it, and the two larger branches open and close composer
 * groups that must stay balanced.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package datastore.flow

import android.view.View
import at.penny.app.R
import buttons.ActionButtons
import app.deeplink.ButtonComposables
import app.executor.ComposerUtils
import events.EventHandler
import focus.FocusManager
import app.ui.compose.Arrangement
import foundation.ColumnMeasurePolicy
import graphics.ColorUtils
import graphics.Shapes
import graphics.SolidColor
import groups.NodeGroups
import handlers.TextChangeHandler
import icons.ImageVectorCache
import materialize.MaterializerCalls
import app.snackbar.StaticMessage
import modifier.Alignment
import modifier.Modifier
import path.PathBuilder
import platform.Locals
import runtime.Applier
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.EffectHelper
import runtime.MutableStateHolder
import runtime.UpdaterScope
import screen.ScreenPayload
import app.bridge.ScrollSpec
import app.base2.StringUtils
import textinput.TextFieldCallbacks
import textinput.VisibilityToggle
import theme.Dimens
import app.theme.MyTheme
import state.ButtonState
import state.ErrorEffect
import state.PasswordToggleContent
import state.TextFieldConfig
import state.TextFieldState
import uinode.ComposeNodeConstants
import vector.CurveNode
import app.typography.ImageVectorBuilder
import vector.PathDefaults
import vector.SmoothCurveNode
import app.typography.StringResourceHelper
import app.content2.CodeVoucherState
import voucher.CodeVoucherStateError
import voucher.CodeVoucherStateSuccess

/**
 * The primary constructor is private, so kind is only ever 0, 1 or 2, set by the three secondary
 * constructors; renderScreen handles 2 in its else branch.
 */
class ScreenContentLambda private constructor(
    val kind: Int,
    val holder: MutableStateHolder,
    val state: Any,
    val callbacks: Any?,
    val data: Any?,
    val extra: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 0: state holds the ScreenPayload, callbacks the ScrollSpec, data the Modifier and extra
     * the three-argument function.
     */
    constructor(
        source: ScreenPayload,
        destination: MutableStateHolder,
        transform: ScrollSpec,
        callback: Modifier,
        interceptor: Function3<*, *, *, *>,
    ) : this(0, destination, source, transform, callback, interceptor)

    /**
     * Kind 1: the parameter names do not match their roles here; state keeps the TextFieldState,
     * callbacks the TextFieldConfig, data the View and extra the String that is later shown
     * through ErrorEffect.
     */
    constructor(
        error: TextFieldState,
        visible: TextFieldConfig,
        out: MutableStateHolder,
        password: View,
        onToggle: String,
    ) : this(1, out, error, visible, password, onToggle)

    /**
     * Kind 2: state keeps the voucher code used as title text, callbacks the CodeVoucherState,
     * data the value-change function, extra the no-argument action, and holder the field's current
     * text.
     */
    constructor(
        voucherCode: String,
        error: CodeVoucherState,
        onErrorChange: Function1<Any?, Unit>,
        onError: MutableStateHolder,
        onValidateError: Function0<Unit>,
    ) : this(2, onError, voucherCode, error, onErrorChange, onValidateError)

    /**
     * Each branch reads the fields back with casts that only match the constructor that set the
     * same kind, so a branch must never be reached with another kind's field layout.
     */
    fun renderScreen(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The body is skipped only when the masked flags equal 2 (bit 1 set, bits 0 and 3
                // clear) and the composer is skipping; for example changed = 6 passes the test,
                // while changed = 3 or 10 does not.
                if ((changed and 0b1011) == 0b0010) {
                    if ((composer as ComposerImpl).isSkipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                // Undoes the kind 0 field mapping and hands everything to ContentSectionRenderer;
                // nothing else is drawn in this branch.
                @Suppress("UNCHECKED_CAST")
                ContentSectionRenderer.render(
                    state as ScreenPayload,
                    holder,
                    callbacks as ScrollSpec,
                    data as Modifier,
                    extra as Function3<Any?, Any?, Any?, Unit>,
                    composer,
                    48,
                    0,
                )
                return
            }
            1 -> {
                // Same skip test as the kind 0 branch.
                if ((changed and 0b1011) == 0b0010) {
                    if ((composer as ComposerImpl).isSkipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val composer = composer as ComposerImpl
                // The error-icon part sits in its own replaceable group, so whether or not the
                // error is shown does not shift the slots of the toggle group that follows.
                composer.startReplaceableGroup(2094226819)
                val errorState = state as TextFieldState
                // Nothing in this group is drawn, and no effect is launched, while the
                // TextFieldState has no error.
                if (errorState.error != null) {
                    // Build the error icon once and cache it
                    var errorIcon = ImageVectorCache.errorIcon
                    // The vector is built on first use and then kept in
                    // ImageVectorCache.errorIcon, so later compositions reuse the same instance.
                    if (errorIcon == null) {
                        val builder = ImageVectorBuilder(
                            name = "Filled.Error", defaultWidth = 24.0f, defaultHeight = 24.0f,
                            viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false,
                        )
                        val emptyPath = PathDefaults.emptyPath
                        val fillBrush = SolidColor(ColorUtils.black)
                        // Three closed subpaths: an outer contour that starts and ends at (12, 2),
                        // a 2 by 2 square spanning x 11 to 13 and y 15 to 17, and a bar 2 wide
                        // spanning y 7 to 13.
                        val path = PathBuilder(8).apply {
                            moveTo(12.0f, 2.0f)
                            // This node is appended straight to the builder's node list, which the
                            // cast requires to be an ArrayList.
                            @Suppress("UNCHECKED_CAST")
                            (nodes as ArrayList<Any?>).add(
                                CurveNode(
                                    x1 = 6.48f, y1 = 2.0f, x2 = 2.0f, y2 = 6.48f, x3 = 2.0f, y3 = 12.0f
                                )
                            )
                            reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                            reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                            @Suppress("UNCHECKED_CAST")
                            (nodes as ArrayList<Any?>).add(
                                SmoothCurveNode(
                                    x1 = 17.52f, y1 = 2.0f, x2 = 12.0f, y2 = 2.0f
                                )
                            )
                            close()
                            moveTo(13.0f, 17.0f)
                            relativeHorizontalTo(-2.0f)
                            relativeVerticalTo(-2.0f)
                            relativeHorizontalTo(2.0f)
                            relativeVerticalTo(2.0f)
                            close()
                            moveTo(13.0f, 13.0f)
                            relativeHorizontalTo(-2.0f)
                            lineTo(11.0f, 7.0f)
                            relativeHorizontalTo(2.0f)
                            relativeVerticalTo(6.0f)
                            close()
                        }
                        ImageVectorBuilder.addPath(builder, path.nodes as ArrayList<*>, fillBrush)
                        errorIcon = builder.build()
                        ImageVectorCache.errorIcon = errorIcon
                    }
                    // This local holder shadows the field only inside the error block; the toggle
                    // code below refers to the field.
                    val holder = errorIcon
                    // The tint comes from the ContentColorLocal composition local, so the icon
                    // follows the surrounding content color.
                    val colorState = (composer.consume(ContentColorLocal.local) as ContentColor).value()
                    IconHelper.render(holder, "error", null, colorState, composer, 48, 4)
                    val view = data as View
                    val errorString = extra as String
                    // Hands the View and the String from the kind 1 constructor to ErrorEffect.
                    EffectHelper.launch(
                        Unit, ErrorEffect(view, errorString, null), composer
                    )
                }
                composer.endReplaceableGroup(false)
                composer.startReplaceableGroup(2094227149)
                val visibleState = callbacks as TextFieldConfig
                // The password visibility toggle is drawn only when the TextFieldConfig asks for
                // it.
                if (visibleState.showVisibleIcon) {
                    composer.startReplaceableGroup(2094227220)
                    // The click handler is rebuilt only when holder has changed since the last
                    // composition or nothing has been remembered yet; otherwise the same
                    // VisibilityToggle instance is reused.
                    val cond = composer.changed(holder)
                    var filtered = composer.rememberedValue()
                    if (cond || filtered == ComposerDefaults.Empty) {
                        filtered = VisibilityToggle(holder, 8)
                        composer.updateRememberedValue(filtered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = filtered as Function0<Unit>
                    composer.endReplaceableGroup(false)
                    // PasswordToggleContent receives holder as a MutableState<Boolean>, so in this
                    // kind holder must really be one or the cast throws.
                    val contentWrapper = ImageVectorCache.composableLambda(
                        composer, -37821418, PasswordToggleContent(holder as androidx.compose.runtime.MutableState<Boolean>, 0),
                    )
                    IconButtonSupport.render(onClick, null, false, null, contentWrapper, composer, 24576, 14)
                }
                composer.endReplaceableGroup(false)
                // When the config is enabled, a trailing icon tinted with the theme's onError
                // color is drawn after the toggle.
                if (visibleState.enabled) {
                    val icon = ComposerUtils.trailingIcon()
                    val colorState = MyTheme.colors(composer).onError
                    IconHelper.render(icon, null, null, colorState, composer, 48, 4)
                }
            }
            else -> {
                // Same skip test as the kind 0 branch.
                if ((changed and 0b1011) == 0b0010) {
                    if ((composer as ComposerImpl).isSkipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                val modifier = androidx.compose.foundation.layout.a_2.r(
                    androidx.compose.foundation.a_2.d(
                        androidx.compose.foundation.layout.a_2.n(Modifier, Dimens.screenPadding),
                        ColorUtils.backgroundColor,
                        Shapes.rectangle,
                    ),
                    Dimens.screenPadding,
                    Dimens.screenPadding,
                    Dimens.screenPadding,
                    0.0f,
                    8,
                )
                val text = state as String
                val errorState = callbacks as CodeVoucherState
                @Suppress("UNCHECKED_CAST")
                val onValueChange = data as Function1<Any?, Unit>
                @Suppress("UNCHECKED_CAST")
                val onActionClick = extra as Function0<Unit>
                // From here the branch opens a column node by hand: a replaceable group, a second
                // group, then the node itself, all of which must be closed at the end of the
                // branch.
                val composer = composer as ComposerImpl
                composer.startReplaceableGroup(-483455358)
                // Children are stacked from the top and centered horizontally.
                val measurePolicy = ColumnMeasurePolicy.create(
                    Arrangement.Top, Alignment.CenterHorizontally, composer,
                )
                composer.startReplaceableGroup(-1323940314)
                val compoundKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap()
                val nodeConstructor = ComposeNodeConstants.constructor
                val layoutModifier = androidx.compose.ui.layout.a_2.j(modifier)
                if (composer.applier !is Applier<*>) ComposerUtils.invalidApplier()
                // On first composition a new node is created from
                // ComposeNodeConstants.constructor; on recomposition the existing node is reused,
                // and the measure policy and composition locals are set on it either way.
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                ComposerUtils.set(composer, measurePolicy, ComposeNodeConstants.setMeasurePolicy)
                ComposerUtils.set(composer, localMap, ComposeNodeConstants.setCompositionContext)
                val setInit = ComposeNodeConstants.setInit
                // The key-hash setter runs when the node is being inserted or when the remembered
                // value differs from the current compound key hash.
                if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                    NodeGroups.setKeyHash(compoundKeyHash, composer, compoundKeyHash, setInit)
                }
                val updater = UpdaterScope(composer)
                MaterializerCalls.apply(0, layoutModifier, updater, composer, 2058660585)
                ButtonComposables.titleText(
                    text,
                    androidx.compose.foundation.layout.a_2.r(
                        Modifier,
                        0.0f,
                        Dimens.verticalSpacing,
                        0.0f,
                        0.0f,
                        13,
                    ),
                    0L, null, 0, 0, null, composer, 0, 124,
                )
                // The text field shows the text held by holder, so in this kind holder must
                // contain a String.
                val text2 = holder.getValue() as String
                val modifier_ = androidx.compose.foundation.layout.a_2.r(
                    androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f), 0.0f, 20.0f, 0.0f, 0.0f, 13,
                )
                // The voucher state picks two flags: an error state disables the field, and a
                // success state turns on the message; any other state leaves the field enabled
                // with no message.
                val error = errorState is CodeVoucherStateError
                val enabled = !error
                val hasMessage = errorState is CodeVoucherStateSuccess
                val textFieldDefaults = TextFieldDefaults
                val error2 = MyTheme.colors(composer).error
                val onSurface = ThemeValues.colors(composer).onSurface
                val primary = MyTheme.colors(composer).primary
                val error3 = MyTheme.colors(composer).error
                val alpha = ColorUtils.withAlpha(ColorUtils.black, 0.06f)
                val secondary = ThemeValues.colors(composer).secondary
                val surface = ThemeValues.colors(composer).surface
                val onSurface2 = ThemeValues.colors(composer).onSurface
                val create = TextFieldDefaults.textFieldColors(
                    surface, error2, primary, alpha, 0L, secondary, 0L, onSurface, error3, onSurface2, composer, 1470231,
                )
                val current = ThemeValues.typography(composer)
                val typographyValue = current.body
                composer.startReplaceableGroup(-159811258)
                // `or` rather than `||` makes both changed checks run on every composition, which
                // keeps the composer's recorded comparisons in the same order; the handler is
                // rebuilt when onValueChange or holder changes.
                var step2 = composer.changedInstance(onValueChange) or composer.changed(holder)
                var sizeArrangement = composer.rememberedValue()
                if (step2 || sizeArrangement == ComposerDefaults.Empty) {
                    sizeArrangement = TextChangeHandler(18, onValueChange, holder)
                    composer.updateRememberedValue(sizeArrangement)
                }
                @Suppress("UNCHECKED_CAST")
                val onValueChangeLambda = sizeArrangement as Function1<Any?, Unit>
                composer.endReplaceableGroup(false)
                // The single remembered handler fills all six callback slots.
                val textFieldCallbacks = TextFieldCallbacks(
                    onValueChangeLambda, onValueChangeLambda, onValueChangeLambda, onValueChangeLambda,
                    onValueChangeLambda, onValueChangeLambda,
                )
                composer.startReplaceableGroup(-159812918)
                // Both checks run before the short-circuiting test below, for the same reason as
                // the value-change handler above.
                step2 = composer.changedInstance(onActionClick)
                val step3 = composer.changed(holder)
                sizeArrangement = composer.rememberedValue()
                if (step2 || step3 || sizeArrangement == ComposerDefaults.Empty) {
                    sizeArrangement = TextChangeHandler(19, onActionClick, holder)
                    composer.updateRememberedValue(sizeArrangement)
                }
                @Suppress("UNCHECKED_CAST")
                val actionLambda = sizeArrangement as Function1<Any?, Unit>
                composer.endReplaceableGroup(false)
                TextFieldComposables.render(
                    text2, actionLambda, modifier_, enabled, false, typographyValue,
                    ImageVectorCache.composableLambda(
                        composer, -519592185, androidx.compose.foundation.layout.e_2(errorState, 23),
                    ),
                    null, null, null, hasMessage, null, null, textFieldCallbacks, true, 0, 0, null, null,
                    create, composer, 1573248, 24576, 498576,
                )
                composer.startReplaceableGroup(-159811177)
                val resultString: String
                // For a success state the message is shown, falling back to the
                // error_short_unknown string when it is null; every other state shows an empty
                // line.
                if (hasMessage) {
                    val message = (errorState as CodeVoucherStateSuccess).message
                    resultString = message
                        ?: StringResourceHelper.getString(R.string.error_short_unknown, composer)
                } else {
                    resultString = ""
                }
                composer.endReplaceableGroup(false)
                val errorColor = ThemeValues.colors(composer).error
                ButtonComposables.bodyText(
                    resultString,
                    androidx.compose.foundation.layout.a_2.r(Modifier, Dimens.screenPadding, 2.0f, 0.0f, 0.0f, 12),
                    errorColor, null, 0, 0, null, composer, 0, 120,
                )
                composer.startReplaceableGroup(239723734)
                val text3 = holder.getValue() as String
                // The redeem button appears only once the entered text is not blank; it is enabled
                // unless the voucher state is an error, and its EventHandler gets the focus
                // manager, onValueChange and holder.
                if (!StringUtils.isBlank(text3)) {
                    val rememberHolder = composer.consume(Locals.focusManager) as FocusManager
                    val eventHandlerResult = EventHandler(rememberHolder, onValueChange, holder, 12)
                    val textResult = StaticMessage(R.string.CodeVoucher_Redeem_ButtonText)
                    val buttonResult = ButtonState(textResult, eventHandlerResult, enabled, error, null, 16)
                    val padModifier = androidx.compose.foundation.layout.a_2.r(
                        Modifier, 0.0f, Dimens.verticalSpacing, 0.0f, Dimens.screenPadding, 5,
                    )
                    ActionButtons.render(8, 4, composer, padModifier, buttonResult, null)
                }
                // Closes the groups and the node opened at the start of the branch; any group
                // added above needs a matching end here.
                NodeGroups.endGroups(composer, false, false, true, false)
                composer.endReplaceableGroup(false)
            }
        }
    }

    /**
     * Makes the instance usable as a composable lambda by forwarding the composer and changed
     * flags unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        renderScreen(composer, changed)
    }
}
