/*
 * Starts a local HttpServer on a free loopback port with three paths: a two-line body, a body sent
 * after 500 ms, and a 404 with no body. Each test starts LaadimisService on one path and reads the
 * result from the broadcast it sends. The broadcasts helper idles the main looper and polls the
 * recorded broadcasts, because the download runs off the main thread and only later posts its
 * result.
 */
package shooter.predator.action.sniper.tablets.graphic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaadimisServiceTest {
	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which start reads back from the server address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/data.csv", ex -> {
			byte[] body = "a;1\nb;2".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.createContext("/slow.csv", ex -> {
			try { Thread.sleep(500); } catch (InterruptedException e) { }
			byte[] body = "slow".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.createContext("/missing.csv", ex -> {
			// A length of -1 sends the status with no body.
			ex.sendResponseHeaders(404, -1);
			ex.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Intent start(String path) {
		// Sets read timeout 10 and connect timeout 2000, the broadcast action name, and a
		// broadcast count of 1.
		return new Intent(RuntimeEnvironment.getApplication(), LaadimisService.class)
				.putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + path)
				.putExtra("timeout", 10).putExtra("contimeout", 2000)
				.putExtra("broadcast", "streamBroadcast").putExtra("broadcastcount", 1);
	}

	private List<Intent> broadcasts(int count) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// At most 500 rounds of 20 ms, about ten seconds, before the test fails.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			List<Intent> sent = shadowOf(app).getBroadcastIntents();
			if (sent.size() >= count) return sent;
			Thread.sleep(20);
		}
		throw new AssertionError("no broadcast");
	}

	private Intent load(String path) throws Exception {
		Robolectric.buildService(LaadimisService.class, start(path)).create().startCommand(0, 1);
		return broadcasts(1).get(0);
	}

	@Test
	public void broadcastsTheDownloadedBody() throws Exception {
		Intent result = load("/data.csv");
		assertEquals("streamBroadcast", result.getAction());
		// A newline follows every line of the result, so "a;1\nb;2" arrives as "a;1\nb;2\n".
		assertEquals("a;1\nb;2\n", result.getStringExtra("strResult"));
		assertTrue(result.getBooleanExtra("success", false));
	}

	@Test
	public void notFoundIsNoSuccess() throws Exception {
		Intent result = load("/missing.csv");
		assertFalse(result.getBooleanExtra("success", true));
	}

	@Test
	public void waitsForADownloadQueuedBehindAnotherTask() throws Exception {
		// Keeps AsyncTask's serial executor busy for 400 ms, so the download must wait its turn
		// and still broadcast.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try { Thread.sleep(400); } catch (InterruptedException e) { }
		});
		Intent result = load("/data.csv");
		assertEquals("a;1\nb;2\n", result.getStringExtra("strResult"));
		assertTrue(result.getBooleanExtra("success", false));
	}

	@Test
	public void eachStartBroadcastsItsOwnDownloadAndTheLastStopsTheService() throws Exception {
		LaadimisService service = Robolectric.buildService(LaadimisService.class).create().get();
		service.onStartCommand(start("/data.csv"), 0, 1);
		// The second start id is 2 and its answer is 500 ms late, so the fast download's broadcast
		// is expected first.
		service.onStartCommand(start("/slow.csv"), 0, 2);
		List<Intent> sent = broadcasts(2);
		assertEquals("a;1\nb;2\n", sent.get(0).getStringExtra("strResult"));
		assertEquals("slow\n", sent.get(1).getStringExtra("strResult"));
		// Polls up to 50 rounds of 20 ms until the service stops with the id of its last start.
		for (int i = 0; i < 50 && shadowOf(service).getStopSelfId() != 2; i++)
			Thread.sleep(20);
		assertEquals("the service stops when its last start is done", 2, shadowOf(service).getStopSelfId());
	}
}
