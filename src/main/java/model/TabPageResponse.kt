package model

import app.article4.InfoView
import digital.riag.appsolution.models.response.TabType

/** A tab of a tab page: its title, what it shows, and where that content is found. */
data class TabItem(val title: String, val type: TabType, val codename: String?, val url: String?, val slug: String?)

/** A tab page: its title, its tabs and the info view shown in their place, if any. */
data class TabPageResponse(val title: String, val tabs: List<TabItem>, val infoView: InfoView?)
