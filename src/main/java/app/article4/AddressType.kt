package app.article4

/** Which address the add-address screen is opened for; sent as the "EXTRA_IS_ADDRESS_TYPE" extra. */
enum class AddressType {
    /**
     * The add-address screen gets one of these in its extra, so keep the constants as they are.
     */
    DELIVERY_ADDRESS,
    BILLING_ADDRESS,
}
