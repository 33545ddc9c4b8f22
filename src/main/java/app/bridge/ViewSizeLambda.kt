/*
 * Zero-argument callback over a ViewOverlayNode, chosen by kind. Kind 0 returns the owner's anchor
 * position wrapped in an OffsetBox. Every other kind refreshes the owner's view and density from
 * the current local values, recreates the overlay when it is needed, and then updates it.
 */
package app.bridge

import android.view.View
import geometry.OffsetBox
import node.NodeLocals
import platform.PlatformLocals
import platform.UiLocals
import units.ScreenDensity
import kotlin.jvm.internal.Lambda

class ViewSizeLambda(val owner: ViewOverlayNode, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val position = owner.anchorPosition
                return OffsetBox(position)
            }
            else -> {
                val previousView = owner.view
                val currentView = NodeLocals.currentValueOf(owner, PlatformLocals.view) as View?
                owner.view = currentView
                val previousDensity = owner.density
                val currentDensity = NodeLocals.currentValueOf(owner, UiLocals.density) as ScreenDensity?
                owner.density = currentDensity
                // A new view or density needs a fresh overlay.
                if (owner.overlay == null || currentView != previousView || currentDensity != previousDensity) {
                    owner.recreateOverlay()
                }
                // Runs on every call, after any recreation, so a reused overlay is still brought
                // up to date.
                owner.updateOverlay()
                return Unit
            }
        }
    }
}
