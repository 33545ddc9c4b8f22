package app.jobs

/**
 * Encapsulates the outcome of executing an operation, along with optional ID translations
 * and follow-up operations.
 *
 * @property result The result of the operation execution.
 * @property idTranslations A map of temporary IDs to their permanent counterparts.
 * @property operations A list of additional operations to be executed.
 */
class OperationBatch(
    val result: JobResult,
    val idTranslations: Map<String, String>? = null,
    val operations: List<Operation>? = null,
)
