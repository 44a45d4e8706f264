// Stand-in for the host engine's message channel: a message handler and a reply.
package S1

/** Handles a message from Dart and answers it through reply. */
interface b_2 {
    fun c(message: Any?, reply: A1.a_2)
}

/** A reply: the value sent back over the channel. */
fun interface c_2 {
    fun a(value: Any?)
}
