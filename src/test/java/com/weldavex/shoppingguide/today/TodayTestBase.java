package com.weldavex.shoppingguide.today;

import apistub.ApiStubServer;

import com.weldavex.shoppingguide.AppTestSupport;

import org.junit.After;
import org.junit.Before;

/** The stand-in for each test of the Today area. */
abstract class TodayTestBase {

    protected ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The stand-in's requests of a route so far. */
    long requests(String route) {
        return server.requests().stream().filter(p -> route.equals(p.get("r"))).count();
    }
}
