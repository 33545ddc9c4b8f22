package app.content

/** The savings list of a container, as the response gives it. */
data class SavingsList(val ageAggregateSavingsListDTO: List<Any>) : Block
