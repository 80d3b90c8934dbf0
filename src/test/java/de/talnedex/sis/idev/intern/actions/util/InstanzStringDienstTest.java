/*
 * Exercises InstanzStringDienst.bearbeiteStrings, which runs on the test thread while a second
 * thread finds the InstanzStringDialog among the open windows and drives its table and buttons.
 * The test then checks the returned status and the instance strings file below
 * StandIn.daten("ml"). Clicks and table edits go through the Swing event thread. The test is
 * skipped without a display and is limited to 60 seconds.
 */
package de.talnedex.sis.idev.intern.actions.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the Swing InstanzStringDialog; needs a display (.ci/run starts Xvfb). */
public class InstanzStringDienstTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Searches nested containers depth-first. With a null text the first component of the type
	 * wins. Otherwise the component is cast to AbstractButton, so a text may only be given for
	 * button types.
	 */
	private static <T extends Component> T finde(Container c, Class<T> typ, String text) {
		for (Component k : c.getComponents()) {
			if (typ.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) {
				return typ.cast(k);
			}
			if (k instanceof Container) {
				T t = finde((Container) k, typ, text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Polls all windows every 25 ms, up to 400 times, so about 10 seconds, then fails. A title may
	 * only be given for JDialog types because of the cast.
	 */
	private static <T extends Window> T warte(Class<T> typ, String titel) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			for (Window w : Window.getWindows()) {
				if (typ.isInstance(w) && w.isShowing() && (titel == null || titel.equals(((JDialog) w).getTitle()))) {
					return typ.cast(w);
				}
			}
			Thread.sleep(25);
		}
		throw new AssertionError("Fenster " + typ.getSimpleName() + " " + titel + " erscheint nicht");
	}

	private static void klick(InstanzStringDialog dialog, String text) {
		// The click is posted to the event thread and not awaited, so callers wait afterwards by
		// polling for windows or sleeping.
		SwingUtilities.invokeLater(() -> finde(dialog.getContentPane(), AbstractButton.class, text).doClick());
	}

	/** Runs bearbeiteStrings while the given steps drive the dialog; cancels the dialog if a step fails. */
	private DienstStatus bearbeite(Callable<Void> schritte) throws Exception {
		ExecutorService ex = Executors.newSingleThreadExecutor();
		// If a step fails, every showing dialog is cancelled so that bearbeiteStrings can return
		// on the test thread, and the failure is rethrown into the Future.
		Future<Void> f = ex.submit(() -> {
			try {
				return schritte.call();
			} catch (Throwable t) {
				for (Window w : Window.getWindows()) {
					if (w instanceof InstanzStringDialog && w.isShowing()) {
						klick((InstanzStringDialog) w, "Abbrechen");
					}
				}
				throw t;
			}
		});
		// The TemporaryFolder root is the working folder in which the steps look for inst_ files.
		DienstStatus status = new InstanzStringDienst("localhost", StandIn.port(), StandIn.KENNUNG, StandIn.PASSWORT)
				.bearbeiteStrings(tmp.getRoot().getPath());
		// Waits at most ten seconds and rethrows a step's failure, wrapped in an
		// ExecutionException.
		f.get(10, TimeUnit.SECONDS);
		ex.shutdown();
		return status;
	}

	@Test(timeout = 60000)
	public void bearbeitetUndExportiertInstanzStrings() throws Exception {
		// Skips the test instead of failing it on a headless JVM.
		assumeFalse(GraphicsEnvironment.isHeadless());
		File ml = StandIn.daten("ml");
		ml.mkdirs();
		// The files are written in ISO-8859-1. The instance file holds one entry, titel__01, which
		// the dialog shows in row 0, column 2.
		Files.write(new File(ml, "lang_strings.properties").toPath(), "titel=Titel\nhinweis=Hinweis\n".getBytes("ISO-8859-1"));
		File inst = new File(ml, "inst_strings.properties");
		Files.write(inst.toPath(), "titel__01=Alter Titel\n".getBytes("ISO-8859-1"));

		// a save that cannot write its file keeps the dialog open; cancelling uploads nothing
		DienstStatus abgebrochen = bearbeite(() -> {
			InstanzStringDialog dialog = warte(InstanzStringDialog.class, null);
			// Replacing each inst_ file that the service placed in the working folder with a
			// directory of the same name makes the save fail. This runs only once the dialog is
			// showing.
			for (File f : tmp.getRoot().listFiles((d, n) -> n.startsWith("inst_"))) {
				f.delete();
				f.mkdir();
			}
			klick(dialog, "Freigeben");
			JDialog fehler = warte(JDialog.class, "Fehler");
			SwingUtilities.invokeAndWait(fehler::dispose);
			Thread.sleep(200);
			// After the failed save the dialog must still be showing, and isCanceled must be true.
			// The 200 ms sleep lets pending events settle first.
			assertTrue("Dialog nach gescheitertem Speichern geschlossen", dialog.isShowing() && dialog.isCanceled());
			klick(dialog, "Abbrechen");
			return null;
		});
		// Cancelling still returns status 0, and the file below StandIn.daten keeps its old
		// content.
		assertEquals(0, abgebrochen.getStatus());
		assertEquals("titel__01=Alter Titel\n", new String(Files.readAllBytes(inst.toPath()), "ISO-8859-1"));

		// an edited text is saved and sent back
		DienstStatus gespeichert = bearbeite(() -> {
			InstanzStringDialog dialog = warte(InstanzStringDialog.class, null);
			// Reading and editing happen on the event thread, and invokeAndWait ensures the value
			// is set before Freigeben is clicked.
			SwingUtilities.invokeAndWait(() -> {
				JTable table = finde(dialog.getContentPane(), JTable.class, null);
				assertEquals("Alter Titel", table.getValueAt(0, 2));
				table.setValueAt("Neuer Titel", 0, 2);
			});
			klick(dialog, "Freigeben");
			return null;
		});
		assertEquals(gespeichert.getMeldung(), 0, gespeichert.getStatus());
		// The saved file must now hold the edited text under the same key.
		assertTrue(new String(Files.readAllBytes(inst.toPath()), "ISO-8859-1").contains("titel__01=Neuer Titel"));
	}
}
