/*
 * Tests publishing. The pubblica button refuses to run without a home page or without
 * registration. function.InsertPHPredirect and function.insertPHPfile, called directly with
 * var_.VersionType set by hand, write the protected pages and the admin kit into the temporary
 * site folder. Settings come from the window's fields. The kit's files are checked under the admin
 * folder named in defaultPathAdmin.
 */
package lanvoVo;

import static org.junit.Assert.*;

import java.io.File;
import java.util.HexFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PublishTest {
	@Rule
	public TemporaryFolder site = new TemporaryFolder();

	/**
	 * Each page holds a marker text and its name and ends in a newline, so checks can tell the
	 * moved original from generated code.
	 */
	String page(String name) {
		String path = new File(site.getRoot(), name).getPath();
		tools.write("<html><body>secret " + name + "</body></html>\n", path);
		return path;
	}

	String read(String name) {
		return tools.readFile(new File(site.getRoot(), name).getPath());
	}

	@Test
	public void publishRefusesWithoutHomePageOrRegistration() throws Exception {
		main window = Gui.start();
		Gui.release(Gui.get(window, "pubblica"));
		assertEquals(StartTest.ENG.getString("noInseritoHomeDir"), Gui.answer());
		var_.homePage = page("index.htm");
		main.selectFile.add(new File(page("a.htm")));
		Gui.release(Gui.get(window, "pubblica"));
		// With a home page but VersionType 0, publishing stops at errorActive and leaves the page
		// untouched, with no _eap.php beside it.
		assertEquals(StartTest.ENG.getString("errorActive"), Gui.answer());
		assertEquals("<html><body>secret a.htm</body></html>\n", read("a.htm"));
		assertFalse(new File(site.getRoot(), "a_eap.php").exists());
	}

	@Test
	public void pagesAreProtectedAndTheKitIsInstalled() throws Exception {
		main window = Gui.start();
		main.aree.setSelected(true);
		SwingUtilities.invokeAndWait(() -> main.GeneralTab.setSelectedIndex(2));
		main.newField.setText("Phone");
		Gui.release(Gui.get(window, "insertField"));
		Gui.idle();
		main.adminUser.setText("boss");
		main.adminPass.setText("s3cret");
		main.nameSite.setText("My site");
		main.addressSite.setText("http://www.mysite.example");
		main.defaultMail.setText("info@mysite.example");
		main.regMail.setText("Welcome");
		main.recupPass.setText("Your password");
		String admin = main.defaultPathAdmin.getText();
		// oldHtml must exist beforehand, since the untouched original of a protected page is
		// copied there.
		tools.mkdir(new File(site.getRoot(), "oldHtml").getPath());

		// a full version writes the plain redirect, the demo one adds its alert
		var_.VersionType = 1000;
		// 1000 selects the full-version output. a.htm becomes a redirect to a_eap.php, which holds
		// the original content plus a reference to formpassword.php, with [testPassword] filled
		// in.
		function.InsertPHPredirect(page("a.htm"));
		assertFalse(read("a.htm").contains("alert"));
		assertTrue(read("a.htm").contains("URL=a_eap.php"));
		String guarded = read("a_eap.php");
		assertTrue(guarded.contains("secret a.htm"));
		assertTrue(guarded.contains("/" + admin + "/customFile/formpassword.php"));
		assertFalse(guarded.contains("[testPassword]"));
		// the check is included from this server's own files, not from the host the visitor names
		assertTrue(guarded.contains("include_once($_SERVER['DOCUMENT_ROOT'].\"/" + admin + "/phpFile/security.php\");"));
		assertEquals("<html><body>secret a.htm</body></html>\n", read("oldHtml/a.htm"));
		// protecting it again keeps the first original
		function.InsertPHPredirect(new File(site.getRoot(), "a.htm").getPath());
		assertEquals("<html><body>secret a.htm</body></html>\n", read("oldHtml/a.htm"));
		assertTrue(read("a_eap.php").contains("secret a.htm"));
		var_.VersionType = 0;
		// With VersionType 0 the redirect carries the demo alert.
		function.InsertPHPredirect(page("b.php"));
		assertTrue(read("b.php").contains("alert(\"LanvoVo Vs. Demo"));

		function.insertPHPfile(page("index.htm"));
		String register = read(admin + "/customFile/register.htm");
		// The register form gets a label for each field, User, Password and Phone, in place of
		// _INSERTAUTOFIELD_.
		assertTrue(register.contains(">User : <") && register.contains(">Password : <") && register.contains(">Phone : <"));
		assertFalse(register.contains("_INSERTAUTOFIELD_"));
		// the admin password is kept as salt$hash, PBKDF2-SHA256 as the kit's eapCheckPassword reads it
		String[] list = read(admin + "/phpFile/listpassword.csv").split("\n");
		// The first line is the field names joined with §. The admin's record follows as
		// user§salt$hash§eol, with a 16-byte salt written as 32 hex digits and a 32-byte hash as
		// 64.
		assertEquals("User§Password§Phone", list[0]);
		Matcher record = Pattern.compile("boss§([0-9a-f]{32})\\$([0-9a-f]{64})§eol").matcher(list[1]);
		assertTrue(list[1], record.matches());
		// Recomputes the hash from the plain password and the stored salt, with 100000 iterations
		// and 256 bits, and must get the stored hash back.
		byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(
			new PBEKeySpec("s3cret".toCharArray(), HexFormat.of().parseHex(record.group(1)), 100000, 256)).getEncoded();
		assertEquals(record.group(2), HexFormat.of().formatHex(hash));
		// option.csv repeats the admin's salt$hash form between the admin user and the site name.
		assertTrue(read(admin + "/phpFile/option.csv").matches("0§info@mysite\\.example§boss§[0-9a-f]{32}\\$[0-9a-f]{64}§My site§eol\n"));
		assertEquals("Welcome\n", read(admin + "/phpFile/regmail.txt"));
		assertEquals("Your password\n", read(admin + "/phpFile/recpass.txt"));
		assertEquals("true§false§false§false§true\n", read(admin + "/phpFile/viewImage.dat"));
		String functionPhp = read(admin + "/phpFile/function.php");
		// The placeholders in function.php are replaced, with the admin folder name standing
		// quoted in their place.
		assertTrue(functionPhp.contains("\"" + admin + "\""));
		assertFalse(functionPhp.contains("_NAMEDBDIR_") || functionPhp.contains("_PATHADMIN_"));
		assertTrue(read(admin + "/customFile/exampleNews.htm").contains("http://www.mysite.example/" + admin + "/"));
		assertTrue(new File(site.getRoot(), admin + "/customFile/formpassword.php").exists());
		assertTrue(new File(site.getRoot(), admin + "/phpFile/security.php").exists());
	}

	@Test
	public void kitIsInstalledWithoutRegistrationFields() throws Exception {
		Gui.start();
		// slides or news alone add no registration field
		function.insertPHPfile(page("index.htm"));
		String admin = main.defaultPathAdmin.getText();
		// With no field the header line is empty, so the file opens with a newline and then the
		// admin record.
		assertTrue(read(admin + "/phpFile/listpassword.csv").startsWith("\nuser§"));
		assertFalse(read(admin + "/phpFile/function.php").contains("_PATHADMIN_"));
	}
}
