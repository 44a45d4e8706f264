// Stand-in for the camera library's camera availability.
package G0

import java.util.concurrent.Executor

/** Camera availability: j its executor, state what the camera reports. */
class b_2(val j: Executor) {
    @Volatile
    var state: Any? = null
}
