package app.updatecheck

import javax.inject.Qualifier

/** Marks the coroutine scope that lives as long as the app. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
