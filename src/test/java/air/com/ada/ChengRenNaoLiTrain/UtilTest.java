/*
 * Robolectric tests for Util's three helpers: ranged file reads, thumbnails cut from image files,
 * and HTTP fetches. Each test builds its own input, either in a temporary folder or on a local
 * HTTP server on a free port, so nothing depends on the device or the outside network. The
 * expected values pin down Util's edge cases: which ranges give null, the exact thumbnail sizes
 * for crop versus fit, and that only a 200 response yields a body.
 */
package air.com.ada.ChengRenNaoLiTrain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import junit.framework.AssertionFailedError;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a blank ARGB PNG of the given size into the temporary folder and returns its path, so
	 * thumbnail tests read a real, decodable file.
	 */
	private String png(int width, int height) throws Exception {
		File file = folder.newFile();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	@Test
	public void readFromFileReadsOnlyRangesInsideTheFile() throws Exception {
		// Byte i holds the value i, so any slice can be compared directly against
		// Arrays.copyOfRange.
		byte[] content = new byte[100];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) i;
		}
		File file = folder.newFile();
		FileOutputStream out = new FileOutputStream(file);
		out.write(content);
		out.close();
		String path = file.getPath();
		// Offset 40 with length 60 ends exactly at byte 100, the end of the file, so it succeeds.
		// (0, -1) returns the whole file, but (10, -1) gives null. One byte past the end, a
		// negative offset, a zero length, a missing file and a null path all give null.
		assertArrayEquals(Arrays.copyOfRange(content, 40, 100), Util.readFromFile(path, 40, 60));
		assertArrayEquals(content, Util.readFromFile(path, 0, -1));
		assertNull(Util.readFromFile(path, 40, 61));
		assertNull(Util.readFromFile(path, 10, -1));
		assertNull(Util.readFromFile(path, -1, 10));
		assertNull(Util.readFromFile(path, 0, 0));
		assertNull(Util.readFromFile(path + ".missing", 0, 1));
		assertNull(Util.readFromFile(null, 0, 1));
	}

	@Test
	public void extractThumbNailCropsToTheBoxOrFitsInsideIt() throws Exception {
		String path = png(400, 300);
		// Cropping the 400x300 image to a box 100 high and 200 wide fills the box exactly. Fitting
		// keeps the 4:3 ratio at height 100, so the width is 400*100/300 = 133 after truncation.
		Bitmap cropped = Util.extractThumbNail(path, 100, 200, true);
		assertEquals(200, cropped.getWidth());
		assertEquals(100, cropped.getHeight());
		Bitmap fitted = Util.extractThumbNail(path, 100, 200, false);
		assertEquals(133, fitted.getWidth());
		assertEquals(100, fitted.getHeight());
		// Only AssertionFailedError is caught. fail throws a plain AssertionError, which is not
		// caught here, so the test still fails when no error is raised.
		try {
			Util.extractThumbNail(path, 0, 200, true);
			fail("a non-positive size must be refused");
		} catch (AssertionFailedError expected) {
		}
	}

	@Test
	public void getHtmlByteArrayReturnsTheBodyOfA200AndNullOtherwise() throws Exception {
		// Port 0 lets the system pick a free port. The handler sends the same body for every path
		// but returns 200 only for /ok, so a null result for /missing shows that the status code
		// is checked, not just the body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "page".getBytes("UTF-8");
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertArrayEquals("page".getBytes("UTF-8"), Util.getHtmlByteArray(base + "/ok"));
			assertNull(Util.getHtmlByteArray(base + "/missing"));
			// A string that is not a URL is expected to give null rather than throw.
			assertNull(Util.getHtmlByteArray("not a url"));
		} finally {
			server.stop(0);
		}
	}
}
