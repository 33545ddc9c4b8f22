package app.devsettings

/** The backend the app talks to, chosen in the developer settings; [tag] is how the choice is stored. */
sealed class EnvironmentType(val tag: String) {
    /** The modes under the names the settings screen lists them by (getters: the objects extend this class). */
    companion object {
        /**
         * A stored val would be set while EnvironmentType initializes, before its subclass objects
         * exist, and could hold null.
         */
        val Custom get() = EnvironmentCustom
        val Develop get() = EnvironmentDev
        val Preview get() = EnvironmentPreview
        val Production get() = EnvironmentProd
        val Feature get() = EnvironmentFeature
    }
}

/**
 * The tag is what gets stored, so renaming one loses a saved choice.
 */
object EnvironmentProd : EnvironmentType("prod")

object EnvironmentDev : EnvironmentType("dev")

object EnvironmentPreview : EnvironmentType("preview")

object EnvironmentFeature : EnvironmentType("featureEnv")

/** A backend at the URL stored under KEY_CUSTOM_URL. */
object EnvironmentCustom : EnvironmentType("custom")
