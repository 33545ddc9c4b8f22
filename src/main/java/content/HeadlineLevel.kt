package content

/** Level of a headline: page, section or menu. */
enum class HeadlineLevel { PAGE, SECTION, MENU }
