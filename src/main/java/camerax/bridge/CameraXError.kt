package camerax.bridge

/** An error that the bridge sends back to Dart as code, message and details. */
class CameraXError(val code: String, override val message: String?, val details: Any?) : Throwable(message)
