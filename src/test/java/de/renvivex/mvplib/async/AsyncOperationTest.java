/*
 * Exercises AsyncOperation through a bare MVPPresenter bound to a FragmentActivity's loader
 * manager. doInBackground(id, work) returns an operation, and success and error listeners are
 * added to it before execute. The tests cover the threads used, delivery held back until the host
 * starts, an error followed by a retry, null work, and destroying a loader by id. idleUntil
 * alternates draining the main looper with short sleeps so background results can be posted and
 * then delivered.
 */
package de.renvivex.mvplib.async;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import de.renvivex.mvplib.presenter.MVPPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AsyncOperationTest {

    /**
     * The activity is only created, not started, so the first test can show that delivery waits
     * for start.
     */
    private final ActivityController<FragmentActivity> mHost = Robolectric.buildActivity(FragmentActivity.class).create();
    private final MVPPresenter mPresenter = new MVPPresenter() { };
    private final List<Object> mResults = new ArrayList<>();

    @Before
    public void setUp() {
        mPresenter.init(mHost.get(), mHost.get().getSupportLoaderManager());
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, then asserts the condition so a
     * timeout fails the test.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    // Work runs off the main thread; listeners get the result on it, once the host has started.
    @Test
    public void runsInBackgroundAndDeliversOnMainThread() throws Exception {
        Thread main = Thread.currentThread();
        AsyncOperation<Thread> op = mPresenter.doInBackground(1, Thread::currentThread)
                .addOnSuccess(worker -> mResults.add(worker != main && Thread.currentThread() == main));
        assertTrue(op.execute());
        // Before start, nothing is delivered, even after the work has had time to finish and the
        // looper has been drained.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mResults.isEmpty());

        mHost.start();
        idleUntil(() -> mResults.size() == 1);
        // On the started host, restart runs the work again and delivers a second result.
        op.restart();
        idleUntil(() -> mResults.size() == 2);
        assertEquals("[true, true]", mResults.toString());
        assertFalse(op.isLoading());
    }

    @Test
    public void failedRunReachesErrorListenersAndNextRunWorks() throws Exception {
        mHost.start();
        IllegalStateException failure = new IllegalStateException("offline");
        // The work throws only while mResults is empty. The error listener adds the exception
        // itself, which makes the list non-empty, so the second run succeeds.
        AsyncOperation<String> op = mPresenter.doInBackground(2, () -> {
            if (mResults.isEmpty()) {
                throw failure;
            }
            return "words";
        }).addOnSuccess(mResults::add).addOnError(mResults::add);
        op.execute();
        idleUntil(() -> mResults.size() == 1);
        assertSame(failure, mResults.get(0));
        assertFalse(op.isLoading());

        assertTrue(op.execute());
        idleUntil(() -> mResults.size() == 2);
        assertEquals("words", mResults.get(1));
    }

    @Test
    public void runWithoutWorkDeliversANullResult() throws Exception {
        mHost.start();
        // Null work still completes and hands null to the success listener.
        mPresenter.doInBackground(4, null).addOnSuccess(mResults::add).execute();
        idleUntil(() -> mResults.size() == 1);
        assertNull(mResults.get(0));
    }

    @Test
    public void destroyedLoaderDeliversNothingAndFreesItsId() throws Exception {
        mHost.start();
        CountDownLatch release = new CountDownLatch(1);
        AsyncOperation<String> op = mPresenter.doInBackground(3, () -> {
            release.await();
            return "late";
        }).addOnSuccess(mResults::add);
        op.execute();
        // While id 3 is in use, asking for that id again returns the existing operation rather
        // than a new one.
        assertSame(op, mPresenter.doInBackground(3, () -> "other"));

        // The loader is destroyed while its work is blocked on the latch. Releasing the latch
        // afterwards lets the work finish, but "late" never reaches the listener.
        mPresenter.destroyLoader(3);
        release.countDown();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(op.isLoading());
        // Id 3 is free again, so a new operation for it runs and delivers only "next".
        mPresenter.doInBackground(3, () -> "next").addOnSuccess(mResults::add).execute();
        idleUntil(() -> mResults.size() == 1);
        assertEquals("[next]", mResults.toString());
    }
}
