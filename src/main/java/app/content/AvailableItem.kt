package app.content

import app.article4.Link
import app.snackbar.Text

/** The discount collector with discounts the coins can be redeemed for. */
data class AvailableItem(
    val joeCoinsBalance: Text,
    val joeCoinsBalanceDescription: Text,
    val infoTextLink: Link?,
    val discounts: List<Discounts>,
) : ContentSection
