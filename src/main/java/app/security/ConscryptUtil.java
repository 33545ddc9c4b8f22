/*
 * Reports whether the loaded Conscrypt version is new enough and whether Conscrypt support is
 * enabled.
 */
package app.security;

import org.conscrypt.Conscrypt;

public abstract class ConscryptUtil {

  public static boolean isVersionSupported() {
    Conscrypt.Version version = Conscrypt.version();

    // true for version 2.1.0 and later
    boolean v21 = true;
    // Example: 2.0.9 gives false, 2.1.0 and 2.5.3 give true, any 1.x gives false, and 3.0.0 gives
    // true.
    if (version.major() == 2) {
      if (version.minor() != 1) {
        v21 = version.minor() > 1;
      } else {
        v21 = version.patch() >= 0;
      }
    } else if (version.major() <= 2) {
      v21 = false;
    }

    return v21;
  }

  public static boolean isConscryptEnabled() {
    return ConscryptSupport.ENABLED;
  }
}
