/*
 * Sets the log level to WARN and the alert level to NONE on creation; both properties read and
 * write static state on another object, so every instance shares these values.
 */
package app.logging

import gf.a_2
import gf.c_2

class LogLevelSettings : a_2 {
  init {
    logLevel = c_2.WARN
    alertLevel = c_2.NONE
  }

  override var alertLevel: c_2
    get() = com.onesignal.debug.internal.logging.c_2.visualLogLevel
    set(value) { com.onesignal.debug.internal.logging.c_2.visualLogLevel = value }

  override var logLevel: c_2
    get() = com.onesignal.debug.internal.logging.c_2.logLevel
    set(value) { com.onesignal.debug.internal.logging.c_2.logLevel = value }
}
