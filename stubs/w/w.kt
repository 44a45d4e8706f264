// Stand-in for the camera library's CameraX instance, image, metadata image reader and logger.
package w

import android.util.Log
import java.util.concurrent.Executor

/** CameraX: n its cameras, a_3 its surfaces, d the executor its shutdown finishes on. */
class v_2(val d: Executor) {
    class Cameras {
        var open = true

        /** Shuts the cameras. */
        fun e() {
            open = false
        }
    }

    /** a the lock, b the registered surfaces by key, c those being released, d the pending shutdown, e its completer. */
    class Surfaces {
        val a = Any()
        val b = HashMap<Any, C.I_2>()
        val c = HashSet<C.I_2>()
        var d: B1.b_2? = null
        var e: f0.i_2? = null
    }

    val n = Cameras()
    val a_3 = Surfaces()
}

/** An image. */
class g0_2(val timestamp: Long)

/** The metadata image reader: i its lock, k the images it was told of, images those it took. */
class k0_2 {
    val i = Any()
    var k = 0
    val images = ArrayList<g0_2>()

    fun i(reader: C.r0_2) {
        reader.acquireLatestImage()?.let { images.add(it) }
    }
}

object d_2 {
    /** Logs a warning. */
    fun q(tag: String, message: String) {
        Log.w(tag, message)
    }
}
