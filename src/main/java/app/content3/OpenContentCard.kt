package app.content3

import android.content.Context
import app.content.ContentCard
import extensions.openLink

/** Opens the link of [card]; a card without one does nothing. */
fun openContentCard(card: ContentCard, context: Context) {
    // A card without a link is skipped; no error is raised.
    card.link?.let { openLink(context, it) }
}
