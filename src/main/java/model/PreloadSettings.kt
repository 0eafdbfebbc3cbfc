package model

/** Settings of a preloaded MRAID placement. */
class PreloadSettings(val timeoutMs: Long)
