package app.config

/** The switchable features; each one's default comes from the app or the shop configuration. */
enum class FeatureFlagKey {
    TEST_FLAG,
    USE_V2_PAYMENT_FLOW,
}

/** A developer's choice for a feature: as configured ([GATEWAY]), forced on or forced off. */
enum class FeatureFlagValue {
    /**
     * GATEWAY keeps the configured default; the other two override it.
     */
    GATEWAY,
    ENABLED,
    DISABLED,
}
