/*
 * Outcome codes for a job: success variants and distinct failure kinds.
 */
package app.jobs;

public enum JobResult {
    SUCCESS,
    SUCCESS_STARTING_ONLY,
    FAIL_RETRY,
    FAIL_NORETRY,
    FAIL_UNAUTHORIZED,
    FAIL_CONFLICT,
    FAIL_PAUSE_OPREPO,
}
