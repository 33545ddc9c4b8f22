package sh

import dagger.internal.Factory
import dagger.internal.InstanceFactory

/** Joins the shrunk name of Dagger's InstanceFactory: [a] wraps an instance the graph was given. */
class c_2<T> private constructor(private val factory: Factory<T>) : b_2<T> {
    override fun get(): T = factory.get()

    companion object {
        @JvmStatic
        fun <T : Any> a(instance: T): c_2<T> = c_2(InstanceFactory.create(instance))
    }
}
