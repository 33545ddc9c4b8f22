package app.mapping

import app.session.SessionFactory
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds a mapper from the providers of its five part mappers: [kind] 1 the article mapper, 2 the
 * app config mapper.
 */
class MapperFactory(
    private val storeFinder: Provider<*>,
    private val forceUpdate: Provider<*>,
    private val distributeType: Provider<*>,
    private val articleSearch: Provider<*>,
    private val shoppingListSubConfig: Provider<*>,
    private val kind: Int,
) : Factory<Any> {
    /**
     * Each slot's cast depends on kind, because the same five providers hold different mappers per
     * kind. A provider wired in the wrong slot fails with ClassCastException only when get() runs.
     */
    override fun get(): Any = when (kind) {
        1 -> ArticleMapper(
            storeFinder.get() as ImageMapper,
            forceUpdate.get() as ArticlePriceMapper,
            distributeType.get() as BadgesMapper,
            articleSearch.get() as SubtitlesMapper,
            shoppingListSubConfig.get() as AvailabilityInfoMapper,
        )
        2 -> AppConfigMapper(
            storeFinder.get() as StoreFinderMapper,
            forceUpdate.get() as ForceUpdateMapper,
            distributeType.get() as DistributeTypeMapper,
            articleSearch.get() as ArticleSearchMapper,
            shoppingListSubConfig.get() as ShoppingListSubConfigMapper,
        )
        else -> throw IllegalArgumentException("no mapper of kind $kind")
    }

    /**
     * Kind 11 is the same kind MapperSources.imageMapper uses, so both build an image mapper.
     */
    companion object {
        /** The image mapper's factory, which the store finder graph maps stores with. */
        @JvmField
        val articleMapper = SessionFactory(11)
    }
}
