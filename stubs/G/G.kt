// Stand-in for the camera library's future helpers: a done future, a future function and a timeout.
package G

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object m {
    /** A future already done with null. */
    @JvmField
    val k = B1.b_2().apply { complete(null) }
}

interface a_2 {
    fun apply(value: Any?): B1.b_2
}

/** Finishes with the value of future, or with null once millis have passed on scheduler. */
class f_2(val future: B1.b_2, val scheduler: ScheduledExecutorService, val millis: Long, val mode: Int) : f0.j_2 {
    override fun b(completer: f0.i_2): Any? {
        future.a({ completer.b(future.get()) }, E.r_2.r())
        scheduler.schedule({ completer.b(null) }, millis, TimeUnit.MILLISECONDS)
        return "TimeoutFuture[$future]"
    }
}
