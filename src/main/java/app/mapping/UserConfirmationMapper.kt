package app.mapping

import base.ComposeUtils

/** User confirmation mapper of the link confirmation mapper. */
class UserConfirmationMapper : ComposeUtils()
