package app.mapping

import android.os.Parcel
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.article4.ArticleDetail
import app.article4.ArticlePrice
import app.article4.PriceKind
import app.article4.Subtitles
import digital.riag.appsolution.models.response.*
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ArticleMapperTest {
    private val imageMapper = ImageMapper()
    /**
     * One ImageMapper is shared with BadgesMapper, so badge images map the same way as the article
     * image.
     */
    private val mapper = ArticleMapper(imageMapper, ArticlePriceMapper(), BadgesMapper(imageMapper), SubtitlesMapper(), AvailabilityInfoMapper())
    private val bio = ImageDTO("https://img/bio.png", true, "Bio", 40, 20)

    /**
     * Only the price and volume label vary; every other field, the badges included, is fixed
     * around the same bio image.
     */
    private fun dto(price: ArticlePriceDTO, volumeLabel: String? = null) = ArticleDTO(
        "Milka Alpenmilch", "Milka", "78-355733", bio, "85 Gramm Tafel", "div. Sorten", price, null,
        BadgesDTO(topLeft = listOf(bio), prices = listOf(bio)), "tag", "85g", 1, 10, null, 1, volumeLabel, null, null,
        availabilityInfo = AvailabilityInfo("Only online", AvailabilityType.values().first()),
        portraitLabels = SubtitlesDTO("1 kg 11,65 €"), factorWeightDisplayer = 0.085f,
    )

    /**
     * Amounts come in cents and as text; the domain price keeps only the text, e.g. 99 becomes
     * just "0,99 €", and 89 of the loyalty price just "0,89 €".
     */
    private val loyaltyPrice = ArticlePriceDTO(
        99, "0,99 €", "1 kg 11,65 €", 129, "1,29 €", null, 23, PriceType.LOYALTY, Currency.EUR,
        LocalDate.of(2024, 3, 1), LocalDate.of(2024, 3, 7), "Aktion", null, LoyaltyPriceDTO(89, "0,89 €", "1 kg 10,47 €", "with card", true),
    )

    @Test
    fun mapsAnArticleWithItsPriceBadgesAndLabels() {
        val article = mapper.toDomain(dto(loyaltyPrice))

        assertEquals("Milka Alpenmilch", article.name)
        assertEquals("https://img/bio.png", article.image!!.url)
        assertEquals(
            ArticlePrice("0,99 €", "1 kg 11,65 €", "1,29 €", 23, PriceKind.LOYALTY, "EUR", LocalDate.of(2024, 3, 1),
                LocalDate.of(2024, 3, 7), "Aktion", null, null, ArticlePrice.LoyaltyPrice("0,89 €", "1 kg 10,47 €", "with card", true)),
            article.price,
        )
        // The top-left badge and the article image both come from bio, so they map to equal
        // images.
        assertEquals(listOf(article.image), article.badges!!.topLeft)
        // Absent badge slots become empty lists, not null.
        assertEquals(emptyList<Any>(), article.badges!!.bottomLeft)
        assertEquals(1, article.badges!!.prices.size)
        assertEquals(Subtitles("1 kg 11,65 €", null), article.portraitLabels)
        // Missing landscape labels still give a Subtitles, with both fields null.
        assertEquals(Subtitles(null, null), article.landscapeLabels)
        assertEquals("Only online", article.availabilityInfo!!.message)
        // an article without a weight label gets an empty one
        assertEquals("", article.volumeLabel)
    }

    @Test
    fun detailOfAnArticleSurvivesAParcel() {
        // A discount price without loyalty and with a volume label covers the other branch of the
        // mapping.
        val detail = mapper.toDomain(dto(loyaltyPrice.copy(type = PriceType.DISCOUNT, loyalty = null), "250 g")).toSnapshot()
        assertEquals("85 Gramm Tafel", detail.pieceDescription)
        assertNull(detail.productBadgeText)

        val parcel = Parcel.obtain()
        detail.writeToParcel(parcel, 0)
        // Rewinds to the start, or createFromParcel would read from the end of the written data.
        parcel.setDataPosition(0)
        // Every field must come back equal after the round trip.
        assertEquals(detail, ArticleDetail.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
