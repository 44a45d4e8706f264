/*
 * Answers pigeon messages aimed at a recording object. The first list entry is cast to T.I_2, mode
 * picks the action, and the outcome is sent as a one- or three-entry list through reply.a. Mode 0
 * and every unmatched mode call close on the receiver, mode 1 goes through RecordingApi.pause, and
 * mode 2 through RecordingApi.mute.
 */
package camerax.bridge

import android.util.Log

/**
 * c never reads owner; mode alone chooses the action.
 */
class RecordingCallback(val owner: RecordingApi, val mode: Int) : S1.b_2 {
    override fun c(message: Any?, reply: A1.a_2) {
        when (mode) {
            0 -> {
                // The casts come before the try, so a message that is not a list, or whose first
                // entry is not a T.I_2, throws to the caller and reply.a is never called.
                val args = message as List<Any?>
                val receiverArg = args[0] as T.I_2
                var wrapped: List<Any?>
                try {
                    receiverArg.close()
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = if (exception is CameraXError) {
                        listOf(
                            exception.code,
                            exception.message,
                            exception.details
                        )
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                // Exactly one reply goes out per message: listOf(null) on success or the
                // three-entry error list.
                reply.a(wrapped)
            }
            1 -> {
                val args = message as List<Any?>
                val receiverArg = args[0] as T.I_2
                var wrapped: List<Any?>
                try {
                    // Goes through RecordingApi.pause with the receiver as argument, while modes 0
                    // and default call close on the receiver directly.
                    RecordingApi.pause(receiverArg)
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = if (exception is CameraXError) {
                        listOf(
                            exception.code,
                            exception.message,
                            exception.details
                        )
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.a(wrapped)
            }
            2 -> {
                val args = message as List<Any?>
                val receiverArg = args[0] as T.I_2
                var wrapped: List<Any?>
                try {
                    // The wrapping matches mode 1, but the call is RecordingApi.mute.
                    RecordingApi.mute(receiverArg)
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = if (exception is CameraXError) {
                        listOf(
                            exception.code,
                            exception.message,
                            exception.details
                        )
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.a(wrapped)
            }
            else -> {
                // Every unmatched mode repeats mode 0's close call and reply shape.
                val args = message as List<Any?>
                val receiverArg = args[0] as T.I_2
                var wrapped: List<Any?>
                try {
                    receiverArg.close()
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = if (exception is CameraXError) {
                        listOf(
                            exception.code,
                            exception.message,
                            exception.details
                        )
                    } else {
                        listOf(
                            exception::class.java.simpleName,
                            exception.toString(),
                            "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
                        )
                    }
                }
                reply.a(wrapped)
            }
        }
    }
}
