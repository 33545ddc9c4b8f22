/*
 * Routes one checked-change callback to one of four owners chosen by kind: 0 to a Chip, 1 to b_2,
 * 2 to d_2, and any other value to PelneRioConnectFragment. Kinds 1 and 2 record the new state
 * through an update call, then report it as an InfoMessage to a listener field, logging instead
 * when that listener is null. Each branch casts target without checking, so target must match kind
 * or a ClassCastException is thrown.
 */
package app.toggle

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.a_2
import com.lansano.otpublishers.headless.UI.TVUI.fragments.b_2
import com.lansano.otpublishers.headless.UI.TVUI.fragments.d_2
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectFragment
import events.InfoMessage
import util.ResultAssertions

// Shared checked-change listener; kind selects which owner handles the event.
class CheckedChangeDispatcher(
    val target: Any,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // Both arguments are passed on unchanged; when z is null, the safe call drops the
            // event.
            0 -> (target as Chip).z?.onCheckedChanged(buttonView, isChecked)
            1 -> {
                val fragment = target as b_2
                // The trimmed id is used for both the consent update and the message, so the two
                // always agree.
                val vendorId = fragment.A.optString("id").trim()
                fragment.z.updateVendorConsent("google", vendorId, isChecked)
                // The consent update above runs on every event; only the UI message depends on F.
                if (fragment.F) {
                    val message = InfoMessage(15)
                    message.id = vendorId
                    // The switch state is encoded as 1 when checked and 0 when unchecked.
                    message.status = if (isChecked) 1 else 0
                    val listener = fragment.E
                    if (listener != null) {
                        listener.a(message)
                    } else {
                        OTLogger.b(
                            "OneTrust",
                            6,
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.",
                        )
                    }
                }
            }
            2 -> {
                val fragment = target as d_2
                val customGroupId = fragment.L.optString("CustomGroupId")
                fragment.B.updatePurposeLegitInterest(customGroupId, isChecked)
                val message = InfoMessage(11)
                message.id = customGroupId
                message.status = if (isChecked) 1 else 0
                val listener = fragment.N
                if (listener != null) {
                    listener.a(message)
                } else {
                    OTLogger.b(
                        "OneTrust",
                        6,
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.",
                    )
                }
                // The cascade to child groups needs all three conditions. Because m0 is set true
                // at the end of this branch, an event handled while m0 is false skips the cascade.
                if (fragment.L.has("SubGroups") &&
                    a_2.k(fragment.L.optString("Parent")) &&
                    fragment.m0
                ) {
                    val sdk = fragment.B
                    val group = fragment.L
                    try {
                        var i = 0
                        // SubGroups is re-read on each pass. Each child gets the parent's
                        // isChecked value, so a group with three subgroups causes three extra
                        // updates.
                        while (i < group.getJSONArray("SubGroups").length()) {
                            sdk.updatePurposeLegitInterest(
                                group.getJSONArray("SubGroups").getJSONObject(i).optString("CustomGroupId"),
                                isChecked,
                            )
                            i++
                        }
                    } catch (e: Exception) {
                        // A failure partway through stops the loop and leaves earlier children
                        // updated; the error is logged, not rethrown.
                        ResultAssertions.logException("error while updating subgroup LI status on TV, err : ", e, "OneTrust", 6)
                    }
                }
                // When P is null, the safe call skips the refresh.
                fragment.P?.notifyDataSetChanged()
                fragment.m0 = true
            }
            else -> {
                // Every kind other than 0, 1 or 2, including negative values, reaches this cast.
                val fragment = target as PelneRioConnectFragment
                fragment.updateConfirmButton(isChecked)
            }
        }
    }
}
