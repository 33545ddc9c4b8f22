/*
 * Supplies one of two objects from get(), chosen by the int variant fixed at construction. Variant
 * 0 treats the stored component as a ServiceModule and builds a Moshi instance with polymorphic
 * adapters keyed on a "type" field, enum adapters that map unknown names to null, date and time
 * adapters, and Kotlin reflection support. Any other variant treats the component as a
 * LayoutDebugHelper and returns a new CoroutineScope. Nothing is cached here: each get() builds a
 * fresh object, so a shared instance needs a caching wrapper such as DoubleCheck.
 */
package app.di;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import com.squareup.moshi.adapters.EnumJsonAdapter;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import digital.riag.appsolution.common.network.moshi.MoshiInstantAdapter;
import digital.riag.appsolution.common.network.moshi.MoshiLocalDateAdapter;
import digital.riag.appsolution.common.network.moshi.MoshiLocalDateTimeAdapter;
import digital.riag.appsolution.models.ecom.response.ConfigurableAddressField;
import digital.riag.appsolution.models.ecom.response.PaymentMethodTypeDTO;
import digital.riag.appsolution.models.response.AccountWidgetLoggedInDTO;
import digital.riag.appsolution.models.response.AccountWidgetLoggedOutDTO;
import digital.riag.appsolution.models.response.AchievementCircleVisualizationDTO;
import digital.riag.appsolution.models.response.AchievementProgressbarVisualizationDTO;
import digital.riag.appsolution.models.response.AggregateSavingsListDTO;
import digital.riag.appsolution.models.response.AlignmentDTO;
import digital.riag.appsolution.models.response.ArticleListDTO;
import digital.riag.appsolution.models.response.BoosterSliderDTO;
import digital.riag.appsolution.models.response.CodeVoucherInputDTO;
import digital.riag.appsolution.models.response.ContentCardContainerDTO;
import digital.riag.appsolution.models.response.ContentContainerDTO;
import digital.riag.appsolution.models.response.ContentContainerItemDTO;
import digital.riag.appsolution.models.response.ContentPageButtonDTO;
import digital.riag.appsolution.models.response.ContentPageItemDTO;
import digital.riag.appsolution.models.response.ContentPagePointsWithLabelDTO;
import digital.riag.appsolution.models.response.ContentPageStyledTextDTO;
import digital.riag.appsolution.models.response.ContentPageTextDTO;
import digital.riag.appsolution.models.response.DiscountCollectorDTO;
import digital.riag.appsolution.models.response.DividerDTO;
import digital.riag.appsolution.models.response.HeadlineDTO;
import digital.riag.appsolution.models.response.IconButtonDTO;
import digital.riag.appsolution.models.response.ImageAndTextRowsDTO;
import digital.riag.appsolution.models.response.ImageSliderDTO;
import digital.riag.appsolution.models.response.InfoBodyImageHorizontalList;
import digital.riag.appsolution.models.response.InfoBodyImageText;
import digital.riag.appsolution.models.response.InfoBodyItem;
import digital.riag.appsolution.models.response.InfoBodyList;
import digital.riag.appsolution.models.response.InfoBodyTable;
import digital.riag.appsolution.models.response.InfoBodyText;
import digital.riag.appsolution.models.response.InfoBodyTitle;
import digital.riag.appsolution.models.response.JoeCoinWidgetLoggedInDTO;
import digital.riag.appsolution.models.response.JoeCoinWidgetLoggedOutDTO;
import digital.riag.appsolution.models.response.LoyaltyCardLoggedInDTO;
import digital.riag.appsolution.models.response.LoyaltyCardLoggedOutDTO;
import digital.riag.appsolution.models.response.MenuItemDTO;
import digital.riag.appsolution.models.response.MilestoneDTOList;
import digital.riag.appsolution.models.response.PointsCollectorLoggedInDTO;
import digital.riag.appsolution.models.response.PointsCollectorLoggedOutDTO;
import digital.riag.appsolution.models.response.RewardDTO;
import digital.riag.appsolution.models.response.SpacerDTO;
import digital.riag.appsolution.models.response.TextStyleDTO;
import digital.riag.appsolution.models.response.VoucherListDTO;
import digital.riag.appsolution.models.response.VoucherListLoginRequiredDTO;


import java.time.LocalDateTime;

import app.mainactivity.callbacks.LayoutDebugHelper;
import app.mainactivity.callbacks.ServiceModule;

import json.FallbackAdapter;


public final class MoshiProvider implements Factory {
    /**
     * No check happens here: a component of the wrong type for the variant only fails later, when
     * get() casts it.
     */
    public MoshiProvider(Object component, int variant) {
        this.variant = variant;
        this.instance = component;
    }

    public final int variant;
    public final Object instance;

    @Override
    public Object get() {
        switch (variant) {
            // The module is only cast and has getClass() called on it, so get() throws
            // ClassCastException for a non-ServiceModule and NullPointerException for null before
            // any builder work.
            case 0:
                ((ServiceModule) instance).getClass();
                Moshi.Builder builder = new Moshi.Builder();

                // Content-page items are chosen by their "type" label, so {"type":"SPACER"}
                // decodes as SpacerDTO; a label not listed, such as "CAROUSEL", goes to
                // FallbackAdapter instead of failing the whole response. Labels must be unique
                // within one factory, or Moshi rejects the duplicate with IllegalArgumentException
                // while get() runs.
                builder.add(PolymorphicJsonAdapterFactory.of(ContentPageItemDTO.class, "type")
                        .withSubtype(ImageSliderDTO.class, "IMAGE_SLIDER")
                        .withSubtype(BoosterSliderDTO.class, "BOOSTER_SLIDER")
                        .withSubtype(ContentPageTextDTO.class, "TEXT")
                        .withSubtype(HeadlineDTO.class, "HEADLINE")
                        .withSubtype(ContentCardContainerDTO.class, "CONTENT_CARD_CONTAINER")
                        .withSubtype(ContentPageButtonDTO.class, "BUTTON")
                        .withSubtype(ArticleListDTO.class, "ARTICLE_LIST")
                        .withSubtype(DiscountCollectorDTO.class, "DISCOUNT_COLLECTOR")
                        .withSubtype(MenuItemDTO.class, "MENU_ITEM")
                        .withSubtype(AccountWidgetLoggedInDTO.class, "ACCOUNT_WIDGET_LOGGED_IN")
                        .withSubtype(AccountWidgetLoggedOutDTO.class, "ACCOUNT_WIDGET_LOGGED_OUT")
                        .withSubtype(SpacerDTO.class, "SPACER")
                        .withSubtype(LoyaltyCardLoggedInDTO.class, "LOYALTY_CARD_LOGGED_IN")
                        .withSubtype(LoyaltyCardLoggedOutDTO.class, "LOYALTY_CARD_LOGGED_OUT")
                        .withSubtype(JoeCoinWidgetLoggedInDTO.class, "JOE_COIN_WIDGET_LOGGED_IN")
                        .withSubtype(JoeCoinWidgetLoggedOutDTO.class, "JOE_COIN_WIDGET_LOGGED_OUT")
                        .withSubtype(VoucherListDTO.class, "VOUCHER_LIST")
                        .withSubtype(VoucherListLoginRequiredDTO.class, "VOUCHER_LIST_LOGIN_REQUIRED")
                        .withSubtype(PointsCollectorLoggedInDTO.class, "POINTS_COLLECTOR_LOGGED_IN")
                        .withSubtype(PointsCollectorLoggedOutDTO.class, "POINTS_COLLECTOR_LOGGED_OUT")
                        .withSubtype(CodeVoucherInputDTO.class, "CODE_VOUCHER_INPUT")
                        .withSubtype(ContentContainerDTO.class, "CONTENT_CONTAINER")
                        .withFallbackJsonAdapter(new FallbackAdapter())
                );

                // An unrecognized constant name in the JSON decodes as null rather than throwing,
                // so code reading fields of these enum types has to handle null.
                builder.add(PaymentMethodTypeDTO.class, EnumJsonAdapter.create(PaymentMethodTypeDTO.class).withUnknownFallback(null));
                builder.add(ConfigurableAddressField.class, EnumJsonAdapter.create(ConfigurableAddressField.class).withUnknownFallback(null));

                // There is no fallback adapter here: an InfoBodyItem with an unlisted "type" label
                // makes Moshi throw JsonDataException, which propagates out of the decode.
                builder.add(PolymorphicJsonAdapterFactory.of(InfoBodyItem.class, "type")
                        .withSubtype(InfoBodyTitle.class, "TITLE")
                        .withSubtype(InfoBodyText.class, "TEXT")
                        .withSubtype(InfoBodyTable.class, "TABLE")
                        .withSubtype(InfoBodyList.class, "LIST")
                        .withSubtype(InfoBodyImageText.class, "IMAGE_TEXT")
                        .withSubtype(InfoBodyImageHorizontalList.class, "IMAGE_HORIZONTAL_LIST")
                );

                // Container items reuse several content-page DTO classes under the same labels,
                // which works because each factory has its own base type and label set. Labels
                // need not match class names: "AGGREGATE_SAVINGS_MONTHLY_LIST" maps to
                // AggregateSavingsListDTO. Unknown labels again go to FallbackAdapter.
                builder.add(PolymorphicJsonAdapterFactory.of(ContentContainerItemDTO.class, "type")
                        .withSubtype(HeadlineDTO.class, "HEADLINE")
                        .withSubtype(ContentPageTextDTO.class, "TEXT")
                        .withSubtype(ImageSliderDTO.class, "IMAGE_SLIDER")
                        .withSubtype(BoosterSliderDTO.class, "BOOSTER_SLIDER")
                        .withSubtype(SpacerDTO.class, "SPACER")
                        .withSubtype(IconButtonDTO.class, "ICON_BUTTON")
                        .withSubtype(DividerDTO.class, "DIVIDER")
                        .withSubtype(ContentPagePointsWithLabelDTO.class, "POINTS_WITH_LABEL")
                        .withSubtype(RewardDTO.class, "REWARD")
                        .withSubtype(AchievementCircleVisualizationDTO.class, "ACHIEVEMENT_CIRCLE_VISUALIZATION")
                        .withSubtype(AchievementProgressbarVisualizationDTO.class, "ACHIEVEMENT_PROGRESSBAR_VISUALIZATION")
                        .withSubtype(MilestoneDTOList.class, "MILESTONE_LIST")
                        .withSubtype(AggregateSavingsListDTO.class, "AGGREGATE_SAVINGS_MONTHLY_LIST")
                        .withSubtype(ImageAndTextRowsDTO.class, "IMAGE_AND_TEXT_ROWS")
                        .withSubtype(ContentPageStyledTextDTO.class, "STYLED_TEXT")
                        .withFallbackJsonAdapter(new FallbackAdapter())
                );
                // Text style and alignment values follow the same null-on-unknown rule.
                builder.add(TextStyleDTO.class, EnumJsonAdapter.create(TextStyleDTO.class).withUnknownFallback(null));
                builder.add(AlignmentDTO.class, EnumJsonAdapter.create(AlignmentDTO.class).withUnknownFallback(null));

                // LocalDateTime gets an adapter bound to that exact type; the two adapters after
                // it are added without a type, so Moshi works out what they handle from the
                // adapter objects themselves.
                builder.add(LocalDateTime.class, new MoshiLocalDateTimeAdapter());
                builder.add(new MoshiInstantAdapter());
                builder.add(new MoshiLocalDateAdapter());
                // Moshi tries factories in the order they were added, so every adapter above wins
                // for its types and reflection only handles the remaining Kotlin classes.
                builder.add(new KotlinJsonAdapterFactory());
                // Each call returns a new Moshi; the builder is local and not reused.
                return builder.build();
            // Any variant other than 0 lands here, such as the 1 passed by AppComponent; the cast
            // only confirms that a non-null LayoutDebugHelper was supplied.
            default:
                ((LayoutDebugHelper) instance).getClass();
                // SupervisorJob(null) has no parent, so the scope is not tied to any outer job,
                // and a failing child coroutine does not cancel its siblings or the scope.
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
        }
    }
}
