/*
 * Builds the bridge's error replies: m wraps code, message and details in a CameraXError and k
 * fails the callback with it, while e and d turn an error number into its code and description.
 */
package C

import camerax.bridge.CameraXError

/** Helpers that build the bridge's own replies. */
object m {
    /** Error codes and their descriptions, by error number. */
    private val errors = mapOf(
        2 to ("LOCATION_UNAVAILABLE" to "The last known location could not be read."),
        3 to ("LOCATION_SETTINGS_UNAVAILABLE" to "The location settings could not be checked.")
    )

    fun k(error: Throwable, apiName: String, callback: (Result<Unit>) -> Unit) {
        callback(Result.failure(error))
    }

    fun m(code: String, message: String, details: Any?, apiName: String, callback: (Result<Unit>) -> Unit) {
        k(CameraXError(code, message, details), apiName, callback)
    }

    /**
     * Any number but 2 or 3 makes getValue throw NoSuchElementException, and d fails the same way.
     */
    fun e(n: Int): String = errors.getValue(n).first

    fun d(n: Int): String = errors.getValue(n).second
}
