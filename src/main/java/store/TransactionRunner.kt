package store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The preferences store the feature flag choices are kept in. */
typealias TransactionRunner = DataStore<Preferences>
