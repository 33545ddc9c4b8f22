package state

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import g1.Modifier
import o0.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// Password visibility content: kind 0 draws the show/hide icon, any other kind the visibility control
class PasswordToggleContent(val visibleState : MutableState<Boolean>, val kind: Int) : Function2<Composer, Int, Unit> {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> {
                // A masked value of 2 means no inputs changed; if the composer can skip, it skips
                // the group and returns without drawing.
                if ((i and 0xb) == 2) {
                    val c = composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                // ARGB_8888 keeps the icon's alpha, so the tint applies only to the drawn shape.
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val localContext = c2.y0_2.b
                val c = composer
                // The icon shows the action the tap performs: the hide icon while the password is
                // visible, the show icon while it is hidden.
                val bitmap = BitmapFactory.decodeResource((c.consume(localContext) as Context).resources, /* change icon based on visibility state */(if (visibleState.value) at.penny.app.R.drawable.ic_password_hide else at.penny.app.R.drawable.ic_password_show), options)
                val showHide = m1.e_2(bitmap)
                val icon = (if (visibleState.value) "Hide password" else "Show password")
                val tint = (c.consume(o0.e1_2.a) as o0.c1_2).c()
                c.startReplaceableGroup(-554892675)
                val modifier = Modifier
                // This group wraps the remembered painter; it is closed by the first endReplaceableGroup()
                // below, and the outer group opened above by the second.
                c.startReplaceableGroup(1157296644)
                val changed = c.changed(showHide)
                var painter = c.rememberedValue()
                // Reuse the remembered painter unless the image changed
                if (changed || painter === Composer.Empty) {
                    painter = p1.a_2(showHide)
                    c.updateRememberedValue(painter)
                }
                c.endReplaceableGroup()
                o0.c4_2.a(8, 0, tint, c, modifier, painter as p1.a_2, icon)
                c.endReplaceableGroup()
            }
            else -> {
                if ((i and 0xb) == 2) {
                    val c = composer
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val helper = o0.g3_2.a
                // Only the current visibility value is passed on, with null and default flags for
                // the rest.
                helper.a(visibleState.value, null, composer, 0, 2)
            }
        }
    }   
}
