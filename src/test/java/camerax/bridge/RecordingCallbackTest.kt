/*
 * Checks RecordingCallback, which takes a one-entry message holding a recording, acts on it by
 * mode and replies through reply. send runs one message and returns the recording so its flags can
 * be checked.
 */
package camerax.bridge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordingCallbackTest {
    private val api = RecordingApi(RecordingApi.Registrar(a0.z_2()))
    private val replies = mutableListOf<Any?>()
    private val reply = S1.c_2 { replies.add(it) }

    private fun send(mode: Int, recording: T.I_2): T.I_2 {
        RecordingCallback(api, mode).c(listOf(recording), reply)
        return recording
    }

    @Test
    fun closesOnModeZeroAndUnlistedModes() {
        // Mode 9 has no action of its own, yet it must close just like mode 0.
        assertTrue(send(0, T.I_2()).closed)
        assertTrue(send(9, T.I_2()).closed)
        assertEquals(listOf(listOf(null), listOf(null)), replies)
    }

    @Test
    fun pauses() {
        assertTrue(send(1, T.I_2()).paused)
        assertEquals(listOf(listOf(null)), replies)
    }

    @Test
    fun mutes() {
        assertTrue(send(2, T.I_2()).muted)
        assertEquals(listOf(listOf(null)), replies)
    }

    @Test
    fun failureRepliesNameTextAndStackTrace() {
        // Pausing a closed recording fails T.I_2's check; the reply must be the exception's simple
        // name, its toString and a text beginning with Cause and Stacktrace.
        send(1, T.I_2().apply { close() })
        val wrapped = replies.single() as List<*>
        assertEquals("IllegalStateException", wrapped[0])
        assertEquals("java.lang.IllegalStateException: Recording is closed", wrapped[1])
        assertTrue((wrapped[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException"))
    }

    @Test
    fun cameraXErrorRepliesItsCodeMessageAndDetails() {
        send(0, object : T.I_2() {
            // A thrown CameraXError must be replied as its own code, message and details, not in
            // the three-part form above.
            override fun close() = throw CameraXError("busy", "Recording is busy", 4)
        })
        assertEquals(listOf(listOf("busy", "Recording is busy", 4)), replies)
    }

    @Test
    fun malformedMessageThrowsWithoutReply() {
        // A String where a recording belongs fails the cast before any reply is sent.
        assertThrows(ClassCastException::class.java) { RecordingCallback(api, 1).c(listOf("recording"), reply) }
        assertTrue(replies.isEmpty())
    }
}
