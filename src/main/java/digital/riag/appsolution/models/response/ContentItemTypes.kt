package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * ContentItemTypes
 *
 * Represents all the possible content items that can be used in a content page.
 */
@JsonClass(generateAdapter = false)
enum class ContentItemTypes {
    /**
     * Each constant's name is its JSON value, since no adapter is generated for this enum.
     */
    CONTENT_CARD_CONTAINER, // container with content cards

    HEADLINE,
    TEXT,

    ACCORDION,

    IMAGE_SLIDER,
    ARTICLE_LIST, // list to show articles

    BUTTON,
    MENU_ITEM,
    VOUCHER_LIST, // list of available vouchers
    VOUCHER_LIST_LOGIN_REQUIRED, // list of available vouchers with required login
    CODE_VOUCHER_INPUT, // input field to enter voucher code
    SPACER,

    JOE_COIN_WIDGET_LOGGED_IN,
    JOE_COIN_WIDGET_LOGGED_OUT,
    ACCOUNT_WIDGET_LOGGED_IN,
    ACCOUNT_WIDGET_LOGGED_OUT,
    LOYALTY_CARD_LOGGED_IN,
    LOYALTY_CARD_LOGGED_OUT,
    POINTS_COLLECTOR_LOGGED_IN,
    POINTS_COLLECTOR_LOGGED_OUT,
    CONTENT_CONTAINER, // container with items
    ICON_BUTTON, // button with an icon
    DIVIDER, // divider between sections

    REWARD,
    POINTS_WITH_LABEL,
    CASHBACK_LEVEL,
    BOOSTER,
    BOOSTER_SLIDER,
    DISCOUNT_COLLECTOR,
    DISCOUNT,
    ACHIEVEMENT_CIRCLE_VISUALIZATION,
    ACHIEVEMENT_PROGRESSBAR_VISUALIZATION,
    AGGREGATE_SAVINGS_MONTHLY_LIST,

    STYLED_TEXT,
    IMAGE_AND_TEXT_ROWS,

    MILESTONE_LIST,

    /**
     * UNKNOWN is read only when the JSON holds the literal text UNKNOWN; no fallback for other
     * values is visible here.
     */
    UNKNOWN,
}
