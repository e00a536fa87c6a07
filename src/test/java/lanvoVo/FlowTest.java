/*
 * Tests how moving between the tabs of main.GeneralTab checks the chosen options and builds the
 * registration field list, and how fields are added, deleted and picked as the mail field. Tab
 * changes are posted to the event thread. Each test then waits with Gui.answer for a message, or
 * with Gui.idle for the queue to drain. var_.campoMail holds the mail field's zero-based index in
 * main.field.
 */
package lanvoVo;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FlowTest {
	/**
	 * Posted with invokeLater, not invokeAndWait, because a tab change can open a modal message,
	 * which would block the caller until Gui.answer closed it.
	 */
	static void tab(int index) throws Exception {
		SwingUtilities.invokeLater(() -> main.GeneralTab.setSelectedIndex(index));
	}

	@Test
	public void laterTabWithNoOptionGoesBackToTheOptions() throws Exception {
		main window = Gui.start();
		tab(3);
		assertEquals("Error !!Please select option", Gui.answer());
		Gui.idle();
		// With no option ticked, asking for tab 3 shows the error and puts the selection back on
		// tab 1.
		assertEquals(1, main.GeneralTab.getSelectedIndex());
		// not registered: the options tab opens the demo activation
		assertTrue(((JDialog) Gui.get(window, "activeDemo")).isShowing());
		assertFalse(((JDialog) Gui.get(window, "fullRegister")).isShowing());
		assertFalse(main.aree.isEnabled());
	}

	@Test
	public void protectedAreasAndMailGiveTheDefaultFields() throws Exception {
		Gui.start();
		main.aree.setSelected(true);
		main.mailinTxt.setSelected(true);
		tab(2);
		Gui.idle();
		assertEquals(2, main.GeneralTab.getSelectedIndex());
		// aree adds the defaults User and Password, mailinTxt adds mail, and minField is 2.
		assertEquals(Arrays.asList("User", "Password", "mail"), main.field);
		assertEquals(2, main.minField);
		assertTrue(main.regMail.isEnabled());
	}

	@Test
	public void mailingListAloneKeepsOnlyTheMailField() throws Exception {
		Gui.start();
		main.mailHtml.setSelected(true);
		tab(2);
		Gui.idle();
		assertEquals(Arrays.asList("mail"), main.field);
		assertEquals(0, main.minField);
		assertFalse(main.regMail.isEnabled());
	}

	@Test
	public void optionsWithoutFieldsOrMailSkipToThePasswordTab() throws Exception {
		Gui.start();
		main.slide.setSelected(true);
		tab(2);
		Gui.idle();
		// slide alone needs no fields, so the selection jumps from tab 2 to tab 4 and the list
		// stays empty.
		assertEquals(4, main.GeneralTab.getSelectedIndex());
		assertTrue(main.field.isEmpty());
		assertFalse(main.addressSite.isEnabled());
	}

	@Test
	public void fieldsAreAddedDeletedAndChosenAsMail() throws Exception {
		main window = Gui.start();
		main.aree.setSelected(true);
		tab(2);
		Gui.idle();
		// An empty name is ignored and nothing is added.
		main.newField.setText("");
		Gui.release(Gui.get(window, "insertField"));
		Gui.idle();
		assertEquals(Arrays.asList("User", "Password"), main.field);
		main.newField.setText("EMail");
		Gui.release(Gui.get(window, "insertField"));
		Gui.idle();
		assertEquals(Arrays.asList("User", "Password", "EMail"), main.field);
		// numberField holds one-based positions as strings. EMail sits at index 2, so campoMail
		// becomes 2.
		assertEquals(Arrays.asList("1", "2", "3"), main.numberField);
		assertEquals(2, var_.campoMail);
		assertEquals("EMail", main.txtCampoMail.getText());
		assertEquals("", main.newField.getText());

		// the defaults are protected
		main.fieldList.setSelectedIndex(1);
		// Index 1 is Password, one of the defaults, so deletion is refused and all three entries
		// stay.
		Gui.release(Gui.get(window, "delField"));
		assertEquals(StartTest.ENG.getString("errorField"), Gui.answer());
		assertEquals(3, main.field.size());

		main.newField.setText("Phone");
		Gui.release(Gui.get(window, "insertField"));
		Gui.idle();
		// Index 3 is Phone, which is now chosen as the mail field.
		main.fieldList.setSelectedIndex(3);
		Gui.release(Gui.get(window, "setCampoMail"));
		Gui.idle();
		assertEquals(3, var_.campoMail);
		assertEquals("Phone", main.txtCampoMail.getText());

		// Deleting EMail at index 2 shifts Phone from index 3 to index 2.
		main.fieldList.setSelectedIndex(2);
		Gui.release(Gui.get(window, "delField"));
		Gui.idle();
		assertEquals(Arrays.asList("User", "Password", "Phone"), main.field);
		// the mail field moves up with its entry, and is cleared when its own entry goes
		assertEquals(2, var_.campoMail);
		assertEquals("Phone", main.txtCampoMail.getText());
		main.fieldList.setSelectedIndex(2);
		Gui.release(Gui.get(window, "delField"));
		Gui.idle();
		assertEquals(0, var_.campoMail);
		assertEquals("", main.txtCampoMail.getText());
	}
}
