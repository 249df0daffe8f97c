public class odfdom {

    public org.odftoolkit.odfdom.doc.table.OdfTableRow TableRow;
    public org.odftoolkit.odfdom.doc.table.OdfTableCell TableCell;
    public org.odftoolkit.odfdom.doc.table.OdfTableColumn TableColumn;
    public org.odftoolkit.odfdom.OdfFileDom FileDom;

    public org.odftoolkit.odfdom.doc.table.OdfTableRow getOdfTableRow(org.odftoolkit.odfdom.OdfFileDom fileDom) {
        TableRow = new org.odftoolkit.odfdom.doc.table.OdfTableRow(fileDom);
        return TableRow;
    }

    public org.odftoolkit.odfdom.doc.table.OdfTableColumn getOdfTableColumn() {

        return TableColumn;
    }

    public org.odftoolkit.odfdom.doc.table.OdfTableCell getOdfTableCell(org.odftoolkit.odfdom.OdfFileDom fileDom) {
        TableCell = new org.odftoolkit.odfdom.doc.table.OdfTableCell(fileDom);
        return TableCell;
    }
}
