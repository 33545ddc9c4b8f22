/*
 * Wraps a CategoryDao so the repository can hold category storage through one dependency.
 */
package shoppinglist.suggestions

import app.categories.data.CategoryDao

class CategoryDaoHolder(val dao: CategoryDao)
