package settings

import app.rating.AppRatingRepository
import ecom.EcomConfigRepository

/** The app rating prompt's settings: what the prompt has seen and the shop's rating configuration. */
class SettingsRepository(val appRatingRepository: AppRatingRepository, val ecomConfigRepository: EcomConfigRepository)
