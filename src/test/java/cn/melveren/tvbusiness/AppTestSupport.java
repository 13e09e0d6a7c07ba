package cn.melveren.tvbusiness;

import android.os.Looper;

import cn.melveren.storeapi.StoreApiServer;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the store API replacement once, points ApiUrl's setting at it before ApiUrl loads, and
 * gives each test fresh seed data.
 */
public abstract class AppTestSupport {
    private static StoreApiServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = StoreApiServer.start(0);
            System.setProperty("tvbusiness.root_url", server.baseUrl());
        }
        server.reset();
    }

    /** ButterKnife re-enables clicks through a post: run it before the next test clicks. */
    @After
    public void idleLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: OkHttp answers on its own thread. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
