package util

import java.text.DecimalFormat

/** A cart quantity as shown: the steps times the amount of one step, with the unit, e.g. "1.5 kg" or "3 pcs". */
fun formatQuantity(quantity: Int, unitAmount: Float, unit: String): String =
    DecimalFormat("0.###").format(quantity * unitAmount.toDouble()) + " " + unit
