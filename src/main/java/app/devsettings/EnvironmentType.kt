package app.devsettings

/** The backend the app talks to, chosen in the developer settings; [tag] is how the choice is stored. */
sealed class EnvironmentType(val tag: String)

object EnvironmentProd : EnvironmentType("prod")

object EnvironmentDev : EnvironmentType("dev")

object EnvironmentPreview : EnvironmentType("preview")

object EnvironmentFeature : EnvironmentType("featureEnv")

/** A backend at the URL stored under KEY_CUSTOM_URL. */
object EnvironmentCustom : EnvironmentType("custom")
