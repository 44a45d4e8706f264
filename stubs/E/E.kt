// Stand-in for the camera library's executors and capture result checks.
package E

import java.util.concurrent.Executor

object r_2 {
    /** Runs each task at once, on the calling thread. */
    fun r(): Executor = Executor { it.run() }
}

/** Checks a capture result: it passes once 3A has converged. */
class t_2(val mode: Int) {
    fun a(result: C.W_2.Result): Boolean = result.converged
}
