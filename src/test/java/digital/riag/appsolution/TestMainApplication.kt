package digital.riag.appsolution

/**
 * The app under Robolectric: the JVM has no default uncaught exception handler, and Crashlytics,
 * finding none to hand a crash on to, ends the whole test JVM. This one prints the crash, as the
 * JVM does without a handler, so the test that hit it reports it.
 */
class TestMainApplication : MainApplication() {
    init {
        // A handler that is already installed is kept, never replaced by this one.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        }
    }
}
