/*
 * Prints a fixed version string to standard output when run on its own.
 */
package air.com.ada.ChengRenNaoLiTrain;

public class GetVersionCode {

	public static void main(String[] args) {
		System.out.println("2.0.1");
	}
}
