/*
 * Named, reusable ways of filling an Intent's extras. The fun interface extends (Intent) -> Unit
 * and routes invoke to applyExtras, so each constant fits wherever a plain intent lambda is
 * expected, and @JvmField exposes them as static fields to Java.
 */
package activities

import android.content.Intent
import app.article4.AddressType

fun interface IntentExtraSetter : (Intent) -> Unit{
    fun applyExtras(intent: Intent)
    override fun invoke(intent: Intent) = applyExtras(intent)

    companion object {
        // Leaves the intent unchanged.
        @JvmField
        val noOpFirst: IntentExtraSetter = IntentExtraSetter { it.apply {} }

        @JvmField
        val noOpSecond: IntentExtraSetter = IntentExtraSetter { it.apply {} }

        // Delivery and billing share one key, so the receiver tells them apart only by the value.
        @JvmField
        val deliveryAddressExtra =
            IntentExtraSetter { it.putExtra("EXTRA_IS_ADDRESS_TYPE", AddressType.DELIVERY_ADDRESS) }
        @JvmField
        val billingAddressExtra =
            IntentExtraSetter { it.putExtra("EXTRA_IS_ADDRESS_TYPE", AddressType.BILLING_ADDRESS) }

        @JvmField
        val loginModeExtra = IntentExtraSetter { it.putExtra("MODE", LoginStep.LOGIN) }

       
        @JvmField
        val linkingModeExtra = IntentExtraSetter { it.putExtra("MODE", LoginStep.LINKING) }

        @JvmField
        val articleCategoriesExtra =
            IntentExtraSetter { it.putExtra("CODENAME", "articleCategories") }


    }
}
