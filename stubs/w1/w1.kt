// Stand-in for the location services' settings response.
package w1

/** A location settings response: a.b the states it reports, if any. */
class d_2(val a: Result) {
    class Result(val b: States?)

    /** a whether GPS location is usable, b whether network location is usable. */
    class States(val a: Boolean, val b: Boolean)
}
