// Stand-in for the location services' task API: listeners and a finished task.
package z1

interface a_2 {
    fun e(exception: Exception)
}

interface b_2 {
    fun v(task: i_2)
}

/** A finished task: b() whether it succeeded, a() its result. */
class i_2(private val succeeded: Boolean, private val result: Any?) {
    fun b(): Boolean = succeeded

    /**
     * Returns result even for a failed task, whereas Play services' Task.getResult throws in that
     * case.
     */
    fun a(): Any? = result
}
