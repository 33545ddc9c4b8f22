package androidx.compose.foundation.layout

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import at.penny.app.R
import u0.call

/**
 * Composable lambdas the shrinker merged into one class; [kind] picks the body. 23 is the label of
 * the code voucher field, for the field's [state].
 */
class e_2(private val state: Any?, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only kind 23 has a body. Any other kind composes nothing.
        if (kind == 23) composer.call { Text(stringResource(R.string.CodeVoucher_Input_Label)) }
    }
}
