package content

/** How the points collector shows the points; the limit modes carry where the points stand. */
sealed class DisplayMode

data object PointsSimple : DisplayMode()

/**
 * Only the two limit modes carry a PointsState; PointsSimple and PointsPassOnly carry nothing.
 */
data class PointsWithLimit(val pointsState: PointsState) : DisplayMode()

data object PointsPassOnly : DisplayMode()

data class PointsLimitAndPass(val pointsState: PointsState) : DisplayMode()

/** Where collected points stand against the limit. */
enum class PointsState { START, PROGRESS, REDEEMABLE }
