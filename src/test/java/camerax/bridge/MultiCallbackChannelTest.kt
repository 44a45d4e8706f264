/*
 * Checks MultiCallback's channel-side modes: registering a recording listener from a Dart message,
 * decoding Dart's reply to a new-instance call into a Result, and routing a CallResult to a
 * ResultHandler.
 */
package camerax.bridge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiCallbackChannelTest {
    private val api = RecordingApi(RecordingApi.Registrar(a0.z_2()))
    private val replies = mutableListOf<Any?>()
    private val reply = S1.c_2 { replies.add(it) }
    private val results = mutableListOf<Result<Unit>>()

    @Test
    fun registersRecordingListenerThatIsFoundByIdentifier() {
        MultiCallback(0, api).c(listOf(7L), reply)
        assertEquals(listOf(listOf(null)), replies)
        // The instance manager must find identifier 7's listener, built around this same api.
        val listener = MultiCallback(0, api.registrar.instanceManager).apply_2(7L) as RecordingListener
        assertSame(api, listener.api)
    }

    @Test
    fun nonLongIdentifierThrowsWithoutReply() {
        // Identifier 7 as an Int is not a Long, so the cast fails before any reply; apply_2 also
        // rejects a String and throws on null.
        assertThrows(ClassCastException::class.java) { MultiCallback(0, api).c(listOf(7), reply) }
        assertTrue(replies.isEmpty())
        assertThrows(ClassCastException::class.java) { MultiCallback(0, null).apply_2("7") }
        assertThrows(NullPointerException::class.java) { MultiCallback(0, null).apply_2(null) }
    }

    @Test
    fun errorListFailsTheCallback() {
        // A three-entry list is code, message and details, and must become a failed Result holding
        // a CameraXError.
        MultiCallback(0, CallbackHolder { results.add(it) }).a(listOf("not-found", "No camera", null))
        val error = results.single().exceptionOrNull() as CameraXError
        assertEquals(listOf("not-found", "No camera", null), listOf(error.code, error.message, error.details))
    }

    @Test
    fun nonListReplyIsAChannelError() {
        // A reply that is not a list fails with channel-error, and mode 2's message names the
        // VideoCapture new-instance channel.
        MultiCallback(2, VideoCallbackHolder { results.add(it) }).a("lost")
        val error = results.single().exceptionOrNull() as CameraXError
        assertEquals("channel-error", error.code)
        assertTrue(error.message!!.endsWith("VideoCapture.pigeon_newInstance'."))
    }

    @Test
    fun oneEntryListReportsNothing() {
        // Unlike the three-entry error list, a one-entry list must leave the callback uncalled.
        MultiCallback(7, CallbackHolder { results.add(it) }).a(listOf(null))
        assertTrue(results.isEmpty())
    }

    @Test
    fun videoModesNeedAVideoCallbackHolder() {
        // Mode 3 expects a VideoCallbackHolder, so a CallbackHolder must throw ClassCastException.
        assertThrows(ClassCastException::class.java) { MultiCallback(3, CallbackHolder { }).a(listOf(null)) }
    }

    @Test
    fun dispatchesValueOrError() {
        val seen = mutableListOf<Any?>()
        val handler = object : ResultHandler {
            override fun success(value: Any?) {
                seen.add(value)
            }

            override fun error(code: String, message: String?, details: Any?) {
                seen.add(listOf(code, message, details))
            }
        }
        // The inner MultiCallback wraps handler and the outer one dispatches through it;
        // CallResult(5) has no error, so success gets 5.
        MultiCallback(0, MultiCallback(0, handler)).dispatchResult(CallResult(5))
        MultiCallback(0, MultiCallback(0, handler)).dispatchResult(CallResult(null, CameraXError("e", "m", "d")))
        assertEquals(listOf(5, listOf("e", "m", "d")), seen)
    }
}
