/*
 * A JUnit rule that wraps each test: it starts a fresh StubServer and publishes its URL as the
 * app.host system property, then tears both down afterwards. Before starting, it switches
 * ButterKnife's debounce flag back on. The order in after() matters: the property is cleared and
 * the server is stopped before waiting for the remaining OkHttp threads.
 */
package com.pelmevex.app36512;

import com.pelmevex.server.StubServer;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in backend on loopback for one test and points the app at it.
 */
public class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // ButterKnife turns clicks off until a message on the main looper turns them on again; a
        // test that ended before that message ran (the next test starts on an emptied looper)
        // would leave them off
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the owner argument is null; setting it true lets this test's
        // first click through.
        enabled.setBoolean(null, true);
        server = new StubServer().start();
        System.setProperty("app.host", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("app.host");
        server.stop();
        // an answer still on its way would be posted to the main looper after it was reset for the
        // next test, and reach this test's screens there: let the calls in flight end first
        awaitCallsInFlight();
    }

    /** Waits (at most 20 s) until no call to the server is on its way; their answers are then queued on the main looper. */
    public static void awaitCallsInFlight() {
        // Polls every 10 ms while any live thread's name starts with "OkHttp http" and the 20 s
        // have not passed; when the deadline is reached it returns quietly instead of failing.
        for (long end = System.nanoTime() + 20_000_000_000L; System.nanoTime() < end && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")); ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
