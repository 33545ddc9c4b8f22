package app.model

/** The customer's consent to personal and non-personal messages per channel and to profiling. */
data class CommunicationSettings(
    val personalEmailAllowed: Boolean?,
    val personalMailAllowed: Boolean?,
    val personalSmsAllowed: Boolean?,
    val personalPushAllowed: Boolean?,
    val nonpersonalEmailAllowed: Boolean?,
    val nonpersonalMailAllowed: Boolean?,
    val nonpersonalSmsAllowed: Boolean?,
    val profilingAllowed: Boolean?,
)
