package cn.welleno.testing;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import android.os.Looper;

import cn.welleno.standin.GoGameServer;

/**
 * Runs each test against a fresh GoGame server stand-in. Requests run to the end when they are
 * started, and their results arrive when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected GoGameServer server;

	@Before
	public void startServer() throws Exception {
		server = new GoGameServer();
		server.start();
		// Runs AsyncTask work inline on the calling thread, so a request finishes inside the call
		// that starts it. Only its result waits for the looper.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	@After
	public void stopServer() throws Exception {
		// Restores the default executor so the next test starts clean.
		ShadowPausedAsyncTask.reset();
		server.shutdown();
	}

	/** Runs what is due on the main looper, delivering finished requests. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
