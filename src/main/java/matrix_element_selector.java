/**
 * Shows a window with a question, a table parsed from a delimited string, and a text field, then
 * returns the chosen cell as text such as "[2 3]", with a 1-based row and column. Constructors
 * parse the string into matrix and store the question, title and default cell. run then builds the
 * window, preselects the default, and blocks, polling until the Ok button disposes the window.
 * While the window is open, each selection change rewrites the text field with the top-left
 * selected cell. The user may also edit that text directly, and run returns it exactly as typed.
 */
public class matrix_element_selector extends javax.swing.JFrame implements javax.swing.event.ListSelectionListener, java.awt.event.ActionListener, java.awt.event.WindowListener {

    public String matrix[][] = {{"a", "b"}, {"c", "d"}};
    public String matrixstr = "a|b||c|d";
    public String question = "";
    public String msgtitle = "";
    /**
     * 1-based [row, column] of the cell that run preselects; constructors without this argument
     * keep [1, 1].
     */
    public int defaultint[] = {1, 1};
    public String defaultstr[] = {"1", "1"};
    /**
     * Computed from the initializer values, so the four-argument constructor rebuilds it after it
     * changes defaultstr.
     */
    public String defaultstr_text = "[" + defaultstr[0] + " " + defaultstr[1] + "]";

    public javax.swing.JTable table = null;
    public javax.swing.JTextField answer = null;

    public matrix_element_selector(String matrixstr, String question, String msgtitle, int defaultint[]) {
        this.matrix = matrixstr2matrix(matrixstr);
        this.matrixstr = matrixstr;
        this.question = question;
        this.msgtitle = msgtitle;
        this.defaultint = defaultint;
        this.defaultstr[0] = "" + defaultint[0];
        this.defaultstr[1] = "" + defaultint[1];
        this.defaultstr_text = "[" + this.defaultstr[0] + " " + this.defaultstr[1] + "]";
    }

    public matrix_element_selector(String matrixstr, String question, String msgtitle) {
        this.matrix = matrixstr2matrix(matrixstr);
        this.matrixstr = matrixstr;
        this.question = question;
        this.msgtitle = msgtitle;
    }

    public matrix_element_selector(String matrixstr, String question) {
        this.matrix = matrixstr2matrix(matrixstr);
        this.matrixstr = matrixstr;
        this.question = question;
    }

    // rows are separated by "<l>", cells within a row by "<c>"
    public String[][] matrixstr2matrix(String matrixString) {
        // The width comes from the first row only: "x<c>y<l>z" gives [[x, y], [z, ""]]. Shorter
        // rows are padded with empty strings and cells past that width are dropped. String.split
        // also drops trailing empty pieces, so a first row "x<c>" counts as one column.
        String strlines[] = matrixString.split("<l>");
        int row = strlines.length;
        int column = strlines[0].split("<c>").length;
        String matrix1[][] = new String[row][column];
        for (int i = 0; i < row; i++) {
            String columns[] = strlines[i].split("<c>");
            for (int j = 0; j < column; j++) {
                matrix1[i][j] = j < columns.length ? columns[j] : "";
            }
        }
        return matrix1;
    }

    public matrix_element_selector(String matrixstr) {
        this.matrix = matrixstr2matrix(matrixstr);
        this.matrixstr = matrixstr;
    }

    public matrix_element_selector() {
    }

    public String run() {
        //add the ico and title
        String iconFilePath = ".\\#1guiconfig\\logo.png";
        if ((new java.io.File(iconFilePath)).exists()) {
            this.setIconImage(new javax.swing.ImageIcon(iconFilePath).getImage());
        }
        this.setTitle(msgtitle);

        //the GUI size and location
        this.setPreferredSize(new java.awt.Dimension(400, 300));
        int screenWidth = (int) java.awt.Toolkit.getDefaultToolkit().getScreenSize().getWidth(),
                screenHeight = (int) java.awt.Toolkit.getDefaultToolkit().getScreenSize().getHeight();
        // Centres the window by subtracting half of the 400x300 preferred size from the screen
        // centre, clamped at 0 so a small screen never pushes the corner off the top or left.
        this.setLocation(Math.max(0, (screenWidth / 2 - 200)), Math.max(0, (screenHeight / 2 - 150)));

        //split question into lines
        String questionLines[] = question.split("\n");
        int questionLineCount = questionLines.length;

        //add GUI
        javax.swing.JPanel mainPanel = new javax.swing.JPanel();
        mainPanel.setLayout(new java.awt.BorderLayout());
        this.getContentPane().add(mainPanel);

        //title part
        javax.swing.JPanel titlePanel = new javax.swing.JPanel();
        titlePanel.setLayout(new javax.swing.BoxLayout(titlePanel, javax.swing.BoxLayout.PAGE_AXIS));
        titlePanel.setAlignmentX(java.awt.Component.CENTER_ALIGNMENT);
        for (int i = 0; i < questionLineCount; i++) {
            javax.swing.JLabel label = new javax.swing.JLabel(questionLines[i], javax.swing.SwingConstants.CENTER);
            titlePanel.add(label);
        }
        mainPanel.add(titlePanel, java.awt.BorderLayout.NORTH);
        //body panel

        table = new javax.swing.JTable(matrix.length, matrix[0].length);

        for (int row = 0; row < matrix.length; row++) {
            for (int col = 0; col < matrix[0].length; col++) {
                table.setValueAt(matrix[row][col], row, col);
            }
        }
        Boolean showTable=false;
        // Hides the column header and gives it zero height so it takes no space above the cells.
        if(table.getTableHeader().isVisible()!=showTable){
        table.getTableHeader().setVisible(showTable);
         table.getTableHeader().setPreferredSize(showTable?null:new java.awt.Dimension(-1, 0));}
        table.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        // setCellSelectionEnabled(true) turns row and column selection back on together, so single
        // cells can be picked rather than whole rows or columns.
        table.setCellSelectionEnabled(true);
        table.setRowSelectionInterval(0, 0);
        // The table never takes focus, so valueChanged moves focus to the answer field instead.
        table.setFocusable(false);
        

        javax.swing.JScrollPane tableScroll = new javax.swing.JScrollPane(table, javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tableScroll.setColumnHeader(null);
       tableScroll.setColumnHeaderView(null);
        mainPanel.add(tableScroll, java.awt.BorderLayout.CENTER);
        mainPanel.add(javax.swing.Box.createRigidArea(new java.awt.Dimension(30, 1)), java.awt.BorderLayout.WEST);
        mainPanel.add(javax.swing.Box.createRigidArea(new java.awt.Dimension(30, 1)), java.awt.BorderLayout.EAST);

        // Converts the 1-based default to 0-based indices and replaces the row 0 selected above;
        // each index must lie inside the table or JTable throws IllegalArgumentException.
        table.setRowSelectionInterval(defaultint[0] - 1, defaultint[0] - 1);
        table.setColumnSelectionInterval(defaultint[1] - 1, defaultint[1] - 1);
        // Listeners are registered only after the default selection is made, so that selection
        // fires no valueChanged while answer is still null.
        table.getSelectionModel().addListSelectionListener(this);
        table.getColumnModel().getSelectionModel().addListSelectionListener(this);
        //bottom panel
        javax.swing.JPanel bottomPanel = new javax.swing.JPanel();
        bottomPanel.setLayout(new javax.swing.BoxLayout(bottomPanel, javax.swing.BoxLayout.PAGE_AXIS));
        bottomPanel.add(new javax.swing.JLabel(" "));
        javax.swing.JPanel answerPanel = new javax.swing.JPanel();
        answerPanel.add(new javax.swing.JLabel("[row column]:"));
        // Starts with the default as text, e.g. defaultint {2, 3} shows "[2 3]".
        answer = new javax.swing.JTextField(defaultstr_text, 5);
        answerPanel.add(answer);
        bottomPanel.add(answerPanel);

        javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
        javax.swing.JButton okButton = new javax.swing.JButton("Ok");
        okButton.addActionListener(this);
        buttonPanel.add(okButton);
        bottomPanel.add(buttonPanel);
        mainPanel.add(bottomPanel, java.awt.BorderLayout.SOUTH);

        this.pack();
        this.setVisible(true);

        // Blocks the calling thread, checking every millisecond, until the window stops showing.
        // Ok disposes it, and the title-bar close hides it under JFrame's default close operation,
        // so the Swing event thread must stay free meanwhile.
        while (this.isShowing()) {
            try {
                Thread.sleep(1);
            } catch (Exception e) {
            }
        }
        return answer.getText();
    }

    // Given an array of ints, it returns the largest value in the array.
    public int maxValue(int[] values) {
        // Expects a non-empty array; an empty one throws ArrayIndexOutOfBoundsException at
        // values[0].
        int curmax = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > curmax) {
                curmax = values[i];
            }
        }
        return curmax;
    }

    public int minValue(int[] values) {
        // Same contract as maxValue; the length check in valueChanged keeps the arrays passed here
        // non-empty.
        int curmin = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] < curmin) {
                curmin = values[i];
            }
        }
        return curmin;
    }

    @Override
    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        // Returns early when either the row or the column selection is empty, because minValue
        // needs at least one element.
        if (table.getSelectedRows().length == 0 || table.getSelectedColumns().length == 0) {
            return;
        }
        // Reports the top-left of the selection, 1-based: selected rows {1, 2} and column {3} give
        // "[2 4]".
        int firstrow = minValue(table.getSelectedRows()) + 1;
        int firstcolumn = minValue(table.getSelectedColumns()) + 1;
        String firstanswer = "[" + firstrow + " " + firstcolumn + "]";
        answer.setText(firstanswer);
        answer.requestFocus();

    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Disposing makes isShowing false, which ends the wait loop in run and lets it return the
        // field text.
        this.dispose();

    }

    @Override
    public void windowActivated(java.awt.event.WindowEvent e) {
    }

    @Override
    public void windowClosed(java.awt.event.WindowEvent e) {
    }

    @Override
    public void windowClosing(java.awt.event.WindowEvent e) {
    }

    @Override
    public void windowDeactivated(java.awt.event.WindowEvent e) {
    }

    @Override
    public void windowDeiconified(java.awt.event.WindowEvent e) {
    }

    @Override
    public void windowIconified(java.awt.event.WindowEvent e) {
    }

    @Override
    public void windowOpened(java.awt.event.WindowEvent e) {
    }

    @Override
    public void finalize() {
    }
}
