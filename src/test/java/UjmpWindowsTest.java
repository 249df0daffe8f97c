/*
 * Tests programs that show a UJMP window and produce their result only after that window closes.
 * closeWindow polls the open frames for up to 60 seconds, finds the one whose title begins with
 * the given text, and sends it WINDOW_CLOSING on the event thread, as the close button would.
 * matrix_editor.run() then returns the matrix as an Octave cell literal, and test.main prints a
 * header line and ten rows.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class UjmpWindowsTest {

    /** Waits for UJMP's window, whose title starts with the given text, and closes it as a user would. */
    static void closeWindow(String title) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            for (Frame frame : Frame.getFrames()) {
                if (frame.isShowing() && frame.getTitle().startsWith(title)) {
                    // WINDOW_CLOSING is the event a user's close click produces, so the window's
                    // own close handling runs.
                    SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
                    return;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + title);
    }

    @Test
    public void matrixEditorReturnsTheMatrixAsOctaveCell() throws Exception {
        // run() blocks until the window closes, so it runs on its own thread while this thread
        // closes the window.
        FutureTask<String> run = new FutureTask<>(new matrix_editor("a<c>b<l>c<c>d")::run);
        new Thread(run).start();
        closeWindow("Matrix Editor");
        // Each element is quoted, rows end with " ;", and the whole is wrapped in braces.
        assertEquals("{ 'a'  'b' ; 'c'  'd' ;}", run.get(30, TimeUnit.SECONDS));
    }

    @Test
    public void oneLineTextGivesOneRow() {
        assertArrayEquals(new String[][]{{"a", "b"}}, new matrix_editor("a<c>b").strmatrix);
    }

    @Test
    public void testProgramPrintsTheMatrixAfterItsWindowCloses() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured, with auto-flush, and restored in finally even if the window
        // is never found.
        System.setOut(new PrintStream(printed, true));
        try {
            Thread program = new Thread(() -> test.main(new String[0]));
            program.start();
            closeWindow("[10x10]");
            program.join(30000);
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().trim().split("\n");
        assertEquals("data:", lines[0]);
        // One "data:" line plus ten rows, each holding ten values of 1.0 separated by tabs.
        assertEquals(11, lines.length);
        for (int r = 1; r <= 10; r++) {
            // trim drops a trailing tab or carriage return, which would otherwise break the
            // comparison.
            assertEquals("1.0\t1.0\t1.0\t1.0\t1.0\t1.0\t1.0\t1.0\t1.0\t1.0", lines[r].trim());
        }
    }
}
