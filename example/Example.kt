/*
 * Runs the recording bridge once the way Dart's channel would: pause, mute and close a recording,
 * pause it again after closing, register listener 7 and answer a new-instance call with an error,
 * printing every reply.
 */
package example

import camerax.bridge.CallbackHolder
import camerax.bridge.MultiCallback
import camerax.bridge.RecordingApi
import camerax.bridge.RecordingCallback

/** Plays the message channel's part: hands Dart's messages to the bridge and prints what comes back. */
fun main() {
    val api = RecordingApi(RecordingApi.Registrar(a0.z_2()))
    val recording = T.I_2()
    val reply = S1.c_2 { println("  reply: $it") }
    // The fourth pass pauses the recording that mode 0 just closed, so T.I_2's check throws and
    // the reply carries that failure.
    for ((mode, action) in listOf(1 to "pause", 2 to "mute", 0 to "close", 1 to "pause the closed recording")) {
        println(action)
        RecordingCallback(api, mode).c(listOf(recording), reply)
    }
    println("register a recording listener as 7")
    MultiCallback(0, api).c(listOf(7L), reply)
    println("  kept under 7: ${api.registrar.instanceManager.o(7L)}")
    println("Dart answers a new-instance call with an error")
    MultiCallback(0, CallbackHolder { println("  callback: $it") }).a(listOf("not-found", "No such camera", null))
}
