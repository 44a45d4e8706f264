// Stand-in for the location plugin's location request.
package Y0

/** A location request; b(code) reports error code to its result. */
class f_2(val result: R1.l_2) {
    fun b(code: Int) {
        result.a(C.m.e(code), C.m.d(code), null)
    }
}
