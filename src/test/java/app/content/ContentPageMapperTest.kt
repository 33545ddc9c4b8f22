package app.content

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.article4.Image
import app.article4.Link
import app.article4.LinkOpeningOption
import app.content.mapping.ContentPageMapper
import app.di.MoshiProvider
import app.mainactivity.callbacks.ServiceModule
import app.mapping.*
import com.squareup.moshi.Moshi
import content.CardLayout
import content.HeadlineLevel
import content.PointsCollectorLoggedIn
import content.PointsState
import content.PointsWithLimit
import content.Spacer
import content.TextAlign
import digital.riag.appsolution.models.response.ContentPageDTO
import domain.ButtonKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ContentPageMapperTest {
    /**
     * The app's own Moshi is used, so the JSON is parsed with the same adapters as in the app.
     */
    private val moshi = MoshiProvider(ServiceModule(), 0).get() as Moshi
    private val imageMapper = ImageMapper()
    private val linkMapper = LinkMapper()
    private val mapper = ContentPageMapper(
        imageMapper,
        ArticleMapper(imageMapper, ArticlePriceMapper(), BadgesMapper(imageMapper), SubtitlesMapper(), AvailabilityInfoMapper()),
        ImageMapperWrapper(imageMapper),
        InfoViewMapper(imageMapper, InfoViewActionMapper(linkMapper)),
        linkMapper,
        LinkConfirmationMapper(linkMapper, UserConfirmationMapper()),
        UserConfirmationMapper(),
    )

    private fun page(items: String, serviceBanner: Boolean = false) = mapper.mapContentPage(
        moshi.adapter(ContentPageDTO::class.java).fromJson("""{"title":"Start","items":[$items]}""")!!, serviceBanner,
    )

    /**
     * Two cards, the second with only a title, to show that missing image and subtitle map to
     * null.
     */
    private val cards = """{"type":"CONTENT_CARD_CONTAINER","scrollOrientation":"VERTICAL","columnCount":2,""" +
        """"cardLayout":"FIXEDHEIGHT","title":"Angebote","link":{"url":"https://shop/angebote"},""" +
        """"cards":[{"title":"Obst","subtitle":"frisch","image":{"url":"https://img/obst.png","resizable":true}},{"title":"Brot"}]}"""

    @Test
    fun mapsAPageWithSeveralItemKinds() {
        // SOMETHING_NEW is an unknown type. It has no entry in the expected list, so unknown items
        // are dropped.
        val page = page(
            """{"type":"HEADLINE","headline":"Willkommen","headlineType":"PAGE","textAlignment":"CENTER"},""" + cards + "," +
                """{"type":"BUTTON","style":"SECONDARY","text":"Mehr","link":{"url":"app://more","linkOpeningOption":"BROWSER"}},""" +
                """{"type":"MENU_ITEM","text":"Konto","detail":"Mein Konto","style":"DEFAULT"},""" +
                """{"type":"SOMETHING_NEW","text":"?"}""",
        )
        // A link without linkOpeningOption maps to WEBVIEW.
        val link = Link("https://shop/angebote", LinkOpeningOption.WEBVIEW, null)

        assertEquals("Start", page.title)
        // The container's title and link become a separate ListTitle before the list. FIXEDHEIGHT
        // maps to CardLayout.LANDSCAPE. The menu item's detail ends up last.
        assertEquals(
            listOf(
                Headline("Willkommen", TextAlign.CENTER, HeadlineLevel.PAGE),
                ListTitle("Angebote", link),
                ContentCardList(
                    listOf(
                        ContentCard(Image("https://img/obst.png", true, null, null, null), "Obst", "frisch", null),
                        ContentCard(null, "Brot", null, null),
                    ),
                    link, digital.riag.appsolution.models.response.ScrollOrientation.VERTICAL, 2, CardLayout.LANDSCAPE, true,
                ),
                ContentPageButton(app.article4.ActionInfo(ButtonKind.SECONDARY, "Mehr", Link("app://more", LinkOpeningOption.BROWSER, null), null)),
                MenuItemDefault("Konto", null, null, "Mein Konto"),
            ),
            page.items,
        )
    }

    @Test
    fun serviceBannerGoesBeforeVerticalCardListsWhenSwitchedOn() {
        // With the banner on, it sits between the list title at index 0 and the card list.
        val items = page(cards, serviceBanner = true).items!!
        assertTrue(items[1] is ServiceBanner)
        assertTrue(items[2] is ContentCardList)
    }

    @Test
    fun pointsStateFollowsPointsAndLimit() {
        fun state(points: Int, limit: String) = (page(
            """{"type":"POINTS_COLLECTOR_LOGGED_IN","headline":"Punkte","description":"Sammeln","pointsLabel":"P",""" +
                """"mode":"SIMPLE_WITH_LIMIT","points":$points,"limit":$limit}""",
        ).items!!.single() as PointsCollectorLoggedIn).mode
        // At 0 points the state is START, below the limit PROGRESS, and at the limit REDEEMABLE.
        assertEquals(PointsWithLimit(PointsState.START), state(0, "10"))
        assertEquals(PointsWithLimit(PointsState.PROGRESS), state(4, "10"))
        assertEquals(PointsWithLimit(PointsState.REDEEMABLE), state(10, "10"))
        // a missing limit counts as 0
        assertEquals(PointsWithLimit(PointsState.REDEEMABLE), state(3, "null"))
    }

    @Test
    fun containerKeepsItsKnownBlocksAndStepsTheProgressBar() {
        val container = page(
            """{"type":"CONTENT_CONTAINER","items":[{"type":"SPACER","height":8},""" +
                """{"type":"ACHIEVEMENT_PROGRESSBAR_VISUALIZATION","startValue":0,"points":40,"maxNumber":100,"stepSize":30},""" +
                """{"type":"ACHIEVEMENT_PROGRESSBAR_VISUALIZATION","startValue":5,"points":7,"maxNumber":9,"stepSize":1,"customStepSize":[6,9]}]}""",
        ).items!!.single() as ContentContainer

        assertEquals(Spacer(8), container.items[0])
        // automatic steps stop at the last whole step; the start value is always appended
        assertEquals(AchievementProgressbarVisualization(40, listOf(30, 60, 90, 0), true, null), container.items[1])
        assertEquals(AchievementProgressbarVisualization(7, listOf(6, 9, 5), false, null), container.items[2])
    }
}
