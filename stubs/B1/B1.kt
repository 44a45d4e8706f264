// Stand-in for the camera library's listenable future.
package B1

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

open class b_2 : CompletableFuture<Any?>() {
    /** Runs listener on executor once this future is done. */
    fun a(listener: Runnable, executor: Executor) {
        whenCompleteAsync({ _, _ -> listener.run() }, executor)
    }
}
