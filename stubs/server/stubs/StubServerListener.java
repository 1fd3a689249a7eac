/*
 * Starts the stand-in servers (StubServer) once per test JVM, in a process of their own that ends
 * with this JVM, and waits until both ports answer. Surefire calls it as a JUnit run listener; the
 * folder, key store and password come from the stub.* system properties that pom.xml sets, and
 * what the servers print goes to target/stub-data.log.
 */
package stubs;

import java.io.File;
import java.net.Socket;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StubServerListener extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		String data = System.getProperty("stub.data");
		String classes = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes, StubServer.class.getName(),
				data, System.getProperty("stub.keystore"), System.getProperty("stub.storepass"))
				.redirectErrorStream(true).redirectOutput(new File(data + ".log")).start();
		for (int port : new int[] {80, 443}) {
			for (int tries = 0;; tries++) {
				try (Socket socket = new Socket("127.0.0.1", port)) {
					break;
				} catch (Exception notYet) {
					if (!server.isAlive() || tries == 200) {
						throw new IllegalStateException("the stub servers did not start on port " + port);
					}
					Thread.sleep(100);
				}
			}
		}
	}
}
