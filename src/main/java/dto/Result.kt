package dto

/** The repository result, read without its value type. */
typealias Result = result.Result<*>
