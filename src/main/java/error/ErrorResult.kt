/*
 * A sealed error result: ErrorMessage carries only text with code 0, CodedError carries both, and
 * toString prints class, code and message.
 */
package error

/** A result of an error. */
sealed class ErrorResult(val errorCode: Int = 0, val errorMsg: String = "") {
    class ErrorMessage(errorMsg: String) : ErrorResult(errorMsg = errorMsg)

    class CodedError(errorCode: Int, errorMsg: String) : ErrorResult(errorCode, errorMsg)

    override fun toString(): String =
        "${javaClass.name}: errorCode: $errorCode, errorMsg: $errorMsg"
}
