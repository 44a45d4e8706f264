// Stand-in for the camera library's surface shutdown callbacks.
package B

/** Keeps the shutdown completer in surfaces. */
class k_2(val mode: Int, val surfaces: w.v_2.Surfaces) : f0.j_2 {
    override fun b(completer: f0.i_2): Any? {
        surfaces.e = completer
        return "CameraX surfaces shutdown"
    }
}

/** Drops a released surface; once none is left, finishes the shutdown and clears it. */
class s_2(val mode: Int, val surfaces: w.v_2.Surfaces, val surface: C.I_2) : Runnable {
    override fun run() {
        synchronized(surfaces.a) {
            surfaces.c.remove(surface)
            if (surfaces.c.isEmpty()) {
                surfaces.e?.b(null)
                surfaces.d = null
            }
        }
    }
}
