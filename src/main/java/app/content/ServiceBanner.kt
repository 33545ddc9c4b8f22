package app.content

/** The service banner shown above a vertical card list while the service banner is switched on. */
class ServiceBanner : ContentSection
