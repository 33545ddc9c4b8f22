/** Joins the shrunk name under which the article lists' view models import the load of a page. */
package e6

/**
 * PageRequest under the name the article lists' view models import.
 */
typealias h_2 = app.paging.PageRequest
