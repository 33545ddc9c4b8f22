package app.devsettings2

/** State of the developer settings screen: [DevSettingsInitialState] until the stored settings are read. */
abstract class DevSettingsBaseState

/**
 * A single shared instance, so every screen before loading sees the same value and can test it
 * with `is` or `===`.
 */
object DevSettingsInitialState : DevSettingsBaseState()
