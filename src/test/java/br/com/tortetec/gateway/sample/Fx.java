package br.com.tortetec.gateway.sample;

import gateway.GatewayStandIn;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/**
 * Test helpers: starts the stand-in gateway and the JavaFX toolkit once per run, and runs work on
 * the JavaFX thread.
 */
public final class Fx {

	private static boolean started;

	public static synchronized void start() throws Exception {
		if (!started) {
			GatewayStandIn.start(GatewayProperties.property(Property.AUTHENTICATION_API), GatewayProperties.property(Property.AUTHENTICATION_KEY));
			Platform.startup(() -> {});
			Platform.setImplicitExit(false);
			started = true;
		}
	}

	public static <T> T call(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		Platform.runLater(future);
		return future.get(30, TimeUnit.SECONDS);
	}

	/**
	 * Asks on the JavaFX thread until the answer is neither null nor false.
	 */
	public static <T> T waitFor(Callable<T> find) throws Exception {
		for (int i = 0; i < 300; i++) {
			T found = call(find);
			if (found != null && !Boolean.FALSE.equals(found)) {
				return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
