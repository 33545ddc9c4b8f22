package app.analytics

/** The user actions the screens report, each under its own name. */
enum class FilterAction {
    /**
     * Each constant is reported under its own name, so renaming one changes what is reported.
     */
    AddProduct, ApplyFilter, CancelFilter, CollapseAllCategories, DeleteAllItems, DeleteDoneItems,
    ExpandAllCategories, HideMarkedItems, MarkAllItems, MarkDone, MarkOpen, RemoveProduct,
    RestoreAllItems, Search, SearchProducts, ShowLess, ShowMarkedItems, ShowMore,
}
