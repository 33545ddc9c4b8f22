package app.updatecheck

/** Whether the installed version is below the minimum the config asks for; UNKNOWN while no config could be read. */
enum class RequiredState {
    /**
     * Neither answer is known yet, so this is kept apart from both.
     */
    UNKNOWN,
    REQUIRED,
    NOT_REQUIRED,
}
