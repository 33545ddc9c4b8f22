/*
 * Wraps a call to the activity's API settings renderer (kind 0) or its API mode options renderer
 * (kind 1) as a composable restart lambda. The two public constructors take the same values but in
 * different orders. Overload resolution therefore decides the kind from the argument order alone.
 * Each draw call forwards the stored state, texts and listeners unchanged, with the flags passed
 * through ButtonComposables.updateChangedFlags after setting the lowest bit.
 */
package app.devsettings2

import devstate.DeveloperSettingsState
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import app.deeplink.ButtonComposables
import runtime.Composer

/**
 * Restart lambda for the API settings (kind 0) or API mode options (kind 1) of the activity.
 */
class ActivityDelegateLambda private constructor(
    private val kind: Int,
    private val activity: DeveloperSettingsActivity,
    private val state: DeveloperSettingsState,
    private val onFirstChanged: Function1<*, *>,
    private val fallbackUrlText: String,
    private val secondaryText: String,
    private val connectListener: Function1<*, *>,
    private val connectListener2: Function1<*, *>,
    private val connectListener3: Function1<*, *>,
    private val flags: Int
) : (Composer, Int) -> Unit {

    /**
     * Selected when the two strings come before the first listener, for example (activity, state,
     * text, text, listener, …). This order gives kind 0, the API settings.
     */
    constructor(
        activity: DeveloperSettingsActivity,
        state: DeveloperSettingsState,
        fallbackUrlText: String,
        secondaryText: String,
        onFirstChanged: Function1<*, *>,
        connectListener: Function1<*, *>,
        connectListener2: Function1<*, *>,
        connectListener3: Function1<*, *>,
        flags: Int
    ) : this(
        0, activity, state, onFirstChanged, fallbackUrlText, secondaryText, connectListener, connectListener2,
        connectListener3, flags
    )

    /**
     * Selected when a listener comes before the two strings; this order gives kind 1, the API mode
     * options. Swapping argument order at a call site silently switches which section is drawn.
     */
    constructor(
        activity: DeveloperSettingsActivity,
        state: DeveloperSettingsState,
        onFirstChanged: Function1<*, *>,
        fallbackUrlText: String,
        secondaryText: String,
        connectListener: Function1<*, *>,
        connectListener2: Function1<*, *>,
        connectListener3: Function1<*, *>,
        flags: Int
    ) : this(
        1, activity, state, onFirstChanged, fallbackUrlText, secondaryText, connectListener, connectListener2,
        connectListener3, flags
    )

    /**
     * Both branches pass arguments in the same order. The changed argument is not used.
     */
    fun draw(composer: Composer, changed: Int) {
        when (kind) {
            0 -> activity.renderApiSettings(
                ButtonComposables.updateChangedFlags(flags or 1), composer, state, fallbackUrlText, secondaryText,
                onFirstChanged, connectListener, connectListener2, connectListener3
            )
            else -> activity.renderApiModeOptions(
                ButtonComposables.updateChangedFlags(flags or 1), composer, state, fallbackUrlText, secondaryText,
                onFirstChanged, connectListener, connectListener2, connectListener3
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        draw(composer, changed)
    }
}
