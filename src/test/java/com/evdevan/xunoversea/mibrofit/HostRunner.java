package com.evdevan.xunoversea.mibrofit;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * Robolectric as the app's host, with the stand-in backend running before Robolectric creates the
 * Application, whose start already talks to the backend.
 */
public class HostRunner extends RobolectricTestRunner {

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StandInServer.start();
    }
}
