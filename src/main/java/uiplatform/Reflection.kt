package uiplatform

import java.lang.reflect.Field
import java.lang.reflect.Method

/** The hidden View members that rebuild a display list, looked up once by reflection. */
object DisplayListReflection {
    /**
     * Plain JvmFields, so every caller shares one copy; both flags start false and the members
     * null.
     */
    @JvmField var hasRetrievedMethod = false
    @JvmField var reflectionFailed = false
    @JvmField var updateDisplayListIfDirtyMethod: Method? = null
    @JvmField var recreateDisplayListField: Field? = null
}

/** android.os.SystemProperties and its getBoolean, looked up once by reflection. */
object SystemPropertiesAccess {
    @JvmField var systemPropertiesClass: Class<*>? = null
    @JvmField var getBooleanMethod: Method? = null
}
