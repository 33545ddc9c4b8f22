package app.mapping

import app.session.ConstantFactory
import app.session.SessionFactory

/** The factories of the mappers the app config, article and content page mappers are made of; they need nothing from the graph. */
object MapperSources {
    /**
     * The SessionFactory argument selects the product. Each field is its own factory instance,
     * even where two fields pass the same number.
     */
    @JvmField
    val featureFlagSource: ConstantFactory = SessionFactory(7)

    @JvmField
    val snapshotSource: ConstantFactory = SessionFactory(10)

    @JvmField
    val cacheSource: ConstantFactory = SessionFactory(9)

    @JvmField
    val deviceSource: ConstantFactory = SessionFactory(5)

    @JvmField
    val tokenSource: ConstantFactory = SessionFactory(13)

    @JvmField
    val sessionSource: ConstantFactory = SessionFactory(7)

    /**
     * Kind 11 is also MapperFactory.articleMapper's kind.
     */
    @JvmField
    val imageMapper: ConstantFactory = SessionFactory(11)

    @JvmField
    val linkMapper: ConstantFactory = SessionFactory(12)

    @JvmField
    val userConfirmationMapper: ConstantFactory = SessionFactory(15)

    @JvmField
    val articlePriceMapper: ConstantFactory = SessionFactory(4)

    @JvmField
    val availabilityInfoMapper: ConstantFactory = SessionFactory(6)

    @JvmField
    val subtitlesMapper: ConstantFactory = SessionFactory(14)
}
