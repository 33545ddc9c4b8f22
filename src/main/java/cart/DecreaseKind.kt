package cart

/** The direction of a quantity step of the cart's quantity control. */
enum class DecreaseKind { INCREASE, DECREASE }
