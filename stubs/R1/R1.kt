// Stand-in for the location plugin's callbacks: a request holder and the result sent back to Dart.
package R1

/** Holds the result j of a location settings request. */
class i_2(val j: l_2)

/** A result sent to Dart through reply: c(value) a success, a(code, message, details) an error. */
class l_2(private val reply: A1.a_2) {
    fun c(value: Any?) {
        reply.a(listOf(value))
    }

    fun a(code: String, message: String, details: Any?) {
        reply.a(listOf(code, message, details))
    }
}
