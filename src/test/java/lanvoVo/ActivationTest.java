/*
 * Tests the demo and full activation dialogs and the licence check while the program talks to a
 * local HTTP server through the JVM's http.proxyHost and http.proxyPort properties. That server is
 * started once per class from stubs/VendorServer.java, and it refuses every activation with an
 * empty answer. Class setup sets only the host. Each test sets the port before Gui.start, either
 * to that server or to an unused port so the connection fails. After every test the start folder
 * must hold no activate.dat, since no activation may succeed.
 */
package lanvoVo;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Vector;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// the vendor's server is its stand-in in stubs/, reached as the program's HTTP proxy
public class ActivationTest {
	/**
	 * Kept so the class teardown can destroy the server process.
	 */
	static Process vendor;
	static String vendorPort;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Binding port 0 lets the system pick a free port. The socket is closed on return, so the
	 * number can then be bound by the server or left with nothing listening.
	 */
	static String freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return Integer.toString(socket.getLocalPort());
		}
	}

	@BeforeClass
	public static void startVendorStandIn() throws Exception {
		vendorPort = freePort();
		// Runs the single source file with the same JDK's java launcher, so nothing is compiled
		// first. Errors are merged into the output, so the first line read is either the banner or
		// a failure.
		vendor = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/VendorServer.java", vendorPort)
			.redirectErrorStream(true).start();
		// Blocks until the server prints its first line, which it does only after start(), so no
		// test runs before it listens.
		assertTrue(new BufferedReader(new InputStreamReader(vendor.getInputStream())).readLine().startsWith("vendor stand-in"));
		System.setProperty("http.proxyHost", "localhost");
	}

	@AfterClass
	public static void stopVendorStandIn() {
		vendor.destroy();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@After
	public void noLicenceWritten() {
		assertFalse(new File(var_.softwareStartPath + "activate.dat").exists());
	}

	static void type(main window, String name, String text) throws Exception {
		((JTextField) Gui.get(window, name)).setText(text);
	}

	@Test
	public void demoActivationNeedsTwoEqualMailsAndIsRefusedByTheVendor() throws Exception {
		System.setProperty("http.proxyPort", vendorPort);
		main window = Gui.start();
		Gui.release(Gui.get(window, "attivaDemo"));
		Gui.idle();
		assertTrue(((JDialog) Gui.get(window, "activeDemo")).isShowing());
		// Two wrong pairs, different mails and two empty ones, must each give confermaMail, so
		// equal empty strings are refused too.
		for (String[] mails : new String[][] { { "me@home.example", "you@home.example" }, { "", "" } }) {
			type(window, "mail", mails[0]);
			type(window, "mail1", mails[1]);
			Gui.release(Gui.get(window, "attivaDemoButton"));
			assertEquals(StartTest.ENG.getString("confermaMail"), Gui.answer());
		}
		type(window, "mail", "me@home.example");
		type(window, "mail1", "me@home.example");
		Gui.release(Gui.get(window, "attivaDemoButton"));
		// Equal mails reach the server, whose empty answer is shown as ErroreAttivazione and
		// closes the dialog.
		assertEquals(StartTest.ENG.getString("ErroreAttivazione"), Gui.answer());
		Gui.idle();
		assertFalse(((JDialog) Gui.get(window, "activeDemo")).isShowing());
		// the second button swaps to the registration dialog
		Gui.release(Gui.get(window, "attivaDemo"));
		Gui.release(Gui.get(window, "activeDemoButt"));
		Gui.idle();
		assertFalse(((JDialog) Gui.get(window, "activeDemo")).isShowing());
		assertTrue(((JDialog) Gui.get(window, "fullRegister")).isShowing());
	}

	@Test
	public void failedConnectionIsShown() throws Exception {
		// Nothing listens on this new free port, so the proxy connection fails and the dialog
		// stays open for another try.
		System.setProperty("http.proxyPort", freePort());
		main window = Gui.start();
		Gui.release(Gui.get(window, "attivaDemo"));
		type(window, "mail", "me@home.example");
		type(window, "mail1", "me@home.example");
		Gui.release(Gui.get(window, "attivaDemoButton"));
		assertEquals(StartTest.ENG.getString("Connesionefallita"), Gui.answer());
		Gui.idle();
		assertTrue(((JDialog) Gui.get(window, "activeDemo")).isShowing());
	}

	@Test
	public void fullRegistrationIsRefusedByTheVendor() throws Exception {
		System.setProperty("http.proxyPort", vendorPort);
		main window = Gui.start();
		Gui.release(Gui.get(window, "register"));
		type(window, "serial", "1234-5678");
		type(window, "nome", "Mario");
		type(window, "cognome", "Bianchi");
		type(window, "mailFull", "mario@home.example");
		type(window, "mailFull1", "mario@other.example");
		Gui.release(Gui.get(window, "activeFullButt"));
		assertEquals(StartTest.ENG.getString("confermaMail"), Gui.answer());
		type(window, "mailFull1", "mario@home.example");
		Gui.release(Gui.get(window, "activeFullButt"));
		assertEquals(StartTest.ENG.getString("ErroreAttivazione"), Gui.answer());
		Gui.idle();
		assertFalse(((JDialog) Gui.get(window, "fullRegister")).isShowing());
		assertFalse(tools.verificaRegSoftware());
	}

	@Test
	public void licenceCheckRefusesMissingAndForeignActivation() throws Exception {
		String start = var_.softwareStartPath;
		// Points the start path at an empty temporary folder so controll reads its activate.dat
		// there. The finally block restores it before the @After check looks in the real folder.
		var_.softwareStartPath = folder.getRoot().getPath() + var_.slash;
		try {
			assertFalse(cript.controll());
			// a code made from other text than this machine's properties
			SecretKey key = KeyGenerator.getInstance("DES").generateKey();
			// The file holds the encrypted text, its key and a string. Encrypting listProp() plus
			// extra text gives a code that differs from the one this machine's own properties
			// give.
			Vector<Object> foreign = new Vector<>(Arrays.asList(new DesEncrypter(key).encrypt(cript.listProp() + "elsewhere"), key, "3000"));
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder.getRoot(), "activate.dat")))) {
				out.writeObject(foreign);
			}
			assertFalse(cript.controll());
		} finally {
			var_.softwareStartPath = start;
			var_.VersionType = 0;
		}
	}
}
