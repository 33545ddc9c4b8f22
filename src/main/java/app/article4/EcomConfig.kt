/*
 * Carries the ecommerce setup (the service list, service selection settings, an optional privacy
 * notice, optional rating dialog settings and optional feature flags) across Android Parcels. Each
 * nested type writes its fields in a fixed order and its CREATOR reads them back in that same
 * order. Outer writers call the inner writers in place, so the whole tree becomes one flat stream
 * with no size headers between objects. Nullable nested objects are preceded by an int presence
 * flag, 1 for present and 0 for absent, which the reader checks before reading the object. Any
 * change to a writer's field order must be mirrored in the matching createFromParcel.
 */
package app.article4

import android.os.Parcel
import android.os.Parcelable

/** Config for ecommerce setup */

data class EcomConfig(
        val availableServices: List<AvailableService>,
        val serviceSelection: ServiceSelectionConfig,
        val privacyNotice: String?,
        val appRatingData: AppRatingData?,
        val featureFlags: FeatureFlags?
) : Parcelable {


    /**
     * Written inline into EcomConfig's stream right after its presence flag, so the reader must
     * consume exactly the fields written here and no more.
     */
    data class AppRatingData(
            val showInitialDialogMinOrderCount: Int,
            val showDialogAgainInDays: DialogDelayDays,
            val dialogAppRatingLabels: DialogAppRatingLabels,
            val dialogFeedbackLabels: DialogFeedbackLabels,
            val questionnaireLink: Link?
    ) : Parcelable {

        /**
         * Three day counts stored as consecutive ints and read back by position, so reordering the
         * constructor parameters without changing the writer would swap their values.
         */
        data class DialogDelayDays(
                val onPositiveBtn: Int,
                val onNegativeBtnDays: Int,
                val onNeutralBtn: Int
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(onPositiveBtn)
                dest.writeInt(onNegativeBtnDays)
                dest.writeInt(onNeutralBtn)
            }

            companion object CREATOR : Parcelable.Creator<DialogDelayDays> {
                override fun createFromParcel(parcel: Parcel): DialogDelayDays {
                    // Kotlin evaluates arguments left to right, so the first int becomes
                    // onPositiveBtn, the second onNegativeBtnDays and the third onNeutralBtn,
                    // matching the write order.
                    return DialogDelayDays(parcel.readInt(), parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size: Int): Array<DialogDelayDays?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Four dialog texts written and read in the order title, positive, negative, neutral.
         */
        data class DialogAppRatingLabels(
                val title: String,
                val btnPositive: String,
                val btnNegative: String,
                val btnNeutral: String
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                dest.writeString(btnPositive)
                dest.writeString(btnNegative)
                dest.writeString(btnNeutral)

            }

            companion object CREATOR : Parcelable.Creator<DialogAppRatingLabels> {
                override fun createFromParcel(parcel: Parcel): DialogAppRatingLabels {
                    // Each readString()!! throws a NullPointerException if the parcel holds a null
                    // string at that position, for example when an earlier reader left the stream
                    // misaligned.
                    return DialogAppRatingLabels(
                            parcel.readString()!!, parcel.readString()!!,
                            parcel.readString()!!, parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<DialogAppRatingLabels?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same four-string layout as DialogAppRatingLabels, with subtitle in the second slot
         * instead of a button label.
         */
        data class DialogFeedbackLabels(
                val title: String,
                val subtitle: String,
                val btnPositive: String,
                val btnNegative: String
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                dest.writeString(subtitle)
                dest.writeString(btnPositive)
                dest.writeString(btnNegative)

            }

            companion object CREATOR : Parcelable.Creator<DialogFeedbackLabels> {
                override fun createFromParcel(parcel: Parcel): DialogFeedbackLabels {
                    return DialogFeedbackLabels(
                            parcel.readString()!!, parcel.readString()!!,
                            parcel.readString()!!, parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<DialogFeedbackLabels?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The nested writeToParcel calls append straight to dest with no markers, so CREATOR must
         * call the nested creators in exactly this sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(showInitialDialogMinOrderCount)
            showDialogAgainInDays.writeToParcel(dest, flags)
            dialogAppRatingLabels.writeToParcel(dest, flags)
            dialogFeedbackLabels.writeToParcel(dest, flags)
            // The nullable link gets a 0/1 presence flag, and the link data follows only when the
            // flag is 1.
            if (questionnaireLink == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                questionnaireLink.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<AppRatingData> {
            /**
             * Example: with questionnaireLink null the stream ends with the feedback labels and
             * then 0, so the conditional yields null without reading further.
             */
            override fun createFromParcel(parcel: Parcel): AppRatingData {
                return AppRatingData(
                        parcel.readInt(),
                        DialogDelayDays.createFromParcel(parcel),
                        DialogAppRatingLabels.createFromParcel(parcel),
                        DialogFeedbackLabels.createFromParcel(parcel),
                        if (parcel.readInt() != 0)
                            Link.CREATOR.createFromParcel(parcel)
                        else
                            null
                )
            }

            override fun newArray(size: Int): Array<AppRatingData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One boolean stored as an int, 1 for true and 0 for false; the reader treats any non-zero int
     * as true.
     */
    data class FeatureFlags(val useV2PaymentFlow: Boolean) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (useV2PaymentFlow) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<FeatureFlags> {
            override fun createFromParcel(parcel: Parcel): FeatureFlags {
                return FeatureFlags(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<FeatureFlags?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * The service count goes first so the reader knows how many entries to read; an empty list
     * writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(availableServices.size)
        availableServices.forEach {
            it.writeToParcel(dest, flags)
        }
        serviceSelection.writeToParcel(dest, flags)
        // writeString records null itself, so privacyNotice needs no separate presence flag,
        // unlike the two nested objects below.
        dest.writeString(privacyNotice)
        if (appRatingData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            appRatingData.writeToParcel(dest, flags)
        }
        if (featureFlags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            featureFlags.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EcomConfig> {
        /**
         * Reads in write order: count, services, service selection, privacy notice, then a flag
         * for each of appRatingData and featureFlags, with the object read only when its flag is
         * non-zero. Example: if only featureFlags is set, the reader sees flag 0, so appRatingData
         * is null, then flag 1 and one int for useV2PaymentFlow.
         */
        override fun createFromParcel(parcel: Parcel): EcomConfig {
            return EcomConfig(
                    List(parcel.readInt()) {
                        AvailableService.createFromParcel(parcel)
                    },
                    ServiceSelectionConfig.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0)
                        AppRatingData.createFromParcel(parcel)
                    else
                        null,
                    if (parcel.readInt() != 0)
                        FeatureFlags.createFromParcel(parcel)
                    else
                        null
            )
        }

        /**
         * Required by Parcelable.Creator; returns a typed array of null slots for the caller to
         * fill.
         */
        override fun newArray(size: Int): Array<EcomConfig?> {
            return arrayOfNulls(size)
        }
    }
}
