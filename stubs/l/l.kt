// Stand-in for the camera library's function interface.
package l

interface a_2 {
    fun apply_2(value: Any?): Any?
}
