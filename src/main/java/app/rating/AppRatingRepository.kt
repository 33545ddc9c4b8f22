package app.rating

import storage.AppStorage

/** What the app rating prompt has seen: orders, purchases and the answer given. */
interface AppRatingRepository

/** Keeps the rating prompt's data in [storage]. */
class AppRatingRepositoryImpl(val storage: AppStorage) : AppRatingRepository
