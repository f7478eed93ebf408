/*
 * Base class for Robolectric tests: it starts StubServers before each test and, after each test,
 * clears the signed-in session along with its saved file.
 */
package com.caldenex;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServers;

/**
 * A test of the app against the replacement servers, signed out at its end.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    @Before
    public void startServers() throws Exception {
        StubServers.start();
    }

    @After
    public void signOut() {
        TestAccounts.signOut();
    }
}
