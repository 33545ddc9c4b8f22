package app.content

import app.article4.Link
import app.snackbar.Text

/** The discount collector once no discount is left to redeem. */
data class RedeemedItem(
    val joeCoinsBalance: Text,
    val joeCoinsBalanceDescription: Text,
    val infoTextLink: Link?,
    val infoText: Text,
) : ContentSection
