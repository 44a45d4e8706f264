/*
 * Pairs the API with the instance manager that Dart identifiers resolve through; the static pause
 * and mute only forward to the recording, and mute always passes true.
 */
package camerax.bridge

/** The Recording API that Dart calls; its registrar keeps the instances Dart refers to. */
class RecordingApi(val registrar: Registrar) {
    class Registrar(val instanceManager: a0.z_2)

    companion object {
        fun pause(recording: T.I_2) {
            recording.pause()
        }

        fun mute(recording: T.I_2) {
            recording.mute(true)
        }
    }
}

/** The recording listener kept for Dart. */
class RecordingListener(val api: RecordingApi)
