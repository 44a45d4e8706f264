// Stand-in for the camera library's future adapter: a resolver and the completer it is handed.
package f0

/** Is handed the completer of a new future, and returns a label for it. */
interface j_2 {
    fun b(completer: i_2): Any?
}

/** Finishes its future. */
class i_2(private val future: B1.b_2) {
    fun b(value: Any?) {
        future.complete(value)
    }
}
