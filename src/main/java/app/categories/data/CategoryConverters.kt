package app.categories.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Room type converter of the categories database: a category's items are stored as a JSON list. */
class CategoryConverters(moshi: Moshi) {
    /**
     * Built once per instance; the parameterized type lets Moshi read and write a List<String>
     * rather than a raw list.
     */
    val listAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
}
