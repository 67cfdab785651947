package com.lanvimex.lanvimex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import server.StandInServer;

/**
 * Starts the stand-in server in-process on a free port for each test, points the app at it through
 * the lanvimex.server setting, and clears the app's static flags that outlive one test.
 */
public class ServerRule extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() {
        server = StandInServer.start(0);
        System.setProperty("lanvimex.server", server.baseUrl());
        ApplicationData.gcmCategory = false;
        ApplicationData.text = false;
        ApplicationData.image = false;
        ApplicationData.video = false;
        ApplicationData.fromSDK = false;
    }

    @Override
    protected void after() {
        // Runs what the test left queued, e.g. ButterKnife's re-enabling of clicks after one.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("lanvimex.server");
    }

    /** Runs the main looper, where server answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached within 10 s");
    }
}
