/*
 * Drives the program end to end through its own window. Every Swing call runs on the event thread
 * through edt, and waitFor polls a condition there until it holds. Components are found by walking
 * the container tree by type and optional text. Pictures are compared by painting the drawing
 * panel into an image. After each test, closeWindows disposes every window so that frame() in the
 * next test finds only that test's window.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The jobs, through the window that the program itself builds.
 */
public class ResidueDesignsTest {

    @After public void closeWindows() throws Exception {
        edt(() -> {for (Window w : Window.getWindows()) w.dispose(); return null;});
    }

    @Test public void startShowsTheDesignInAWindowThatEndsTheProgram() throws Exception {
        ResidueDesigns.main(new String[0]);
        JFrame frame = edt(() -> frame());
        assertEquals("Modulus:101  Multiplier:2", edt(() -> label(frame)));
        assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
        // The circle and labels alone come to a few thousand pixels; the 100 chords add far more.
        assertTrue(ink(edt(() -> picture(frame))) > 20000);
    }

    @Test public void changeNumbersRefusesBadInputKeepsNumbersOnCancelAndRelabels() throws Exception {
        // Building a Controller directly must show the titled window that frame() then looks up.
        JFrame frame = edt(() -> {new Controller(); return frame();});

        Window dialog = openDialog(frame);
        // Okay with the fields as the dialog opened them must be refused: the dialog stays open
        // and shows the error label.
        edt(() -> {find(dialog, JButton.class, "Okay").doClick(); return null;});
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog, JLabel.class,
                "Numbers must be relatively prime integers greater than 1."));
        // 12 and 5 share no factor, so Cancel, not bad input, is why the label keeps 101 and 2.
        edt(() -> {type(dialog, "12", "5"); find(dialog, JButton.class, "Cancel").doClick(); return null;});
        assertFalse(dialog.isShowing());
        assertEquals("Modulus:101  Multiplier:2", edt(() -> label(frame)));

        Window again = openDialog(frame);
        edt(() -> {type(again, "12", "5"); find(again, JButton.class, "Okay").doClick(); return null;});
        assertFalse(again.isShowing());
        // The relabel may land on a later event after the dialog closes, so the label is polled
        // rather than read once.
        waitFor(() -> label(frame).equals("Modulus:12  Multiplier:5"));
    }

    @Test public void slowDrawAddsTheChordsOneByOneThenShowsTheWholeDesign() throws Exception {
        JFrame frame = edt(() -> {new Controller(); return frame();});
        int[] whole = edt(() -> picture(frame));
        // The click and the first capture run in one event-thread task, so nothing else queued on
        // that thread can run between them and the capture shows an early stage of the design.
        int[] first = edt(() -> {find(frame, JButton.class, "Slow Draw").doClick(); return picture(frame);});
        assertTrue(ink(first) < ink(whole));
        CandyPanel panel = find(frame, CandyPanel.class, null);
        // slowDraw is private, so it is read by reflection; once it turns false the finished
        // picture must match the whole one pixel for pixel.
        Field slowDraw = CandyPanel.class.getDeclaredField("slowDraw");
        slowDraw.setAccessible(true);
        waitFor(() -> !slowDraw.getBoolean(panel));
        assertArrayEquals(whole, edt(() -> picture(frame)));
    }

    /******Helpers********/
    private static <T> T edt(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<T>(task);
        SwingUtilities.invokeLater(future);
        // get waits at most 20 seconds, then throws TimeoutException; an exception from the task
        // comes back wrapped in ExecutionException.
        return future.get(20, TimeUnit.SECONDS);
    }
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Each check runs on the event thread, so it sees component state as Swing leaves it
        // between events.
        while (!edt(done)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
    private static JFrame frame() {
        for (Frame f : Frame.getFrames())
            if (f.isShowing() && f.getTitle().equals("Residue Designs")) return (JFrame) f;
        throw new AssertionError("no window");
    }
    /** The modal dialog blocks the button's click, so the click goes on the queue. */
    private static Window openDialog(JFrame frame) throws Exception {
        // Clicking here directly would block the caller until the dialog closed.
        SwingUtilities.invokeLater(() -> find(frame, JButton.class, "Change Numbers").doClick());
        waitFor(() -> dialog() != null);
        return edt(() -> dialog());
    }
    private static Window dialog() {
        for (Window w : Window.getWindows()) if (w instanceof MyDialog && w.isShowing()) return w;
        return null;
    }
    private static void type(Container dialog, String mod, String mul) {
        find(dialog, JTextField.class, null).setText(mod);
        // The first field now holds mod, so matching on "" reaches the next field whose text is
        // still empty.
        find(dialog, JTextField.class, "").setText(mul);
    }
    private static String label(JFrame frame) {
        return find(find(frame, NorthPanel.class, null), JLabel.class, null).getText();
    }
    private static int[] picture(JFrame frame) {
        CandyPanel panel = find(frame, CandyPanel.class, null);
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        // Painting into an off-screen image captures the panel at its current size, whether or not
        // it is on screen.
        panel.paint(g);
        g.dispose();
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }
    private static int ink(int[] picture) {
        // The top-left pixel counts as background, so ink counts every pixel with another colour;
        // in a 3-pixel picture of white, black, white, ink is 1.
        return (int) Arrays.stream(picture).filter(p -> p != picture[0]).count();
    }
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            String s = k instanceof AbstractButton ? ((AbstractButton) k).getText()
                     : k instanceof JLabel ? ((JLabel) k).getText()
                     : k instanceof JTextField ? ((JTextField) k).getText() : null;
            // Components other than buttons, labels and text fields have no text here, so they
            // match only when text is null.
            if (type.isInstance(k) && (text == null || text.equals(s))) return type.cast(k);
            if (k instanceof Container) {
                T found = find((Container) k, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
