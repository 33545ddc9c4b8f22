package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass
import digital.riag.appsolution.models.response.StyledTextDTO

/**
 * A row of a label and its value; both required.
 */
@JsonClass(generateAdapter = true)
data class TableRowDTO(
    val label: StyledTextDTO,
    val value: StyledTextDTO
)
