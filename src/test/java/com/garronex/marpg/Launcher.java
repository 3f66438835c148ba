/*
 * main runs this class through JUnitCore and exits with 0 when it passes, 1 otherwise. start gives
 * the launched game 30 rounds of 100 ms looper time, each followed by 100 ms of real sleep, noting
 * toast text whenever the latest toast changes, then prints the started activities, the toasts and
 * every server request. The server is shut down in finally even when a step throws.
 */
package com.garronex.marpg;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.Toast;

import cn.welleno.standin.GoGameServer;

/**
 * Starts the game under Robolectric, its host here, against the GoGame server stand-in, lets
 * the main looper run, and prints what the app showed and what it sent to the server.
 * Run it with: mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		GoGameServer server = new GoGameServer();
		server.start();
		try {
			List<String> toasts = new ArrayList<String>();
			Toast latest = null;
			Robolectric.setupActivity(Gardenia_Game_Activity.class);
			for (int i = 0; i < 30; i++) {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				// Toasts are compared by identity, so one shown again with the same text is listed
				// again, but of two toasts in one round only the later is caught.
				if (ShadowToast.getLatestToast() != latest) {
					latest = ShadowToast.getLatestToast();
					toasts.add(ShadowToast.getTextOfLatestToast());
				}
				Thread.sleep(100);
			}
			System.out.println("== activities started");
			Intent started;
			// Each call takes the next intent off the queue, so the loop prints every started
			// activity once and stops on null.
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				System.out.println(started.getComponent().getClassName());
			}
			System.out.println("== toasts shown");
			for (String toast : toasts) {
				System.out.println(toast);
			}
			System.out.println("== requests sent to the server");
			for (GoGameServer.Request request : server.requests()) {
				System.out.println(request.host + " " + request.apiClass + "/" + request.method + " " + request.body);
			}
		} finally {
			server.shutdown();
		}
	}
}
