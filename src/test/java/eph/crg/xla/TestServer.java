package eph.crg.xla;

import java.net.BindException;
import java.net.URI;

/** Starts the server stand-in (stubs/server) once, on the port of the xla.server setting. */
public final class TestServer {
	private static boolean started;

	public static synchronized String start() throws Exception {
		String base = System.getProperty("xla.server");
		if (!started) {
			try {
				Class.forName("XlaServer").getMethod("start", int.class).invoke(null, URI.create(base).getPort());
			} catch (java.lang.reflect.InvocationTargetException e) {
				// another test class loader has it running already
				if (!(e.getCause() instanceof BindException)) throw e;
			}
			started = true;
		}
		return base;
	}
}
