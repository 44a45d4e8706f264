// Stand-in for the camera library's camera control and its device, a surface and an image reader.
package C

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/** The camera control: c its executor, h its AE control; the device behind it delivers capture results. */
class W_2(val c: Executor) {
    /** A capture result: its frame, whether AE pre-capture was triggered and whether 3A had converged. */
    class Result(val frame: Long, val aeTriggered: Boolean, val converged: Boolean)

    /** e triggers AE pre-capture and finishes completer with the next result; b undoes the trigger. */
    inner class Ae {
        fun e(completer: f0.i_2) {
            aeTriggered = true
            completer.b(deliver())
        }

        fun b() {
            aeTriggered = false
        }
    }

    val h = Ae()

    /** Whether the device's 3A has converged. */
    @Volatile
    var converged = false
    private var aeTriggered = false
    private var frame = 0L

    /** The 3A waiters that see each capture result. */
    val waiters = CopyOnWriteArrayList<p.V_2>()

    fun a(waiter: p.V_2) {
        waiters.add(waiter)
    }

    /** Runs a still capture and finishes request with its result. */
    fun b(request: p.S_2) {
        request.onCaptureCompleted(deliver())
    }

    /** The device captures its next frame and hands the result to every 3A waiter. */
    @Synchronized
    fun deliver(): Result {
        val result = Result(++frame, aeTriggered, converged)
        waiters.forEach { it.onCaptureResult(result) }
        return result
    }
}

/** A surface the camera draws into; release() gives the future that finishes once it is released. */
open class I_2 {
    open fun release(): B1.b_2 = B1.b_2().apply { complete(null) }
}

/** Is told when reader has an image. */
interface q0_2 {
    fun d(reader: r0_2)
}

/** An image reader: the device adds images and listener is told of each. */
class r0_2(private val listener: q0_2) {
    private val images = ArrayDeque<w.g0_2>()
    private var closed = false

    fun add(image: w.g0_2) {
        synchronized(this) { images.addLast(image) }
        listener.d(this)
    }

    /** The newest image, dropping older ones, or null when none is ready; throws once closed. */
    @Synchronized
    fun acquireLatestImage(): w.g0_2? {
        check(!closed) { "ImageReader is closed" }
        val latest = images.lastOrNull()
        images.clear()
        return latest
    }

    @Synchronized
    fun close() {
        closed = true
    }
}
