package app.mapping

import base.ComposeUtils

/** Delivery mapper the session factory builds. */
class DeliveryMapper : ComposeUtils()
