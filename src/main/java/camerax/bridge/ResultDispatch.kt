/*
 * Routes a CallResult to a ResultHandler, choosing success or error by whether the result holds a
 * CameraXError.
 */
package camerax.bridge

/** The result of a call: a value, or the error it failed with. */
class CallResult(val value: Any?, val error: CameraXError? = null)

/** Learns the result of a call. */
interface ResultHandler {
    fun success(value: Any?)

    fun error(code: String, message: String?, details: Any?)
}

object ResultDispatch {
    /** Hands a value to handler's success, and an error's code, message and details to its error. */
    fun dispatch(result: CallResult, handler: ResultHandler) {
        val error = result.error
        // Only error picks the branch: CallResult(5) reaches success with 5, and a result holding
        // both a value and an error reports just the error.
        if (error == null) {
            handler.success(result.value)
        } else {
            handler.error(error.code, error.message, error.details)
        }
    }
}
