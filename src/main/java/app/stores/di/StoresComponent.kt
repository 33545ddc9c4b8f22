package app.stores.di

import app.di.AppComponent

/** The login screens' part of the graph, on top of the app's [AppComponent], whose session module gives the base URL setting. */
class StoresComponent(val sessionModule: AppComponent)
