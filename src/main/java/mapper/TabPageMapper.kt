package mapper

import app.mapping.InfoViewMapper
import digital.riag.appsolution.models.response.TabPageDTO
import model.TabItem
import model.TabPageResponse

/** Turns a tab page response into the domain tab page; a page without tabs has none. */
class TabPageMapper(private val infoViewMapper: InfoViewMapper) {
    /**
     * A null tab list becomes empty; a null info view stays null and the mapper is not called.
     */
    fun map(dto: TabPageDTO): TabPageResponse = TabPageResponse(
        dto.title,
        dto.tabs.orEmpty().map { TabItem(it.title, it.type, it.codename, it.url, it.slug) },
        dto.infoView?.let(infoViewMapper::toDomain),
    )
}
