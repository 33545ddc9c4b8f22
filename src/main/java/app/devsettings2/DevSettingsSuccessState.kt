/*
 * Holds the loaded developer settings: rating counters and dates, the mock API switches, and the
 * force update and two-column flags. It replaces the initial state once they are read.
 */
package app.devsettings2

data class DevSettingsSuccessState(
    val purchaseCount: Int,
    val lastActionId: String?,
    val dialogDate: Long,
    val lastPurchaseDate: Long,
    val mockedData: Map<String, Boolean?> = emptyMap(),
    val isForceUpdateEnabled: Boolean = false,
    val hasTwoColumns: Boolean = false,
) : DevSettingsBaseState() {

    /**
     * Labels the text as Success instead of using the class name, and lists all seven fields in
     * declaration order.
     */
    override fun toString(): String =
        "Success(purchaseCount=$purchaseCount, lastActionId=$lastActionId, dialogDate=$dialogDate, " +
            "lastPurchaseDate=$lastPurchaseDate, mockedData=$mockedData, isForceUpdateEnabled=$isForceUpdateEnabled, hasTwoColumns=$hasTwoColumns)"
}
