/*
 * Turns store filter keys sent by the server into filter options, each pairing a filter object
 * with an Android resource id. Lookup goes through the companion's fromKey, so no mapper instance
 * is needed, and any key outside the fixed set stops with an exception instead of being skipped.
 */
package app.store.data

import at.penny.app.R
import app.store.AmazonLockerFilter
import app.store.BakedGoodsFilter
import app.store.CouponsAcceptedFilter
import app.store.CreditCardAcceptedFilter
import app.store.DepositFilter
import app.store.DepositWithCratesFilter
import app.store.EfuelFilter
import app.store.EurosAcceptedFilter
import app.store.FishFilter
import app.store.GasBottlesRefillFilter
import app.store.MeatFilter
import app.store.NonFoodFilter
import app.store.OpenFilter
import app.store.ParkingFilter
import app.store.RestaurantFilter
import app.store.StoreFilterOption
import app.store.WlanFilter
import base.ComposeUtils
import app.networkstate.InvalidDataException

/**
 * The class adds no members of its own; its behaviour sits in the companion.
 */
class FilterOptionMapper : ComposeUtils() {

    companion object {
        /**
         * Matching is exact and case sensitive against sixteen keys, and every call builds a new
         * StoreFilterOption. For example, "parking" yields ParkingFilter with
         * R.id.action_filter_parking, while "Parking", an empty string or any new key throws
         * InvalidDataException naming the key, so callers must handle it. "deposit" and
         * "deposit_with_crates" are separate keys, not prefix matches.
         */
        fun fromKey(from: String): StoreFilterOption =
            when (from) {
                "pay_with_euro" -> StoreFilterOption(EurosAcceptedFilter, R.id.action_filter_euro_accepted)
                "parking" -> StoreFilterOption(ParkingFilter, R.id.action_filter_parking)
                "deposit_with_crates" -> StoreFilterOption(DepositWithCratesFilter, R.id.action_deposit_with_crates)
                "fish" -> StoreFilterOption(FishFilter, R.id.action_filter_fish)
                "meat" -> StoreFilterOption(MeatFilter, R.id.action_filter_meat)
                "gas_bottles_refill" -> StoreFilterOption(GasBottlesRefillFilter, R.id.action_filter_gas_flask_refill)
                "restaurant" -> StoreFilterOption(RestaurantFilter, R.id.action_filter_restaurant)
                "wlan" -> StoreFilterOption(WlanFilter, R.id.action_filter_wlan)
                "open" -> StoreFilterOption(OpenFilter, R.id.action_filter_open)
                "coupons_accepted" -> StoreFilterOption(CouponsAcceptedFilter, R.id.action_coupons_accepted)
                "pay_with_credit_card" -> StoreFilterOption(CreditCardAcceptedFilter, R.id.action_filter_credit_card_accepted)
                "baked_goods" -> StoreFilterOption(BakedGoodsFilter, R.id.action_filter_baked_goods)
                "non_food" -> StoreFilterOption(NonFoodFilter, R.id.action_filter_non_food)
                "amazon_locker" -> StoreFilterOption(AmazonLockerFilter, R.id.action_amazon_locker)
                "deposit" -> StoreFilterOption(DepositFilter, R.id.action_deposit)
                "efuel" -> StoreFilterOption(EfuelFilter, R.id.action_filter_efuel)
                else -> throw InvalidDataException("Server sent invalid data - unknown filter option - $from")
            }
    }
}
