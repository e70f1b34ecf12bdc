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
        server = new StubServer().start();
        System.setProperty("app.host", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("app.host");
        server.stop();
    }
}
