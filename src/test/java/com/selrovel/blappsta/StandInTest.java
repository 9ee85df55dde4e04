package com.selrovel.blappsta;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import backend.BackendStub;

/** The app's jobs from its start against the backend stand-in, started on a free port for each test. */
public abstract class StandInTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected BackendStub stub;

    @Before
    public void startBackend() throws Exception {
        stub = new BackendStub(Paths.get("stubs", "backend", "data"), 0);
        Host.pointAtBackend("http://localhost:" + stub.port());
    }

    @After
    public void stopBackend() {
        stub.stop();
    }
}
