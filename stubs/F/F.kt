// Stand-in for the camera library's future adapter: a future that a resolver finishes through its completer.
package F

class k_2 private constructor() : B1.b_2() {
    /** The future that listeners attach to. */
    val j: B1.b_2 get() = this

    companion object {
        fun h(resolver: f0.j_2): k_2 {
            val future = k_2()
            // A throwing resolver escapes here, whereas CallbackToFutureAdapter.getFuture fails
            // the future instead; the returned label is dropped.
            resolver.b(f0.i_2(future))
            return future
        }
    }
}
