// Stand-in for the camera library's recording and its pipeline tasks.
package T

/** A video recording: closing it ends it, and a closed recording can no longer be paused or muted. */
open class I_2 {
    var closed = false
    var paused = false
    var muted = false

    open fun close() {
        closed = true
    }

    fun pause() {
        check(!closed) { "Recording is closed" }
        paused = true
    }

    fun mute(muted: Boolean) {
        check(!closed) { "Recording is closed" }
        this.muted = muted
    }
}

/** 24 removes waiter b from control a; 25 finishes completer b with availability a's state; else finishes b with null. */
class M_2(val mode: Int, val a: Any?, val b: Any?) : Runnable {
    override fun run() {
        when (mode) {
            24 -> (a as C.W_2).waiters.remove(b as p.V_2)
            25 -> (b as f0.i_2).b((a as G0.b_2).state)
            else -> (b as f0.i_2).b(null)
        }
    }
}
