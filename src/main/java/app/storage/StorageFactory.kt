package app.storage

import android.content.Context
import app.executor.ComposerUtils
import component.ComponentHolder
import config.GppSettings
import settings.SettingsStore

object StorageFactory : ComponentHolder<Storage>() {
    override fun create(context: Context): Storage {
        val builder = GppSettings()
        val component = ComposerUtils.getAppComponent(context)
        // The parent is set before the module is resolved, so both go to Storage from the same
        // builder.
        builder.parent = component
        // The module is created only when none was supplied to the builder
        if (builder.module == null) {
            builder.module = SettingsStore()
        }
        // The cast holds because a SettingsStore was put in place above when none was supplied; a
        // module of another type would throw ClassCastException here.
        return Storage(builder.module as SettingsStore, component)
    }
}
