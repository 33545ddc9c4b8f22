/*
 * Kinds of info body item, written and read as the type key.
 */
package digital.riag.appsolution.models.response

enum class InfoBodyType {
    TITLE,
    TEXT,
    TABLE,
    LIST,
    IMAGE_TEXT,
    IMAGE_HORIZONTAL_LIST,
}
