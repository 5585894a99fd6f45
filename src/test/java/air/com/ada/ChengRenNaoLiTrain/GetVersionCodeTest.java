/*
 * Captures what GetVersionCode.main prints and checks that, trimmed of whitespace, it is exactly
 * 2.0.1.
 */
package air.com.ada.ChengRenNaoLiTrain;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class GetVersionCodeTest {
	@Test
	public void printsTheVersion() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			GetVersionCode.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		assertEquals("2.0.1", out.toString().trim());
	}
}
