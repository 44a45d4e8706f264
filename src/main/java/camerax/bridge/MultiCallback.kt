/*
 * Implements many single-method callback interfaces in one class: the integer mode picks the
 * branch of each shared method, and target is cast to the type that branch expects. Method a
 * handles pigeon pigeon_newInstance replies for several CameraX proxy classes. Method b hands a
 * completer to a pipeline, control, listener or shutdown step and returns a String label. Methods
 * c, d, e, v and both apply methods turn messages, images, task outcomes or flags into replies,
 * forwarded calls or futures. A mode paired with the wrong target type fails with a
 * ClassCastException at the first cast.
 */
package camerax.bridge

import C.q0_2
import C.r0_2
import p.Z0_2

import android.util.Log

import java.util.concurrent.TimeUnit

/**
 * mode decides the branch inside every overridden method and must match the runtime type of
 * target, because each branch casts target without checking it.
 */
class MultiCallback(val mode: Int, val target: Any?) :
    S1.c_2, S1.b_2, l.a_2, z1.a_2, z1.b_2, f0.j_2, G.a_2, q0_2 {

    /**
     * Builds an instance in mode 21, whose b branch casts target to C.W_2; the pipeline argument
     * is not stored anywhere.
     */
    constructor(pipeline: p.T_2, control: C.W_2) : this(21, control)

    // A list reply carries an error when it has more than one entry; anything else means the channel failed.
    override fun a(value: Any?) {
        // Modes 0 to 5 and 7 each name one proxy class; every other mode, including 6, takes the
        // ZoomState branch.
        when (mode) {
            0 -> {
                // Modes 0, 1 and 7 and the default read the callback from a CallbackHolder, while
                // modes 2 to 5 read it from a VideoCallbackHolder.
                val callback = (target as CallbackHolder).callback
                if (value is List<*>) {
                    // A reply such as listOf(code, message, details) is unpacked by position into
                    // a CameraXError, and a one-entry list such as listOf(null) makes no call at
                    // all.
                    if (value.size > 1) {
                        C.m.k(
                            CameraXError(
                                value[0] as String,
                                value[1] as String,
                                value[2] as String?
                            ),
                            "ResolutionStrategy",
                            callback
                        )
                    }
                } else {
                    // Anything that is not a List, null included, lands here and passes the code
                    // channel-error, a message naming the exact channel, empty details, the class
                    // name and the callback to C.m.m.
                    C.m.m(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ResolutionStrategy.pigeon_newInstance'.",
                        "",
                        "ResolutionStrategy",
                        callback
                    )
                }
            }

            1 -> {
                val callback = (target as CallbackHolder).callback
                if (value is List<*>) {
                    if (value.size > 1) {
                        C.m.k(
                            CameraXError(
                                value[0] as String,
                                value[1] as String,
                                value[2] as String?
                            ),
                            "UseCase",
                            callback
                        )
                    }
                } else {
                    C.m.m(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.UseCase.pigeon_newInstance'.",
                        "",
                        "UseCase",
                        callback
                    )
                }
            }

            2 -> {
                val callback = (target as VideoCallbackHolder).callback
                if (value is List<*>) {
                    if (value.size > 1) {
                        C.m.k(
                            CameraXError(
                                value[0] as String,
                                value[1] as String,
                                value[2] as String?
                            ),
                            "VideoCapture",
                            callback
                        )
                    }
                } else {
                    C.m.m(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoCapture.pigeon_newInstance'.",
                        "",
                        "VideoCapture",
                        callback
                    )
                }
            }

            3 -> {
                val callback = (target as VideoCallbackHolder).callback
                if (value is List<*>) {
                    if (value.size > 1) {
                        C.m.k(
                            CameraXError(
                                value[0] as String,
                                value[1] as String,
                                value[2] as String?
                            ),
                            "VideoOutput",
                            callback
                        )
                    }
                } else {
                    C.m.m(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance'.",
                        "",
                        "VideoOutput",
                        callback
                    )
                }
            }

            4 -> {
                val callback = (target as VideoCallbackHolder).callback
                if (value is List<*>) {
                    if (value.size > 1) {
                        C.m.k(
                            CameraXError(
                                value[0] as String,
                                value[1] as String,
                                value[2] as String?
                            ),
                            "VideoRecordEvent",
                            callback
                        )
                    }
                } else {
                    C.m.m(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance'.",
                        "",
                        "VideoRecordEvent",
                        callback
                    )
                }
            }

            5 -> {
                val callback = (target as VideoCallbackHolder).callback
                if (value is List<*>) {
                    if (value.size > 1) {
                        C.m.k(
                            CameraXError(
                                value[0] as String,
                                value[1] as String,
                                value[2] as String?
                            ),
                            "VideoRecordEventFinalize",
                            callback
                        )
                    }
                } else {
                    C.m.m(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'.",
                        "",
                        "VideoRecordEventFinalize",
                        callback
                    )
                }
            }

            7 -> {
                val callback = (target as CallbackHolder).callback
                if (value is List<*>) {
                    if (value.size > 1) {
                        C.m.k(
                            CameraXError(
                                value[0] as String,
                                value[1] as String,
                                value[2] as String?
                            ),
                            "VideoRecordEventStart",
                            callback
                        )
                    }
                } else {
                    C.m.m(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'.",
                        "",
                        "VideoRecordEventStart",
                        callback
                    )
                }
            }

            else -> {
                val callback = (target as CallbackHolder).callback
                if (value is List<*>) {
                    if (value.size > 1) {
                        C.m.k(
                            CameraXError(
                                value[0] as String,
                                value[1] as String,
                                value[2] as String?
                            ),
                            "ZoomState",
                            callback
                        )
                    }
                } else {
                    C.m.m(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'.",
                        "",
                        "ZoomState",
                        callback
                    )
                }
            }
        }
    }

    /**
     * Casts the value to Long, so a null or non-Long value throws here, and returns whatever
     * a0.z_2.o gives for that identifier.
     */
    override fun apply_2(value: Any?): Any? {
        val identifier = value as Long
        return (target as a0.z_2).o(identifier)
    }

    /**
     * Each branch gives the completer to something held by target and returns a String label. Only
     * mode 20 completes the completer itself; the other branches leave it to whoever now holds it.
     */
    override fun b(completer: f0.i_2): Any? {
        when (mode) {
            19 -> {
                val pipeline = target as p.L_2
                // Mode 19 passes the completer to pipeline.a.h.e before it sets pipeline.b.b to
                // true.
                pipeline.a.h.e(completer)
                pipeline.b.b = true
                return "AePreCapture"
            }

            20 -> {
                (target as p.N_2).b.i.b()
                // Completion with null comes only after the call above returns, so if that call
                // throws, the completer stays pending and the exception leaves b.
                completer.b(null)
                return "invokePostCaptureFuture"
            }

            21 -> {
                // Wraps the completer in a p.S_2 built with 0 and passes it to the C.W_2 control
                // given to the constructor.
                val stillCapture = p.S_2(0, completer)
                (target as C.W_2).b(stillCapture)
                return "submitStillCapture"
            }

            23 -> {
                (target as p.V_2).a = completer
                return "waitFor3AResult"
            }

            24 -> {
                val availability = target as G0.b_2
                // The completer travels inside a T.M_2 task run on availability.j, so whatever
                // happens to it happens on that executor and not during this call.
                availability.j.execute(T.M_2(25, availability, completer))
                return "FetchData for CameraAvailability"
            }

            26 -> {
                val listener = target as p.o_2
                listener.c = completer
                // The label embeds the listener's string form, so it differs between instances.
                return "RequestCompleteListener[$listener]"
            }

            else -> {
                val cameraX = target as w.v_2
                // The default branch calls cameraX.n.e() before it takes the surfaces lock.
                cameraX.n.e()
                val surfaces = cameraX.a_3
                val lock = surfaces.a
                // Releases every registered surface once and reuses the pending termination future.
                val shutdownFuture: B1.b_2 = synchronized(lock) {
                    // With no registered surfaces, the stored future is returned if there is one,
                    // otherwise G.m.k, and nothing new is created.
                    if (surfaces.b.isEmpty()) {
                        surfaces.d ?: G.m.k
                    } else {
                        var pending = surfaces.d
                        if (pending == null) {
                            // Only the first call that finds surfaces creates this future and
                            // stores it in surfaces.d, so later calls return the same object.
                            pending = F.k_2.h(B.k_2(1, surfaces))
                            surfaces.d = pending
                        }
                        // Every registered surface is copied into surfaces.c before its release
                        // starts, and b is cleared afterwards. A later call under the same lock
                        // therefore finds an empty map.
                        surfaces.c.addAll(surfaces.b.values)
                        for (surface in surfaces.b.values) {
                            surface.release().a(B.s_2(9, surfaces, surface), E.r_2.r())
                        }
                        surfaces.b.clear()
                        pending
                    }
                }
                // When the shutdown future finishes, a T.M_2 built with cameraX and the completer
                // runs on cameraX.d.
                shutdownFuture.a(T.M_2(28, cameraX, completer), cameraX.d)
                return "CameraX shutdownInternal"
            }
        }
    }

    override fun c(message: Any?, reply: A1.a_2) {
        val api = target as RecordingApi
        val args = message as List<Any?>
        // The casts sit outside the try, so a malformed message throws to the caller and no reply
        // is sent.
        val identifier = args[0] as Long
        var wrapped: List<Any?>
        try {
            // Registers a new RecordingListener for the api under the identifier sent by the
            // caller.
            api.registrar.instanceManager.addInstance(identifier, RecordingListener(api))
            wrapped = listOf(null)
        } catch (exception: Throwable) {
            // Because Throwable is caught, even Errors become a reply. A CameraXError keeps its
            // code, message and details, and any other throwable gives its simple class name, its
            // string form, and its cause plus stack trace.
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

    override fun d(reader: r0_2) {
        when (mode) {
            // Mode 25 passes a non-null image from reader.acquireLatestImage to zslControl.c.d and
            // skips a null one. An IllegalStateException goes to w.d_2.q with the tag
            // ZslControlImpl instead of being thrown.
            25 -> {
                val zslControl = target as Z0_2
                try {
                    val image: w.g0_2? = reader.acquireLatestImage()
                    if (image != null) {
                        zslControl.c.d(image)
                    }
                } catch (exception: IllegalStateException) {
                    w.d_2.q(
                        "ZslControlImpl",
                        "Failed to acquire latest image IllegalStateException = " + exception.message
                    )
                }
            }

            else -> {
                val imageReader = target as w.k0_2
                // Counter k rises by one while imageReader.i is held, but i(reader) runs only
                // after that lock is released.
                synchronized(imageReader.i) {
                    imageReader.k++
                }
                imageReader.i(reader)
            }
        }
    }

    override fun e(exception: Exception) {
        // The exception itself is never read: a fixed message is logged under the Geolocator tag
        // and 2 is passed to target.b.
        Log.e("Geolocator", "Error trying to get last the last known GPS location")
        (target as Y0.f_2).b(2)
    }

    fun dispatchResult(result: CallResult) {
        // target must itself be a MultiCallback whose own target is a ResultHandler, and the
        // result goes to ResultDispatch.dispatch with that inner handler.
        ResultDispatch.dispatch(result, (target as MultiCallback).target as ResultHandler)
    }

    override fun v(task: z1.i_2) {
        val isSuccessful = task.b()
        val holder = target as R1.i_2
        // A failed task and a successful task with a null response both answer holder.j.a with
        // C.m.e(3), C.m.d(3) and null details.
        if (!isSuccessful) {
            val errorCodeString = C.m.e(3)
            val errorMessage = C.m.d(3)
            holder.j.a(errorCodeString, errorMessage, null)
            return
        }
        val response = task.a() as w1.d_2?
        if (response != null) {
            val settingsStates = response.a.b
            // A null settingsStates counts as false for both flags. For example, a=false and
            // b=true answers true, and a=false and b=false answers false.
            val primaryUsable = settingsStates != null && settingsStates.a
            val secondaryUsable = settingsStates != null && settingsStates.b
            holder.j.c(primaryUsable || secondaryUsable)
            return
        }
        val errorCodeString = C.m.e(3)
        val errorMessage = C.m.d(3)
        holder.j.a(errorCodeString, errorMessage, null)
    }

    override fun apply(value: Any?): B1.b_2 {
        val flag = value as Boolean?
        val pipeline = target as p.T_2
        // A null or false flag returns G.m.k at once; only true installs a waiter.
        if (flag == true) {
            val timeoutNanos = pipeline.g
            val resultCheck = E.t_2(20)
            // pipeline.g is read as nanoseconds and converted to milliseconds, so 2_000_000_000
            // becomes 2000, which G.f_2 receives with pipeline.c and 1.
            val toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val waiter = p.V_2(resultCheck)
            val control = pipeline.d
            // The waiter is added to control before the removal task is attached to its future b.
            // That task, a T.M_2 holding control and the waiter, runs on control.c.
            control.a(waiter)
            val removal = T.M_2(24, control, waiter)
            val resultFuture = waiter.b
            resultFuture.j.a(removal, control.c)
            return F.k_2.h(G.f_2(resultFuture, pipeline.c, toMillis, 1))
        }
        return G.m.k
    }
}
