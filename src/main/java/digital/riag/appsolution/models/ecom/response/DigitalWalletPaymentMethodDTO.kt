/*
 * Describes a digital wallet payment option for display. It carries an image, texts and a
 * notification, whether the option is selected or enabled, whether another payment method must be
 * added, and the title, subtitle and note shown at checkout.
 */
package digital.riag.appsolution.models.ecom.response

import digital.riag.appsolution.models.response.ImageDTO
import io.swagger.v3.oas.annotations.media.Schema

data class DigitalWalletPaymentMethodDTO(
  val image: ImageDTO?,
  @Schema(example = "Use my digital wallet: 2,29 €")
  val text: String,
  val subtitle: String?,
  val isSelected: Boolean,
  val isEnabled: Boolean,
  val requiresAdditionalPaymentMethod: Boolean,
  val notification: NotificationDTO?,
  @Schema(example = "Digital Wallet: 44,00 €")
  val checkoutTitle: String,
  @Schema(example = "Deducted: 52,80 € (incl. 20% for deviations)")
  val checkoutSubtitle: String? = null,
  @Schema(example = "An additional 20% of the total order value needs to be deducted for deviations in weight articles.")
  val checkoutNote: String
)
