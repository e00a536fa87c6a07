/*
 * Tests the window's captions in English and Italian, the language file that decides the next
 * start's language, and the help menu commands handed to the system's URL opener. ENG and ITA hold
 * the two bundles of lanvoVo.language. The @After step deletes language.dat, so every test starts
 * with no saved choice.
 */
package lanvoVo;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

public class StartTest {
	static final ResourceBundle ENG = ResourceBundle.getBundle("lanvoVo.language", Locale.ENGLISH);
	static final ResourceBundle ITA = ResourceBundle.getBundle("lanvoVo.language", Locale.ITALIAN);

	@After
	public void removeLanguageFile() {
		Gui.languageFile.delete();
	}

	@Test
	public void windowOpensInTheChosenLanguageWithEveryCaption() throws Exception {
		// every key the program reads stands in both bundles
		for (Path source : Files.newDirectoryStream(Paths.get("src/main/java/lanvoVo"))) {
			// Collects every key passed as a string literal to getString in the program's sources.
			// Each key must be in both bundles, so a missing translation fails here rather than as
			// a MissingResourceException at run time.
			Matcher m = Pattern.compile("getString\\(\\s*\"([^\"]*)\"").matcher(Files.readString(source));
			while (m.find()) {
				assertTrue(m.group(1), ENG.keySet().contains(m.group(1)));
				assertTrue(m.group(1), ITA.keySet().contains(m.group(1)));
			}
		}
		// Each pair is the language file's content (null for no file) and the first tab's expected
		// title. A missing or empty file, or ENG, gives English; ITA gives Italian.
		String[][] starts = { { null, "Select files" }, { "", "Select files" }, { "ITA", "Seleziona i file" }, { "ENG", "Select files" } };
		java.util.Set<String> adminPasswords = new java.util.HashSet<>();
		for (String[] start : starts) {
			// The null case comes first, while the @After step has left no file.
			if (start[0] != null)
				tools.write(start[0], Gui.languageFile.getPath());
			main window = Gui.start();
			assertEquals("LanvoVo", window.getTitle());
			assertEquals(6, main.GeneralTab.getTabCount());
			for (int i = 0; i < 6; i++)
				assertNotNull(main.GeneralTab.getIconAt(i));
			assertEquals(start[1], main.GeneralTab.getTitleAt(0));
			JMenuBar menus = window.getJMenuBar();
			ResourceBundle bundle = start[1].equals("Select files") ? ENG : ITA;
			assertEquals(bundle.getString("File"), menus.getMenu(0).getText());
			assertEquals(bundle.getString("Help"), menus.getMenu(1).getText());
			assertEquals(bundle.getString("RegisterSoftware"), menus.getMenu(2).getText());
			// The Language menu keeps the same caption in both languages.
			assertEquals("Language", menus.getMenu(3).getText());
			adminPasswords.add(main.adminPass.getText());
		}
		// the admin password proposed at start is a new random one each time
		assertEquals(4, adminPasswords.size());
	}

	@Test
	public void languageMenuChoosesTheNextStartsLanguage() throws Exception {
		main window = Gui.start();
		// The choice is saved as ITA for the next start, but the confirmation still appears in the
		// current language, English.
		Gui.release(Gui.get(window, "ita"));
		assertEquals(ENG.getString("LinguaSlezzionata"), Gui.answer());
		assertEquals("ITA", tools.readFile(Gui.languageFile.getPath()).trim());
		window = Gui.start();
		// Tab 5 shows the Italian caption only after restarting.
		assertEquals(ITA.getString("Pubblica"), main.GeneralTab.getTitleAt(5));
		Gui.release(Gui.get(window, "eng"));
		assertEquals(ITA.getString("LinguaSlezzionata"), Gui.answer());
		Gui.start();
		assertEquals(ENG.getString("Pubblica"), main.GeneralTab.getTitleAt(5));
	}

	@Test
	public void helpForumAndBuyGoToTheBrowser() throws Exception {
		main window = Gui.start();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		// Off Windows with no executable xdg-open on the PATH, each command fails and shows a
		// message naming xdg-open, which must be closed before the next item.
		boolean noOpener = !System.getProperty("os.name").startsWith("Windows") && java.util.Arrays.stream(System.getenv("PATH").split(java.io.File.pathSeparator))
			.noneMatch(dir -> new java.io.File(dir, "xdg-open").canExecute());
		try {
			for (String item : new String[] { "guidautente", "forum", "buy" }) {
				// buy acts on a mouse press, and the other two items act on release.
				Gui.mouse(Gui.get(window, item), item.equals("buy") ? java.awt.event.MouseEvent.MOUSE_PRESSED : java.awt.event.MouseEvent.MOUSE_RELEASED);
				if (noOpener)
					assertTrue(Gui.answer().contains("xdg-open"));
			}
			// Drains the event queue so all three commands are printed before System.out is
			// restored.
			Gui.idle();
		} finally {
			System.setOut(out);
		}
		// The expected prefix for each system matches BrowserControl. Carriage returns are dropped
		// so Windows line ends compare equal.
		String open = System.getProperty("os.name").startsWith("Windows") ? "rundll32 url.dll,FileProtocolHandler " : "xdg-open ";
		assertEquals(open + "help/help.htm\n" + open + "http://www.softhouse.example/forum/index.php\n"
			+ open + "http://www.softhouse.example/prodotti/lanvovo/buy.php\n", printed.toString().replace("\r", ""));
	}
}
