package app.store.data

import app.article4.StoreConfig
import app.mapping.ImageMapper
import app.store.ClosureStatus
import app.store.OpeningHours
import app.store.Store
import com.google.android.gms.maps.model.LatLng
import digital.riag.appsolution.models.response.StoreDTO

/**
 * Converts store DTOs into domain stores, using the store config to fill in logos that the DTO
 * lacks.
 */
class StoreDtoMapper(private val imageMapper: ImageMapper) {

    /**
     * Maps a list of [StoreDTO]s to domain [Store] models with additional config-based enrichment.
     */
    fun mapStores(
        from: List<StoreDTO>,
        config: StoreConfig,
    ): ArrayList<Store> = from.map { dto ->
        Store(
            storeId = dto.storeId,
            position = LatLng(dto.coordinate.y, dto.coordinate.x),
            zip = dto.address.zip,
            city = dto.address.city,
            street = dto.address.street,
            phoneNumber = dto.phone.orEmpty(),
            filterOptions = dto.filterOptions,
            openingTimes = dto.openingTimes.map {
                // Each opening-times entry maps one to one, so the day order of the DTO is kept.
                OpeningHours(it.dayOfWeek, it.opens, it.closes)
            },
            null,
            temporaryClosed = dto.temporaryClosed?.let {
                // A store without temporary closure data gets a null closure status.
                ClosureStatus(it.start, it.end)
            },
            // Without an own logo the store falls back to the logo of its sub brand
            logo = (dto.logo ?: config.subBrands.find { it.key == dto.subBrand }?.logo)?.let {
                // When neither the store nor a sub brand with a matching key has a logo, the store
                // logo stays null.
                imageMapper.toDomain(it)
            }
        )
    } as ArrayList<Store>
}
