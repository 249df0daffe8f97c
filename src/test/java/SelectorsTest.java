/*
 * Tests the four selector dialogs, whose run() blocks until Ok is pressed and returns a 1-based
 * Octave index expression. Input text uses <c> between cells and <l> between rows. choose runs
 * run() on a worker thread, waits for the dialog to show, makes the selection and clicks Ok on the
 * event thread, then collects the answer. Selections are given 0-based here, so choosing row 0,
 * column 1 yields "[1 2]". A range yields start row, start column, end row, end column, each plus
 * one. With no selection the constructor defaults come back unchanged.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SelectorsTest {

    /** Runs the dialog's run() on its own thread, selects rows r1-r2 and columns c1-c2 (0-based; none if r1 < 0), presses Ok. */
    static String choose(JFrame dialog, Callable<String> run, int r1, int r2, int c1, int c2) throws Exception {
        return choose(dialog, run, r1, r2, c1, c2, false);
    }

    /** As above; with ctrlClick, the user then ctrl-clicks the cell (r1, c1) again, which clears the selection. */
    static String choose(JFrame dialog, Callable<String> run, int r1, int r2, int c1, int c2, boolean ctrlClick) throws Exception {
        FutureTask<String> answer = new FutureTask<>(run);
        // run() blocks until Ok, so it cannot run on the test thread that has to press Ok.
        new Thread(answer).start();
        // Waits at most 20 seconds for the dialog to show; after that it goes on, and the lookups
        // fail.
        long end = System.currentTimeMillis() + 20000;
        while (!dialog.isShowing() && System.currentTimeMillis() < end) Thread.sleep(10);
        SwingUtilities.invokeAndWait(() -> {
            if (r1 >= 0) {
                JTable table = (JTable) find(dialog, JTable.class, null);
                table.setRowSelectionInterval(r1, r2);
                table.setColumnSelectionInterval(c1, c2);
                // changeSelection with toggle true and extend false flips the cell (r1, c1); when
                // it is the only selected cell, nothing is left selected.
                if (ctrlClick) table.changeSelection(r1, c1, true, false);
            }
            ((JButton) find(dialog, JButton.class, "Ok")).doClick();
        });
        // Throws TimeoutException if run() has not returned within 20 seconds.
        return answer.get(20, TimeUnit.SECONDS);
    }

    /**
     * Depth-first search that returns the first match; when text is given, the match is cast to
     * JButton, so text is only passed when looking for buttons.
     */
    static Component find(Container parent, Class<?> type, String text) {
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(((JButton) c).getText()))) return c;
            if (c instanceof Container) {
                Component found = find((Container) c, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void matrixElementSelectorReturnsChosenCell() throws Exception {
        matrix_element_selector s = new matrix_element_selector("a<c>b<l>c<c>d", "question", "title", new int[]{2, 1});
        assertEquals("[1 2]", choose(s, s::run, 0, 0, 1, 1));
    }

    @Test
    public void matrixRangeSelectorReturnsChosenBlock() throws Exception {
        matrix_range_selector s = new matrix_range_selector("a<c>b<c>c<l>d<c>e<c>f<l>g<c>h<c>i", "question", "title", new int[]{1, 1}, new int[]{1, 1});
        // Rows 1-2 and columns 0-1 give start (2, 1) and end (3, 2): "[2 1 3 2]".
        assertEquals("[2 1 3 2]", choose(s, s::run, 1, 2, 0, 1));
    }

    @Test
    public void vectorElementSelectorReturnsChosenRow() throws Exception {
        vector_element_selector s = new vector_element_selector("a<l>b<l>c", "question", "title", 2);
        assertEquals("3", choose(s, s::run, 2, 2, 0, 0));
    }

    @Test
    public void vectorRangeSelectorReturnsChosenStartAndEnd() throws Exception {
        vector_range_selector s = new vector_range_selector("a<l>b<l>c<l>d", "question", "title", 1, 1);
        assertEquals("[2 4]", choose(s, s::run, 1, 3, 0, 0));
    }

    @Test
    public void okUntouchedReturnsTheDefaults() throws Exception {
        matrix_element_selector me = new matrix_element_selector("a<c>b<l>c<c>d", "question", "title", new int[]{2, 1});
        assertEquals("[2 1]", choose(me, me::run, -1, 0, 0, 0));
        matrix_range_selector mr = new matrix_range_selector("a<c>b<l>c<c>d", "question", "title", new int[]{1, 2}, new int[]{2, 2});
        assertEquals("[1 2 2 2]", choose(mr, mr::run, -1, 0, 0, 0));
        vector_element_selector ve = new vector_element_selector("a<l>b<l>c", "question", "title", 2);
        assertEquals("2", choose(ve, ve::run, -1, 0, 0, 0));
        vector_range_selector vr = new vector_range_selector("a<l>b<l>c", "question", "title", 2, 3);
        assertEquals("[2 3]", choose(vr, vr::run, -1, 0, 0, 0));
    }

    @Test
    public void ctrlClickOnTheOnlySelectedCellKeepsTheLastAnswer() throws Exception {
        matrix_element_selector me = new matrix_element_selector("a<c>b<l>c<c>d", "question", "title", new int[]{1, 1});
        // The default is [1 1], but the answer is [2 1]: clearing the selection keeps the answer
        // from the last selection, not the default.
        assertEquals("[2 1]", choose(me, me::run, 1, 1, 0, 0, true));
        matrix_range_selector mr = new matrix_range_selector("a<c>b<l>c<c>d", "question", "title", new int[]{1, 1}, new int[]{1, 1});
        assertEquals("[2 1 2 1]", choose(mr, mr::run, 1, 1, 0, 0, true));
        vector_element_selector ve = new vector_element_selector("a<l>b<l>c", "question", "title", 1);
        assertEquals("2", choose(ve, ve::run, 1, 1, 0, 0, true));
        vector_range_selector vr = new vector_range_selector("a<l>b<l>c", "question", "title", 1, 1);
        assertEquals("[2 2]", choose(vr, vr::run, 1, 1, 0, 0, true));
    }

    @Test
    public void shortRowsAndTrailingEmptyCellsGiveEmptyCells() {
        String[][] expected = {{"a", "b"}, {"c", ""}, {"e", ""}};
        // "c<c>" ends in an empty cell, and the row "e" is shorter than the widest row of 2; both
        // are filled with "".
        assertArrayEquals(expected, new matrix_range_selector("a<c>b<l>c<c><l>e").matrix);
        assertArrayEquals(expected, new matrix_element_selector("a<c>b<l>c<c><l>e").matrix);
        assertArrayEquals(new String[][]{{"a", "b"}, {"c", "d"}, {"e", ""}}, new matrix_editor("a<c>b<l>c<c>d<l>e").strmatrix);
    }
}
