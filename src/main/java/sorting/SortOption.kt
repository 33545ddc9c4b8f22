package sorting

/** A sort order of an article list, one of [app.articles.model.SortingOption2], as the API takes it. */
typealias SortOption = String
