// Stand-in for the instance manager: the instances that Dart refers to, kept by identifier.
package a0

class z_2 {
    private val instances = HashMap<Long, Any>()

    fun addInstance(identifier: Long, instance: Any) {
        instances[identifier] = instance
    }

    fun o(identifier: Long): Any? = instances[identifier]
}
