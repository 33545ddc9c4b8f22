package base

/** Common base of the mappers that turn response DTOs into domain models. */
abstract class ComposeUtils
