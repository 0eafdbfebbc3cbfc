package coroutines

/**
 * State of a job that has not completed yet.
 */
interface JobState
