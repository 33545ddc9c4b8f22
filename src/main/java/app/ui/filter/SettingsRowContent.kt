/*
 * Draws either a label-with-count switch row or a titled toggle block with a description, chosen
 * by an index that the public constructors fix. Both constructors store their arguments in the
 * untyped value and extra slots, and invoke casts them back per branch, so each index relies on
 * its constructor's types.
 */
package app.ui.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import at.penny.app.R
import app.theme.AppDimens
import app.theme.MyTheme
import app.deeplink.ToggleSwitch as AppSwitch
import app.text.BodyText
import app.text.TitleText
import app.ui.compose.BoxKt

/**
 * Private so index, value and extra are only ever set together by the typed constructors.
 */
class SettingsRowContent private constructor(
    private val index: Int,
    private val label: String,
    private val enabled: Boolean,
    private val value: Any?,
    private val extra: Any?,
) {
    /**
     * Index 1: value holds the toggle text, extra the Boolean handler.
     */
    constructor(label: String, value: String, enabled: Boolean, onToggle: (Boolean) -> Unit) :
        this(1, label, enabled, value, onToggle)

    /**
     * Index 0: value holds the click callback, extra the optional count.
     */
    constructor(enabled: Boolean, onClick: () -> Unit, label: String, count: Long?) :
        this(0, label, enabled, onClick, count)

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> {
                val onClick = value as () -> Unit
                val composableValue = extra as Long?
                Row(
                    modifier = Modifier
                        .padding(start = AppDimens.spacing, top = 6.dp, end = AppDimens.spacingLarge, bottom = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val annotated = buildAnnotatedString {
                        append(label)
                        // A null count shows just the label; label "Brand" with count 12 gives
                        // "Brand (12)", with the suffix in the primary colour.
                        if (composableValue != null) {
                            withStyle(SpanStyle(color = MyTheme.colors.primary)) {
                                append(" ($composableValue)")
                            }
                        }
                    }
                    // Weight 1f gives the text all the width the spacer and switch leave, which
                    // pins the switch to the end of the row.
                    Text(text = annotated, modifier = Modifier.weight(1f), fontSize = 16.sp)
                    Spacer(modifier = Modifier.width(AppDimens.spacing))
                    // The trailing lambda only calls onClick; the test tag lets UI tests find the
                    // switch.
                    AppSwitch(Modifier.testTag("filterSelect"), enabled) { onClick() }
                }
            }
            else -> {
                val composableValue = value as String
                val filterOn = extra as (Boolean) -> Unit
                Column(modifier = Modifier.padding(AppDimens.spacingLarge)) {
                    TitleText(label)
                    Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
                    BoxKt.toggleRow(composableValue, enabled, filterOn)
                    Spacer(modifier = Modifier.height(AppDimens.spacingLarge))
                    // The description comes from one fixed string resource, so every toggle block
                    // shows the same text.
                    BodyText(stringResource(R.string.developer_settings_toggle_description))
                }
            }
        }
    }
}
