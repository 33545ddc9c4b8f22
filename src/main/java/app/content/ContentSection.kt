package app.content

/** An item of a content page, as the page list shows it. */
interface ContentSection
