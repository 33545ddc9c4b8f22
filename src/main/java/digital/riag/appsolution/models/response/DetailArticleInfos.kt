/*
 * Extends the basic article contract with images, additional infos, a deposit fee and badge text.
 */
package digital.riag.appsolution.models.response

interface DetailArticleInfos : BasicArticleInfos {
    val images : List<ImageDTO>
    val additionalInfos : List<AdditionalInfo>
    val crateDepositFee : String?
    val productBadgeText: String?
}
