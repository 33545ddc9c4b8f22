package digital.riag.appsolution.models.response

import io.swagger.v3.oas.annotations.media.Schema

/**
 * A text item that carries style information
 */
data class StyledTextDTO(
    val text: String,
    @Schema(deprecated = true, description = "use textColorType instead")
    @Deprecated("use textColorType instead")
    val textColor: String,
    val textColorType: ColorType,
    @Schema(deprecated = true, description = "use backgroundColorType instead")
    @Deprecated("use backgroundColorType instead")
    val backgroundColor: String? = null,
    val backgroundColorType: ColorType? = null,
    val textStyle: TextStyleDTO? = TextStyleDTO.BODY1,
    val alignment: AlignmentDTO? = AlignmentDTO.START,
    val maxLines: Int? = null,
    val selectable: Boolean? = null,
)
