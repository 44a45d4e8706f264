// Stand-in for the camera library's capture pipeline, its tasks and callbacks, and the zero-shutter-lag control.
package p

import camerax.bridge.MultiCallback
import java.util.concurrent.ScheduledExecutorService

/** The capture pipeline: d its camera control, c its scheduled executor, g its 3A timeout in ns. */
class T_2(val d: C.W_2, val c: ScheduledExecutorService, val g: Long)

/** AE pre-capture task of a still capture: a its camera control, b the capture's state. */
class L_2(val a: C.W_2, val b: N_2.State)

/** Post-capture task of a still capture: b the capture's state. */
class N_2(val b: State) {
    /** i the AE control of the capture; b whether AE pre-capture was triggered. */
    class State(val i: C.W_2.Ae) {
        var b = false
    }
}

/** Capture callback: finishes completer with the capture result. */
class S_2(val mode: Int, val completer: f0.i_2) {
    fun onCaptureCompleted(result: C.W_2.Result) {
        completer.b(result)
    }
}

/** 3A waiter: b finishes with the first capture result that check passes. */
class V_2(val check: E.t_2) {
    lateinit var a: f0.i_2
    val b = F.k_2.h(MultiCallback(23, this))

    fun onCaptureResult(result: C.W_2.Result) {
        if (check.a(result)) {
            a.b(result)
        }
    }
}

/** Request-complete listener: c is finished when the request completes. */
class o_2 {
    lateinit var c: f0.i_2

    fun onRequestCompleted(result: Any?) {
        c.b(result)
    }
}

/** The zero-shutter-lag control: c keeps the images a capture may take. */
class Z0_2 {
    class Images {
        val kept = ArrayDeque<w.g0_2>()

        fun d(image: w.g0_2) {
            kept.addLast(image)
        }
    }

    val c = Images()
}
