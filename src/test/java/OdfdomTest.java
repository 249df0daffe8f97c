/*
 * Checks that the odfdom helper's row and cell factories create elements owned by the content DOM
 * they are given, and that a row built from them is kept through save and reload. The test appends
 * one row holding one cell with text to the first table of a new spreadsheet. It then saves to a
 * temporary file, loads it again and finds that text at column 0 of the new last row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.junit.Test;
import org.odftoolkit.odfdom.OdfFileDom;
import org.odftoolkit.odfdom.doc.OdfDocument;
import org.odftoolkit.odfdom.doc.OdfSpreadsheetDocument;
import org.odftoolkit.odfdom.doc.table.OdfTable;
import org.odftoolkit.odfdom.dom.element.table.TableTableCellElement;
import org.odftoolkit.odfdom.dom.element.table.TableTableRowElement;

public class OdfdomTest {

    @Test
    public void newRowAndCellAreSavedInTheDocument() throws Exception {
        OdfSpreadsheetDocument doc = OdfSpreadsheetDocument.newSpreadsheetDocument();
        OdfFileDom dom = doc.getContentDom();
        OdfTable table = doc.getTableList().get(0);
        // Row count before the append; the new row lands at index rows.
        int rows = table.getRowCount();

        odfdom helper = new odfdom();
        TableTableRowElement row = helper.getOdfTableRow(dom);
        TableTableCellElement cell = helper.getOdfTableCell(dom);
        // Under DOM rules, appendChild throws WRONG_DOCUMENT_ERR for a node owned by another
        // document, so ownership is checked first.
        assertSame(dom, row.getOwnerDocument());
        assertSame(dom, cell.getOwnerDocument());
        cell.newTextPElement().setTextContent("from octave");
        row.appendChild(cell);
        table.getOdfElement().appendChild(row);

        File file = File.createTempFile("odfdom", ".ods");
        file.deleteOnExit();
        doc.save(file);

        OdfTable read = OdfDocument.loadDocument(file).getTableList().get(0);
        assertEquals(rows + 1, read.getRowCount());
        // getCellByPosition takes the column, then the row: column 0 of the appended row.
        assertEquals("from octave", read.getCellByPosition(0, rows).getDisplayText());
    }
}
