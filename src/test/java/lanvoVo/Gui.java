package lanvoVo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// Drives the program's window from the tests: starts it, presses its widgets and answers its
// modal dialogs.
class Gui {
	static File languageFile = new File(var_.softwareStartPath + "language.dat");

	// starts the program as main.main does, with the shared lists and settings back at start
	static main start() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		main.selectFile.removeAllElements();
		main.field.removeAllElements();
		main.numberField.removeAllElements();
		main.minField = 1;
		var_.homePage = "";
		var_.campoMail = 0;
		var_.VersionType = 0;
		SwingUtilities.invokeAndWait(() -> main.main(new String[0]));
		for (Frame f : Frame.getFrames())
			if (f instanceof main && f.isShowing())
				return (main) f;
		throw new AssertionError("no window");
	}

	@SuppressWarnings("unchecked")
	static <T> T get(main window, String name) throws Exception {
		java.lang.reflect.Field f = main.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(window);
	}

	static void release(Component c) {
		mouse(c, MouseEvent.MOUSE_RELEASED);
	}

	static void mouse(Component c, int id) {
		SwingUtilities.invokeLater(() -> c.dispatchEvent(
			new MouseEvent(c, id, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
	}

	static void idle() throws Exception {
		SwingUtilities.invokeAndWait(() -> {});
	}

	// closes the message dialog that is open and gives its text
	static String answer() throws Exception {
		JOptionPane pane = waitFor(JOptionPane.class);
		String message = String.valueOf(pane.getMessage());
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		return message;
	}

	// answers the file chooser that is open with these files and gives it back
	static JFileChooser choose(File... files) throws Exception {
		JFileChooser chooser = waitFor(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setCurrentDirectory(files[0].getParentFile());
			if (chooser.isMultiSelectionEnabled())
				chooser.setSelectedFiles(files);
			else
				chooser.setSelectedFile(files[0]);
			chooser.approveSelection();
		});
		idle();
		return chooser;
	}

	static <T extends Component> T waitFor(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				T found = w.isShowing() ? find(w, type) : null;
				if (found != null)
					return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	static <T extends Component> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
