/**
 * Creates ODF table row and cell elements bound to a given OdfFileDom, storing the newest of each
 * in a public field that the next call overwrites.
 */
public class odfdom {

    public org.odftoolkit.odfdom.dom.element.table.TableTableRowElement TableRow;
    public org.odftoolkit.odfdom.dom.element.table.TableTableCellElement TableCell;
    public org.odftoolkit.odfdom.dom.element.table.TableTableColumnElement TableColumn;
    public org.odftoolkit.odfdom.OdfFileDom FileDom;

    public org.odftoolkit.odfdom.dom.element.table.TableTableRowElement getOdfTableRow(org.odftoolkit.odfdom.OdfFileDom fileDom) {
        // Each call builds a fresh element, and TableRow then refers to that newest one.
        TableRow = new org.odftoolkit.odfdom.dom.element.table.TableTableRowElement(fileDom);
        return TableRow;
    }

    public org.odftoolkit.odfdom.dom.element.table.TableTableColumnElement getOdfTableColumn() {

        return TableColumn;
    }

    public org.odftoolkit.odfdom.dom.element.table.TableTableCellElement getOdfTableCell(org.odftoolkit.odfdom.OdfFileDom fileDom) {
        TableCell = new org.odftoolkit.odfdom.dom.element.table.TableTableCellElement(fileDom);
        return TableCell;
    }
}
