package app.media.cache

/** Native timers the controller JavaScript starts and stops by id. */
interface TimerController
