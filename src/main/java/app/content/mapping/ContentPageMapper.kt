/*
 * Converts a content page response, whose items are DTO sections of many kinds, into the app's
 * ContentPage model of display items. mapContentPage walks the items in order and picks a branch
 * by each item's runtime type. Each section becomes a list of zero or more items, and these lists
 * are then flattened, so one DTO can yield a title plus its body, several items, or nothing.
 * Images, links, articles and the info view are handed to the injected mappers. The small helpers
 * mapContentCard, mapSliderImage and mapVoucher, and the companion enum mappers, are reused across
 * branches. Apart from the injected mappers, the class keeps no state of its own.
 */
package app.content.mapping

import at.penny.app.R

import app.content.AccountWidgetLoggedIn
import app.content.AccountWidgetLoggedOut
import app.content.AchievementCircleVisualization
import app.content.AchievementProgressbarVisualization
import app.content.ArticleItem
import app.content.AvailableItem
import app.content.Booster
import app.content.BoosterSlider
import content.CardLayout
import app.content.CodeVoucherInput
import app.content.ContentCard
import app.content.ContentCardList
import app.content.ContentContainer
import app.content.ContentSection as ContentItem
import app.content.ContentPage
import app.content.ContentPageButton
import app.content.ContentPagePointsWithLabel
import app.content.ContentPageText
import app.content.Discounts
import content.Divider
import app.content.HorizontalArticleList
import app.content.Headline
import content.HeadlineLevel
import app.content.IconButton
import app.content.ImageSlider
import app.content.ListTitle
import app.content.LoggedIn
import app.content.LoggedOut
import app.content.LoyaltyCardLoggedIn
import app.content.LoyaltyCardLoggedOut
import app.content.Milestone
import app.content.MilestoneList
import app.content.MenuItemDefault
import app.content.MenuItemDestructive
import content.PointsCollectorLoggedIn
import content.PointsCollectorLoggedOut
import content.PointsLimitAndPass
import content.PointsPassOnly
import content.PointsSimple
import content.PointsState
import content.PointsWithLimit
import app.content.RedeemedItem
import app.content.RewardItem
import app.content.SavingsList
import app.content.ServiceBanner
import content.Spacer
import content.TextAlign
import app.content.VoucherList

import app.mapping.ArticleMapper
import app.mapping.ImageMapper
import app.mapping.ImageMapperWrapper
import app.mapping.InfoViewMapper
import app.mapping.LinkConfirmationMapper
import app.mapping.LinkMapper
import app.mapping.UserConfirmationMapper

import app.article4.ActionInfo
import domain.ButtonKind
import app.article4.DiscountCollectorVoucher
import app.article4.ImageSliderImage
import app.article4.UserConfirmation
import app.article4.Voucher
import app.article4.VoucherBadges

import app.snackbar.StaticMessage

import contentpage.Idle

import state.BitmapImageItem

import app.logs.AppLogger

import digital.riag.appsolution.models.response.AccountWidgetLoggedInDTO
import digital.riag.appsolution.models.response.AccountWidgetLoggedOutDTO
import digital.riag.appsolution.models.response.AchievementCircleVisualizationDTO
import digital.riag.appsolution.models.response.AchievementProgressbarVisualizationDTO
import digital.riag.appsolution.models.response.AggregateSavingsListDTO
import digital.riag.appsolution.models.response.ArticleListDTO
import digital.riag.appsolution.models.response.BoosterSliderDTO
import digital.riag.appsolution.models.response.ButtonStyle
import digital.riag.appsolution.models.response.CodeVoucherInputDTO
import digital.riag.appsolution.models.response.ContentCardContainerDTO
import digital.riag.appsolution.models.response.ContentCardDTO
import digital.riag.appsolution.models.response.ContentCardLayout
import digital.riag.appsolution.models.response.ContentContainerDTO
import digital.riag.appsolution.models.response.ContentPageButtonDTO
import digital.riag.appsolution.models.response.ContentPageDTO
import digital.riag.appsolution.models.response.ContentPagePointsWithLabelDTO
import digital.riag.appsolution.models.response.ContentPageTextDTO
import digital.riag.appsolution.models.response.DiscountCollectorDTO
import digital.riag.appsolution.models.response.DividerDTO
import digital.riag.appsolution.models.response.HeadlineDTO
import digital.riag.appsolution.models.response.HeadlineType
import digital.riag.appsolution.models.response.IconButtonDTO
import digital.riag.appsolution.models.response.ImageSliderDTO
import digital.riag.appsolution.models.response.ImageSliderImageDTO
import digital.riag.appsolution.models.response.JoeCoinWidgetLoggedInDTO
import digital.riag.appsolution.models.response.JoeCoinWidgetLoggedOutDTO
import digital.riag.appsolution.models.response.LoyaltyCardLoggedInDTO
import digital.riag.appsolution.models.response.LoyaltyCardLoggedOutDTO
import digital.riag.appsolution.models.response.MenuItemDTO
import digital.riag.appsolution.models.response.MenuItemStyle
import digital.riag.appsolution.models.response.MilestoneDTOList
import digital.riag.appsolution.models.response.PointsCollectorLoggedInDTO
import digital.riag.appsolution.models.response.PointsCollectorLoggedOutDTO
import digital.riag.appsolution.models.response.PointsCollectorMode
import digital.riag.appsolution.models.response.RewardDTO
import digital.riag.appsolution.models.response.ScrollOrientation
import digital.riag.appsolution.models.response.SpacerDTO
import digital.riag.appsolution.models.response.TextAlignment
import digital.riag.appsolution.models.response.VoucherDTO
import digital.riag.appsolution.models.response.VoucherListDTO
import digital.riag.appsolution.models.response.VoucherListLoginRequiredDTO

import messages.dynamicText

/**
 * Gets its collaborators through the constructor. Vouchers take their images from
 * voucherMapper.imageMapper, and page buttons take their links from buttonMapper.linkMapper, not
 * from the plain imageMapper and linkMapper fields, so the two paths can be set up differently.
 */
class ContentPageMapper(
    private val imageMapper: ImageMapper,
    private val articleMapper: ArticleMapper,
    private val voucherMapper: ImageMapperWrapper,
    private val infoViewMapper: InfoViewMapper,
    private val linkMapper: LinkMapper,
    private val buttonMapper: LinkConfirmationMapper,
    userConfirmationMapper: UserConfirmationMapper
) {

    /**
     * Image and link are optional and stay null when the DTO has none. Title and subtitle are
     * copied unchanged, and the container branch of mapContentPage reads subtitles to decide
     * whether the list shows them.
     */
    fun mapContentCard(dto: ContentCardDTO) = ContentCard(
        image = dto.image?.let { image -> imageMapper.toDomain(image) },
        link = dto.link?.let { link -> linkMapper.toDomain(link) },
        title = dto.title,
        subtitle = dto.subtitle,
    )

    /**
     * The image is required and mapped directly, while the link is optional. Used both for
     * top-level image sliders and for sliders nested inside a ContentContainer.
     */
    fun mapSliderImage(dto: ImageSliderImageDTO) = ImageSliderImage(
        image = imageMapper.toDomain(dto.image),
        link = dto.link?.let { link -> linkMapper.toDomain(link) }
    )

    /**
     * Builds the domain voucher with every image, including badges, going through voucherMapper's
     * image mapper. existsInCart always starts as false here, because the response carries no cart
     * information. A missing badges object stays null, a missing corner list inside it stays null,
     * and missing filters become an empty list. Also reused for the voucher inside a RewardDTO.
     */
    fun mapVoucher(dto: VoucherDTO) = Voucher(
        id = dto.id,
        title = dto.title,
        description = dto.description,
        type = dto.type,
        image = voucherMapper.imageMapper.toDomain(dto.image),
        barcode = dto.barcode?.let { barcode -> voucherMapper.imageMapper.toDomain(barcode) },
        finePrintTitle = dto.finePrintTitle,
        finePrint = dto.finePrint,
        points = dto.points,
        validFrom = dto.validFrom,
        validUntil = dto.validUntil,
        existsInCart = false,
        canBeUsedOnline = dto.canBeUsedOnline,
        badges = dto.badges?.let { badges ->
            VoucherBadges(
                topLeft = badges.topLeft?.map { voucherMapper.imageMapper.toDomain(it) },
                bottomLeft = badges.bottomLeft?.map { voucherMapper.imageMapper.toDomain(it) },
                topRight = badges.topRight?.map { voucherMapper.imageMapper.toDomain(it) },
                bottomRight = badges.bottomRight?.map { voucherMapper.imageMapper.toDomain(it) }
            )
        },
        disabledReason = dto.disabledReason,
        filters = dto.filters.orEmpty()
    )

    /**
     * Each page item maps to a list, and the lists are flattened at the end in the original order,
     * so the result can hold more or fewer entries than the DTO had. If from.items is null, items
     * stays null instead of becoming empty. isServiceBannerEnabled only affects vertical card
     * containers.
     */
    fun mapContentPage(from: ContentPageDTO, isServiceBannerEnabled: Boolean): ContentPage = ContentPage(
        title = from.title,
        items = from.items?.mapIndexed { _, item ->
            when (item) {
                is ContentCardContainerDTO -> {
                    // Collects the title row and the card list for this container, so both land
                    // next to each other after flattening.
                    val list = mutableListOf<ContentItem>()
                    // Subtitles are shown for the whole list as soon as one card has a non-blank
                    // subtitle. For example, cards with subtitles null, "", "Fresh" give true,
                    // while null, " " give false.
                    val containsLabeledCards = item.cards.any { !it.subtitle.isNullOrBlank() }
                    // A title row is added only for a non-null, non-blank title. Its link is
                    // mapped separately from the card list's link, so the same DTO link produces
                    // two mapped objects.
                    item.title?.let { title ->
                        if (title.isNotBlank()) {
                            list.add(
                                ListTitle(
                                    title = title,
                                    link = item.link?.let { link -> linkMapper.toDomain(link) }
                                )
                            )
                        }
                    }

                    // Only a vertical container on a page with the banner enabled gets a
                    // ServiceBanner. The banner sits after the optional title and before the
                    // cards. A horizontal container, or a vertical one with the flag off, takes
                    // the else path.
                    if (item.scrollOrientation == ScrollOrientation.VERTICAL && isServiceBannerEnabled) {
                        // Created without arguments, so the banner carries no data from the DTO.
                        list.add(ServiceBanner())
                        // Same card list as in the else branch; the branches differ only by the
                        // banner added just before.
                        list.add(
                            ContentCardList(
                                cards = item.cards.map { dto -> mapContentCard(dto) },
                                link = item.link?.let { link -> linkMapper.toDomain(link) },
                                scrollOrientation = item.scrollOrientation,
                                columnCount = item.columnCount,
                                cardLayout = mapCardLayout(item.cardLayout),
                                showSubtitle = containsLabeledCards
                            )
                        )
                    } else {
                        // Card list without a banner; scroll orientation and column count are
                        // passed through unchanged, and the layout goes through mapCardLayout.
                        list.add(
                            ContentCardList(
                                cards = item.cards.map { dto -> mapContentCard(dto) },
                                link = item.link?.let { link -> linkMapper.toDomain(link) },
                                scrollOrientation = item.scrollOrientation,
                                columnCount = item.columnCount,
                                cardLayout = mapCardLayout(item.cardLayout),
                                showSubtitle = containsLabeledCards
                            )
                        )
                    }
                    // Returns one to three items: optional title, optional banner, and always the
                    // card list.
                    list
                }

                is HeadlineDTO -> listOf(
                    Headline(
                        text = item.headline,
                        textAlign = mapTextAlignment(item.textAlignment),
                        headline = mapHeadlineType(item.headlineType)
                    )
                )

                is ImageSliderDTO -> {
                    // A slider is always emitted, even when the images list is empty; each image
                    // goes through mapSliderImage.
                    listOf(
                        ImageSlider(
                            images = item.images.map { dto -> mapSliderImage(dto) },
                            slidingSpeed = item.slidingSpeed
                        )
                    )
                }

                is ContentPageTextDTO -> listOf(ContentPageText(text = item.text))
                is ArticleListDTO -> {
                    // Builds the optional title plus the articles. How many entries follow depends
                    // on the scroll orientation.
                    val list = mutableListOf<ContentItem>()
                    // Same title rule as the card container: null or blank titles add no
                    // ListTitle.
                    item.title?.let { title ->
                        if (title.isNotBlank()) {
                            list.add(
                                ListTitle(
                                    title = title,
                                    link = item.link?.let { link -> linkMapper.toDomain(link) }
                                )
                            )
                        }
                    }
                    // The orientation decides the shape. Vertical spreads the articles as separate
                    // page items, and horizontal wraps them in one row.
                    when (item.scrollOrientation) {
                        // Vertical gives one ArticleItem per article. Three articles with a title
                        // produce four flattened page entries.
                        ScrollOrientation.VERTICAL -> list.addAll(
                            item.articles.map { dto ->
                                ArticleItem(article = articleMapper.toDomain(dto))
                            }
                        )

                        // Horizontal produces a single HorizontalArticleList holding all mapped
                        // articles plus the container link, whatever the article count.
                        ScrollOrientation.HORIZONTAL -> list.add(
                            HorizontalArticleList(
                                articles = item.articles.map { dto -> articleMapper.toDomain(dto) },
                                link = item.link?.let { link -> linkMapper.toDomain(link) }
                            )
                        )

                    }
                    list
                }

                is ContentPageButtonDTO -> {
                    // Wraps a single action button. The confirmation dialog data is copied field
                    // by field, without going through the mapper passed into the constructor.
                    listOf(
                        ContentPageButton(
                            button = ActionInfo(
                                style = when (item.style) {
                                    // The when is an expression, so each ButtonStyle needs a
                                    // branch. A new style in the response enum stops this from
                                    // compiling until it is mapped here.
                                    ButtonStyle.PRIMARY -> ButtonKind.PRIMARY
                                    // Secondary style maps one to one to the button kind of the
                                    // same name.
                                    ButtonStyle.SECONDARY -> ButtonKind.SECONDARY
                                },
                                text = item.text,
                                link = item.link?.let { buttonMapper.linkMapper.toDomain(it) },
                                userConfirmation = item.userConfirmation?.let { dto ->
                                    UserConfirmation(
                                        title = dto.title,
                                        description = dto.description,
                                        confirmButtonTitle = dto.confirmButtonTitle
                                    )
                                }
                            )
                        )
                    )
                }

                is MenuItemDTO -> {
                    // Menu entries are split by style into two item types with the same fields.
                    when (item.style) {
                        // Default style: optional icon and link, plus text and detail copied
                        // unchanged.
                        MenuItemStyle.DEFAULT -> {
                            listOf(
                                MenuItemDefault(
                                    icon = item.icon?.let { icon -> imageMapper.toDomain(icon) },
                                    link = item.link?.let { link -> linkMapper.toDomain(link) },
                                    text = item.text,
                                    detail = item.detail
                                )
                            )
                        }

                        // Destructive style carries the same data and differs from the default
                        // entry only by the item type.
                        MenuItemStyle.DESTRUCTIVEACTION -> {
                            // Built exactly like the default entry, so the type alone decides how
                            // it is presented.
                            listOf(
                                MenuItemDestructive(
                                    icon = item.icon?.let { icon -> imageMapper.toDomain(icon) },
                                    link = item.link?.let { link -> linkMapper.toDomain(link) },
                                    text = item.text,
                                    detail = item.detail
                                )
                            )
                        }

                        else -> {
                            // Any other menu style yields no item and is not logged, unlike
                            // unknown section types.
                            emptyList()
                        }
                    }

                }

                is AccountWidgetLoggedInDTO -> {
                    // A missing mail becomes an empty string; name is passed as is.
                    listOf(
                        AccountWidgetLoggedIn(
                            name = item.name,
                            mail = item.mail.orEmpty()
                        )
                    )
                }

                is AccountWidgetLoggedOutDTO -> {
                    // Logged-out account widget only carries the optional link, mapped when
                    // present.
                    listOf(
                        AccountWidgetLoggedOut(
                            link = item.link?.let { link ->
                                linkMapper.toDomain(
                                    link
                                )
                            }
                        )
                    )
                }

                is SpacerDTO -> {
                    // Height is passed through as given; the spacer has no other data.
                    listOf(Spacer(item.height))
                }

                is LoyaltyCardLoggedInDTO -> {
                    // Card number, member number and binary card data are copied without
                    // conversion.
                    listOf(
                        LoyaltyCardLoggedIn(
                            cardNumber = item.cardNumber,
                            memberNumber = item.memberNumber,
                            binaryCard = item.binaryCard
                        )
                    )
                }

                is LoyaltyCardLoggedOutDTO -> {
                    // Logged-out loyalty card only holds the optional link.
                    listOf(
                        LoyaltyCardLoggedOut(link = item.link?.let { link -> linkMapper.toDomain(link) })
                    )
                }

                is JoeCoinWidgetLoggedInDTO -> {
                    // Coin and voucher counts from the logged-in coin widget are copied directly
                    // into LoggedIn.
                    listOf(
                        LoggedIn(
                            coins = item.coins,
                            vouchers = item.vouchers,
                            link = item.link?.let { link -> linkMapper.toDomain(link) }
                        )
                    )
                }

                is JoeCoinWidgetLoggedOutDTO -> {
                    // The logged-out coin widget maps to LoggedOut with only an optional link.
                    listOf(
                        LoggedOut(item.link?.let { link -> linkMapper.toDomain(link) })
                    )
                }

                is VoucherListDTO -> {
                    // Same title-then-list pattern as the other lists, with every voucher run
                    // through mapVoucher.
                    val list = mutableListOf<ContentItem>()
                    // Skipped for null or blank titles.
                    item.title?.let { title ->
                        if (title.isNotBlank()) {
                            // The title row gets its own mapping of the container link.
                            list.add(
                                ListTitle(
                                    title = title,
                                    link = item.link?.let { link -> linkMapper.toDomain(link) }
                                )
                            )
                        }
                    }
                    // loginRequired is false here; the DTO type alone sets this flag.
                    list.add(
                        VoucherList(
                            vouchers = item.vouchers.map { dto -> mapVoucher(dto) },
                            link = item.link?.let { link -> linkMapper.toDomain(link) },
                            scrollOrientation = item.scrollOrientation,
                            loginRequired = false,
                        )
                    )

                    // Returns the optional title and the voucher list.
                    list
                }

                is VoucherListLoginRequiredDTO -> {
                    // Same shape as VoucherListDTO, but for the variant that needs a login.
                    val list = mutableListOf<ContentItem>()
                    // Title handling matches the other list branches.
                    item.title?.let { title ->
                        if (title.isNotBlank()) {
                            // Title row with the container link, if any.
                            list.add(
                                ListTitle(
                                    title = title,
                                    link = item.link?.let { link -> linkMapper.toDomain(link) }
                                )
                            )
                        }
                    }
                    // Identical to the plain voucher list except loginRequired is true.
                    list.add(
                        VoucherList(
                            vouchers = item.vouchers.map { dto -> mapVoucher(dto) },
                            link = item.link?.let { link -> linkMapper.toDomain(link) },
                            scrollOrientation = item.scrollOrientation,
                            loginRequired = true,
                        )
                    )

                    // Optional title plus the login-bound voucher list.
                    list

                }

                is CodeVoucherInputDTO -> {
                    // The code entry always starts in the Idle state; later states are not set by
                    // this mapper.
                    listOf(
                        CodeVoucherInput(
                            title = item.title,
                            codeVoucherState = Idle
                        )
                    )
                }

                is PointsCollectorLoggedInDTO -> {
                    // Builds the points collector. For the two modes with a limit, a progress
                    // state is derived from points and limit.
                    listOf(

                        PointsCollectorLoggedIn(
                            headline = item.headline,
                            description = item.description,
                            pointsLabel = item.pointsLabel,
                            mode = when (item.mode) {
                                // Simple mode carries no progress state.
                                PointsCollectorMode.SIMPLE -> PointsSimple
                                // State rule: exactly 0 points is START, fewer than the limit is
                                // PROGRESS, otherwise REDEEMABLE. Points 0 and limit 10 give
                                // START, 4 and 10 give PROGRESS, 10 or 12 and 10 give REDEEMABLE.
                                PointsCollectorMode.SIMPLE_WITH_LIMIT -> PointsWithLimit(
                                    pointsState = when {
                                        // Checked first, so zero points is START even when the
                                        // limit is null or 0.
                                        item.points == 0 -> PointsState.START
                                        // A null limit counts as 0 here, so any points above zero
                                        // fall through to REDEEMABLE; 5 points with no limit is
                                        // REDEEMABLE.
                                        item.points < (item.limit ?: 0) -> PointsState.PROGRESS
                                        else -> PointsState.REDEEMABLE
                                    }
                                )

                                // Pass-only mode carries no progress state.
                                PointsCollectorMode.PASS_ONLY -> PointsPassOnly
                                // Same three-state rule as the simple mode with a limit.
                                PointsCollectorMode.LIMIT_AND_PASS -> PointsLimitAndPass(
                                    pointsState = when {
                                        // Zero points means START, checked before the limit.
                                        item.points == 0 -> PointsState.START
                                        // A null limit again counts as 0.
                                        item.points < (item.limit ?: 0) -> PointsState.PROGRESS
                                        else -> PointsState.REDEEMABLE
                                    }
                                )
                            },
                            pointsText = item.points.toString(),
                            points = item.points,
                            limit = item.limit,
                            pointIcon = item.pointIcon?.let { icon ->
                                imageMapper.toDomain(
                                    icon
                                )
                            },
                            limitReachedIcon = item.limitReachedIcon?.let { icon ->
                                imageMapper.toDomain(
                                    icon
                                )
                            },
                            link = item.link?.let { link -> linkMapper.toDomain(link) }
                        ),


                        )
                }

                is PointsCollectorLoggedOutDTO -> {
                    // Logged-out collector copies headline and description and maps the optional
                    // link.
                    listOf(
                        PointsCollectorLoggedOut(
                            headline = item.headline,
                            description = item.description,
                            link = item.link?.let { link -> linkMapper.toDomain(link) }
                        )
                    )
                }

                is DiscountCollectorDTO -> {
                    // Exactly one item is emitted. Its type depends only on whether any discounts
                    // remain.
                    listOf(
                        if (item.discounts.isEmpty()) {
                            // An empty discounts list means everything is redeemed. The item shows
                            // the coin balance, its description, the optional info link and a
                            // fixed redeemed message.
                            RedeemedItem(
                                joeCoinsBalance = StaticMessage(
                                    R.string.joeCoinsWidget_coins,
                                    item.joeCoins
                                ),
                                joeCoinsBalanceDescription = StaticMessage(
                                    R.string.DiscountCollector_Balance_Description
                                ),
                                infoTextLink = item.infoLink?.let { link -> linkMapper.toDomain(link) },
                                infoText = StaticMessage(R.string.Voucher_Redeemed_Message)
                            )

                        } else {
                            // With discounts present, each one becomes a Discounts entry. The
                            // title is formatted from its percent and the description from its
                            // coin cost, both through string resources.
                            AvailableItem(
                                joeCoinsBalance = StaticMessage(
                                    R.string.joeCoinsWidget_coins,
                                    item.joeCoins
                                ),
                                joeCoinsBalanceDescription = StaticMessage(R.string.DiscountCollector_Balance_Description),
                                infoTextLink = item.infoLink?.let { link -> linkMapper.toDomain(link) },
                                discounts = item.discounts.map { discount ->
                                    Discounts(
                                        voucher = discount.voucher?.let { dto ->
                                            DiscountCollectorVoucher(
                                                title = dto.title,
                                                barcode = dto.barcode?.let { barcode ->
                                                    imageMapper.toDomain(
                                                        barcode
                                                    )
                                                },
                                                description = dto.description,
                                                legalText = dto.legalText,
                                                validUntil = dto.validUntil
                                            )
                                        },
                                        title = StaticMessage(
                                            R.string.DiscountCollector_Voucher_DiscountPercent,
                                            discount.percent
                                        ),
                                        description = StaticMessage(
                                            R.string.DiscountCollector_Voucher_RedemptionValue,
                                            discount.coins
                                        )
                                    )
                                }
                            )
                        }
                    )
                }

                is ContentContainerDTO -> {
                    // Nested items are mapped with mapNotNull, so unsupported nested types are
                    // dropped without a log entry, unlike top-level ones. Only the listed kinds
                    // can appear inside a container.
                    listOf(
                        ContentContainer(
                            items = item.items.mapNotNull { dto ->
                                when (dto) {
                                    is HeadlineDTO -> Headline(
                                        text = dto.headline,
                                        headline = mapHeadlineType(dto.headlineType),
                                        textAlign = mapTextAlignment(dto.textAlignment)
                                    )

                                    is ContentPageTextDTO -> ContentPageText(text = dto.text)
                                    is ImageSliderDTO -> ImageSlider(
                                        images = dto.images.map { dto ->
                                            mapSliderImage(
                                                dto
                                            )
                                        },
                                        slidingSpeed = dto.slidingSpeed
                                    )

                                    is BoosterSliderDTO -> BoosterSlider(
                                        boosters = dto.boosters.map { dto ->
                                            Booster(
                                                image = imageMapper.toDomain(dto.image),
                                                title = dto.title.dynamicText(),
                                                description = dto.description.dynamicText()
                                            )
                                        },
                                        slidingSpeed = dto.slidingSpeed
                                    )

                                    is SpacerDTO -> Spacer(height = dto.height)
                                    is IconButtonDTO -> IconButton(
                                        text = dto.text.dynamicText(),
                                        icon = imageMapper.toDomain(dto.icon),
                                        link = dto.link?.let { link -> linkMapper.toDomain(link) }
                                    )

                                    is ContentPagePointsWithLabelDTO -> ContentPagePointsWithLabel(
                                        points = dto.points,
                                        text = dto.text
                                    )

                                    is RewardDTO -> RewardItem(
                                        title = dto.title.dynamicText(),
                                        points = dto.points.dynamicText(),
                                        pointsNeeded = dto.pointsNecessary.dynamicText(),
                                        percent = dto.percent,
                                        rewardImage = dto.rewardImage?.let { image ->
                                            BitmapImageItem(imageMapper.toDomain(image))
                                        },
                                        voucherLabel = dto.voucherLabel?.dynamicText(),
                                        voucherExpiresLabel = dto.voucherExpiresLabel.takeIf { !it.isNullOrBlank() }
                                            ?.replace("<p>", "")
                                            ?.replace("</p>", "")
                                            ?.dynamicText(),
                                        voucher = dto.voucher?.let { voucher -> mapVoucher(voucher) }
                                    )

                                    is DividerDTO -> Divider

                                    is AchievementCircleVisualizationDTO -> AchievementCircleVisualization(
                                        amount = dto.amount,
                                        text = dto.text,
                                        image = dto.image?.let { image -> imageMapper.toDomain(image) }
                                    )

                                    is AchievementProgressbarVisualizationDTO -> {
                                        // Without custom steps, the gaps are spread evenly by stepSize up to maxNumber
                                        val isAutomatic =
                                            dto.customStepSize.isNullOrEmpty()
                                        // Automatic mode counts the whole steps between startValue
                                        // and maxNumber and lists each step's end. Start 0, max
                                        // 100, step 25 gives 4 steps: 25, 50, 75, 100. With max 90
                                        // the count 3.6 truncates to 3, so 90 itself is not a
                                        // step.
                                        val gaps = if (isAutomatic) {
                                            (0)
                                                .until(((dto.maxNumber - dto.startValue) / dto.stepSize).toInt())
                                                .map { index -> (dto.startValue + ((index + 1) * dto.stepSize)).toInt() }
                                        } else {
                                            // Custom steps are taken as given, without sorting or
                                            // checks. The elvis fallback only satisfies the type,
                                            // since this branch runs only when the list is
                                            // non-empty.
                                            dto.customStepSize ?: emptyList()
                                        }

                                        // The start value is appended after the gaps. Start 0, max
                                        // 100, step 25 gives steps 25, 50, 75, 100, 0.
                                        // showStartValue is true only in automatic mode.
                                        AchievementProgressbarVisualization(
                                            points = dto.points.toInt(),
                                            steps = gaps + listOf(
                                                dto.startValue.toInt()
                                            ),
                                            showStartValue = isAutomatic,
                                            additionalText = dto.additionalText
                                        )
                                    }

                                    is MilestoneDTOList -> {
                                        // Copies achieved points and each milestone's points and
                                        // texts without reordering them.
                                        MilestoneList(
                                            achievedPoints = dto.achievedPoints,
                                            milestones = dto.milestones.map { milestone ->
                                                Milestone(
                                                    necessaryPoints = milestone.necessaryPoints,
                                                    preconditionText = milestone.preconditionText,
                                                    rewardText = milestone.rewardText
                                                )
                                            }
                                        )
                                    }

                                    is AggregateSavingsListDTO -> {
                                        // The savings list is passed through as it arrives in the
                                        // response, not mapped.
                                        SavingsList(
                                            ageAggregateSavingsListDTO = dto.savings
                                        )
                                    }

                                    else -> null
                                }
                            }
                        )
                    )
                }

                else -> {
                    // Unknown top-level sections are logged with the item's string form and then
                    // skipped, so one new type does not fail the whole page.
                    AppLogger.warn("unknown ContentPage type $item")
                    // An empty list disappears in the flatten, leaving no gap in the page.
                    listOf()
                }
            }
        }?.flatten(),
        infoView = from.infoView?.let { infoView -> infoViewMapper.toDomain(infoView) }
    )

    /**
     * These enum mappers need no injected mapper, so they live in the companion and can be called
     * without an instance.
     */
    companion object {
        // An exhaustive when over the response enum; a new ContentCardLayout value stops this from
        // compiling until it is mapped.
        fun mapCardLayout(layout: ContentCardLayout): CardLayout {
            return when (layout) {
                // Square maps to the square card layout.
                ContentCardLayout.SQUARE -> CardLayout.SQUARE
                // Portrait maps one to one.
                ContentCardLayout.PORTRAIT -> CardLayout.PORTRAIT
                // Landscape maps one to one.
                ContentCardLayout.LANDSCAPE -> CardLayout.LANDSCAPE
                // Fixed-height cards have no layout of their own and are shown as landscape.
                ContentCardLayout.FIXEDHEIGHT -> CardLayout.LANDSCAPE
                // Round maps one to one.
                ContentCardLayout.ROUND -> CardLayout.ROUND
            }
        }

        // Headline types map one to one; the when must cover every HeadlineType.
        fun mapHeadlineType(type: HeadlineType): HeadlineLevel {
            return when (type) {
                // Page-level headline.
                HeadlineType.PAGE -> HeadlineLevel.PAGE
                // Section-level headline.
                HeadlineType.SECTION -> HeadlineLevel.SECTION
                // Menu-level headline.
                HeadlineType.MENU -> HeadlineLevel.MENU
            }
        }

        // Text alignment maps one to one and must cover every TextAlignment value.
        fun mapTextAlignment(alignment: TextAlignment): TextAlign {
            return when (alignment) {
                // Right alignment.
                TextAlignment.RIGHT -> TextAlign.RIGHT
                // Left alignment.
                TextAlignment.LEFT -> TextAlign.LEFT
                // Centered alignment.
                TextAlignment.CENTER -> TextAlign.CENTER
            }
        }
    }

}
