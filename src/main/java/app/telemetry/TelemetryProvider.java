/*
 * Enumerates three telemetry provider constants, whose ordinals follow declaration order.
 */
package app.telemetry;

public enum TelemetryProvider {
  CRASHLYTICS,
  PERFORMANCE,
  MATT_SAYS_HI,
}
