/*
 * Tests the page list, the home page choice, and the new, save and load project commands. Pages
 * are small HTML files written to a temporary folder, and every file chooser is answered through
 * Gui.choose. Each test checks that main.selectFile and the fileList model stay in step.
 */
package lanvoVo;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PagesTest {
	@Rule
	public TemporaryFolder site = new TemporaryFolder();

	/**
	 * Each page's body is its own name, so every file has different content.
	 */
	File page(String name) throws Exception {
		File f = new File(site.getRoot(), name);
		tools.write("<html><body>" + name + "</body></html>", f.getPath());
		return f;
	}

	@Test
	public void chosenPagesGoToTheTopOfTheList() throws Exception {
		main window = Gui.start();
		File a = page("a.htm"), b = page("b.html"), c = page("c.php");
		Gui.release(Gui.get(window, "openfile"));
		Gui.choose(a);
		Gui.release(Gui.get(window, "insertFileToList"));
		// This chooser allows several files and uses JwebFilter. The new files go before the
		// earlier page, in the order chosen: b, c, then a.
		JFileChooser chooser = Gui.choose(b, c);
		assertTrue(chooser.getFileFilter() instanceof JwebFilter);
		assertTrue(chooser.isMultiSelectionEnabled());
		assertEquals(Arrays.asList(b, c, a), main.selectFile);
		assertEquals(3, main.fileList.getModel().getSize());
	}

	@Test
	public void deleteRemovesEverySelectedPage() throws Exception {
		main window = Gui.start();
		File a = page("a.htm"), b = page("b.htm"), c = page("c.htm"), d = page("d.htm");
		Gui.release(Gui.get(window, "insertFileToList"));
		Gui.choose(a, b, c, d);
		// Indices 0 and 2 are a and c. Both must go even though removing the first entry shifts
		// the rest, leaving b and d.
		main.fileList.setSelectedIndices(new int[] { 0, 2 });
		Gui.release(Gui.get(window, "deleteFileToList"));
		Gui.idle();
		assertEquals(Arrays.asList(b, d), main.selectFile);
		assertEquals(2, main.fileList.getModel().getSize());
	}

	@Test
	public void browseChoosesTheHomePage() throws Exception {
		main window = Gui.start();
		File home = page("index.htm");
		Gui.release(Gui.get(window, "sfoglia"));
		Gui.choose(home);
		// var_.homePage keeps the absolute path, while the text field shows the path as chosen.
		assertEquals(home.getAbsolutePath(), var_.homePage);
		assertEquals(home.getPath(), main.homePage.getText());
	}

	/**
	 * No option is ticked, so the field list starts empty and ends as just Phone.
	 */
	void fill(main window) throws Exception {
		Gui.release(Gui.get(window, "insertFileToList"));
		Gui.choose(page("a.htm"));
		Gui.release(Gui.get(window, "sfoglia"));
		Gui.choose(page("index.htm"));
		main.newField.setText("Phone");
		Gui.release(Gui.get(window, "insertField"));
		Gui.idle();
		main.adminUser.setText("boss");
		main.nameSite.setText("My site");
	}

	@Test
	public void newProjectGoesBackToTheDefaults() throws Exception {
		main window = Gui.start();
		String startPassword = main.adminPass.getText();
		fill(window);
		Gui.release(Gui.get(window, "newProj"));
		Gui.idle();
		// A new project proposes a fresh, non-empty admin password and restores the default
		// fields, with User shown as the mail field.
		assertFalse(main.adminPass.getText().isEmpty() || main.adminPass.getText().equals(startPassword));
		assertTrue(main.selectFile.isEmpty());
		assertEquals("", var_.homePage);
		assertEquals("", main.homePage.getText());
		assertEquals("", main.adminUser.getText());
		assertEquals("", main.nameSite.getText());
		assertEquals(Arrays.asList("User", "Password"), main.field);
		assertEquals("User", main.txtCampoMail.getText());
	}

	@Test
	public void savedProjectLoadsBack() throws Exception {
		main window = Gui.start();
		fill(window);
		Gui.release(Gui.get(window, "saveProj"));
		// The name is given without an extension, and saving adds .eap.
		Gui.choose(new File(site.getRoot(), "project"));
		File saved = new File(site.getRoot(), "project.eap");
		assertTrue(saved.exists());
		// Clearing to a new project between save and load means the checked values can only come
		// from the file.
		Gui.release(Gui.get(window, "newProj"));
		Gui.idle();
		Gui.release(Gui.get(window, "loadProj"));
		Gui.choose(saved);
		assertTrue(var_.loadProject);
		assertEquals(Arrays.asList(new File(site.getRoot(), "a.htm")), main.selectFile);
		assertEquals(new File(site.getRoot(), "index.htm").getAbsolutePath(), var_.homePage);
		assertEquals(Arrays.asList("Phone"), main.field);
		assertEquals("boss", main.adminUser.getText());
		assertEquals("My site", main.nameSite.getText());
		assertEquals(1, main.fieldList.getModel().getSize());
	}

	@Test
	public void projectHoldingAnotherClassIsRefused() throws Exception {
		main window = Gui.start();
		File bad = new File(site.getRoot(), "bad.eap");
		// a project in every other way, but its page list holds a Date
		Vector<Object> pages = new Vector<>(Arrays.asList(new java.util.Date()));
		// Eleven items laid out as a saved project, except that the page list holds a Date instead
		// of files.
		Vector<Object> other = new Vector<>(Arrays.asList(pages, "home", new Vector<>(), new Vector<>(), 0, "", "", "", "", "", "other"));
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(bad))) {
			out.writeObject(other);
		}
		main.nameSite.setText("kept");
		Gui.release(Gui.get(window, "loadProj"));
		Gui.choose(bad);
		// Loading must stop with a message naming the unexpected class and change nothing: the
		// page list stays empty and the site name stays as typed.
		assertTrue(Gui.answer().contains("unexpected class"));
		assertTrue(main.selectFile.isEmpty());
		assertEquals("kept", main.nameSite.getText());
	}
}
