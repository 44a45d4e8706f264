/*
 * Checks capture-side callbacks that MultiCallback builds from a mode number and a target, using
 * the stub camera control. Most tests pass the callback to F.k_2.h as a resolver and read the
 * returned future; control.deliver() produces the next capture result and shows it to every 3A
 * waiter.
 */
package camerax.bridge

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    private val direct = E.r_2.r()
    private val control = C.W_2(direct)
    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    @After
    fun stopScheduler() {
        scheduler.shutdownNow()
    }

    /**
     * Bounds each wait at five seconds, so a future that never finishes fails with
     * TimeoutException instead of hanging the run.
     */
    private fun B1.b_2.value(): Any? = get(5, TimeUnit.SECONDS)

    @Test
    fun aePreCaptureTriggersAndIsRecorded() {
        val state = p.N_2.State(control.h)
        // Mode 19 must finish with a frame taken after AE was triggered and must mark the trigger
        // in state.b.
        val result = F.k_2.h(MultiCallback(19, p.L_2(control, state))).value() as C.W_2.Result
        assertTrue(result.aeTriggered)
        assertTrue(state.b)
    }

    @Test
    fun postCaptureUndoesTheTrigger() {
        val state = p.N_2.State(control.h)
        F.k_2.h(MultiCallback(19, p.L_2(control, state)))
        // Mode 20 must finish with null, and the next frame must show the trigger cleared.
        assertNull(F.k_2.h(MultiCallback(20, p.N_2(state))).value())
        assertFalse(control.deliver().aeTriggered)
    }

    @Test
    fun stillCaptureFinishesWithItsResult() {
        // This delivery uses frame 1, so the still capture's result must be frame 2.
        control.deliver()
        val pipeline = p.T_2(control, scheduler, 0)
        val result = F.k_2.h(MultiCallback(pipeline, control)).value() as C.W_2.Result
        assertEquals(2L, result.frame)
    }

    @Test
    fun waitFor3AFinishesWithFirstPassingResultAndRemovesWaiter() {
        // A 30 s timeout in nanoseconds; apply(true) registers a 3A waiter that must outlive the
        // non-converged frame below.
        val future = MultiCallback(0, p.T_2(control, scheduler, TimeUnit.SECONDS.toNanos(30))).apply(true)
        control.deliver()
        assertFalse(future.isDone)
        control.converged = true
        val passing = control.deliver()
        assertSame(passing, future.value())
        assertTrue(control.waiters.isEmpty())
    }

    @Test
    fun waitFor3AGivesNullAfterTimeout() {
        // 1_500_000 ns is 1.5 ms and no frame is ever delivered, so only the timeout can finish
        // the future.
        val future = MultiCallback(0, p.T_2(control, scheduler, 1_500_000)).apply(true)
        assertNull(future.value())
    }

    @Test
    fun noWaitGivesDoneFuture() {
        val pipeline = p.T_2(control, scheduler, 0)
        // Both false and null skip waiting and must return the shared done future without adding a
        // waiter.
        assertSame(G.m.k, MultiCallback(0, pipeline).apply(false))
        assertSame(G.m.k, MultiCallback(0, pipeline).apply(null))
        assertTrue(control.waiters.isEmpty())
    }

    @Test
    fun availabilityIsFetchedOnItsExecutor() {
        val tasks = mutableListOf<Runnable>()
        // This executor only queues, so the future cannot finish until the test runs that one
        // task.
        val availability = G0.b_2(Executor { tasks.add(it) }).apply { state = "OPEN" }
        val future = F.k_2.h(MultiCallback(24, availability))
        assertFalse(future.isDone)
        tasks.single().run()
        assertEquals("OPEN", future.value())
    }

    @Test
    fun requestCompleteListenerFinishesWhenRequestCompletes() {
        val listener = p.o_2()
        val future = F.k_2.h(MultiCallback(26, listener))
        assertFalse(future.isDone)
        listener.onRequestCompleted("completed")
        assertEquals("completed", future.value())
    }

    @Test
    fun shutdownReleasesEachSurfaceOnceAndReusesPendingFuture() {
        val cameraX = w.v_2(direct)
        val surfaces = cameraX.a_3
        val held = B1.b_2()
        var releases = 0
        surfaces.b["preview"] = C.I_2()
        surfaces.b["video"] = object : C.I_2() {
            override fun release(): B1.b_2 = held.also { releases++ }
        }
        // Preview's release finishes at once but video's is held, so this first shutdown leaves a
        // pending future in surfaces.d, which the second call must reuse.
        val first = F.k_2.h(MultiCallback(0, cameraX))
        val pending = surfaces.d
        val second = F.k_2.h(MultiCallback(0, cameraX))
        assertFalse(cameraX.n.open)
        assertSame(pending, surfaces.d)
        assertFalse(first.isDone || second.isDone)
        held.complete(null)
        assertNull(first.value())
        assertNull(second.value())
        // A single release shows the second shutdown did not release video again.
        assertEquals(1, releases)
        assertNull(surfaces.d)
    }

    @Test
    fun shutdownWithNothingPendingFinishesAtOnce() {
        assertTrue(F.k_2.h(MultiCallback(0, w.v_2(direct))).isDone)
    }
}
