/*
 * Checks image-reader listeners and location callbacks that MultiCallback builds, reading images
 * from the stub readers and location replies from replies, where each reply arrives as a list.
 */
package camerax.bridge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ImageAndLocationTest {
    private val replies = mutableListOf<Any?>()
    private val result = R1.l_2 { replies.add(it) }
    /**
     * Wrapped in an outer list because replies gains one entry per reply, so two failures compare
     * as this list doubled.
     */
    private val settingsError = listOf(listOf(C.m.e(3), C.m.d(3), null))

    @Test
    fun zslControlKeepsLatestImage() {
        val zsl = p.Z0_2()
        val reader = C.r0_2(MultiCallback(25, zsl))
        val image = w.g0_2(1)
        reader.add(image)
        // add has already notified the reader's listener once; since acquireLatestImage empties
        // the reader, the image must end up in kept exactly once across both calls.
        MultiCallback(25, zsl).d(reader)
        assertEquals(listOf(image), zsl.c.kept.toList())
    }

    @Test
    fun closedZslReaderIsLoggedAsWarning() {
        val zsl = p.Z0_2()
        val reader = C.r0_2(MultiCallback(25, zsl))
        reader.close()
        MultiCallback(25, zsl).d(reader)
        assertTrue(zsl.c.kept.isEmpty())
        // The closed reader's IllegalStateException must be caught and logged as a warning under
        // this tag, giving the exception's simple name and message.
        val log = ShadowLog.getLogsForTag("ZslControlImpl").single()
        assertEquals(android.util.Log.WARN, log.type)
        assertEquals("Failed to acquire latest image IllegalStateException = ImageReader is closed", log.msg)
    }

    @Test
    fun metadataReaderCountsAndTakesImage() {
        val metadata = w.k0_2()
        val image = w.g0_2(1)
        C.r0_2(MultiCallback(0, metadata)).add(image)
        assertEquals(1, metadata.k)
        assertEquals(listOf(image), metadata.images)
    }

    @Test
    fun lastKnownLocationFailureLogsAndReportsCodeTwo() {
        MultiCallback(0, Y0.f_2(result)).e(RuntimeException("no fix"))
        // A failed last-known-location lookup must reply error 2's code and description and log
        // one error under Geolocator.
        assertEquals(listOf(listOf(C.m.e(2), C.m.d(2), null)), replies)
        assertEquals(android.util.Log.ERROR, ShadowLog.getLogsForTag("Geolocator").single().type)
    }

    private fun settings(succeeded: Boolean, response: w1.d_2?) {
        MultiCallback(0, R1.i_2(result)).v(z1.i_2(succeeded, response))
    }

    @Test
    fun locationSettingsAreUsableWhenEitherFlagIsSet() {
        // Either usable flag makes the reply true; a response whose states are null replies false,
        // not an error.
        settings(true, w1.d_2(w1.d_2.Result(w1.d_2.States(false, true))))
        settings(true, w1.d_2(w1.d_2.Result(w1.d_2.States(false, false))))
        settings(true, w1.d_2(w1.d_2.Result(null)))
        assertEquals(listOf(listOf(true), listOf(false), listOf(false)), replies)
    }

    @Test
    fun failedTaskOrNoResponseReportsErrorThree() {
        // A failed task and a successful task with no response must both reply error 3.
        settings(false, null)
        settings(true, null)
        assertEquals(settingsError + settingsError, replies)
    }
}
