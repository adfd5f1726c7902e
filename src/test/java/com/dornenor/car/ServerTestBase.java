package com.dornenor.car;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubserver.CarServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server, reached through car.domain.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static CarServer sServer;

    @BeforeClass
    public static void startServer() {
        sServer = new CarServer(0).start();
        System.setProperty("car.domain", sServer.getDomain());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
        System.clearProperty("car.domain");
    }

    /** Replies arrive on Schedulers.io() and come back through the main looper. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
