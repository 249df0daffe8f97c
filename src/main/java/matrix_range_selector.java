/**
 * Shows a window with a question, a table parsed from a delimited string, and two text fields,
 * then returns the chosen rectangle as one text such as "[1 2 3 4]". That text holds the top-left
 * row and column followed by the bottom-right row and column, all 1-based. Constructors parse the
 * string into matrix and store the question, title and the two default corners. run builds the
 * window, preselects the default block, then polls until Ok disposes the window. Each selection
 * change rewrites both fields with the smallest and largest selected row and column, and run joins
 * whatever the fields hold when the window closes.
 */
public class matrix_range_selector extends javax.swing.JFrame implements javax.swing.event.ListSelectionListener, java.awt.event.ActionListener, java.awt.event.WindowListener {

    public String matrix[][] = {{"a", "b"}, {"c", "d"}};
    public String matrixstr = "a|b||c|d";
    public String question = "";
    public String msgtitle = "";
    /**
     * 1-based top-left corner of the preselected block; constructors without it keep [1, 1].
     */
    public int defaultint1[] = {1, 1};
    public String defaultstr1[] = {"1", "1"};
    public String defaultstr_text1 = "[" + defaultstr1[0] + " " + defaultstr1[1] + "]";
    /**
     * 1-based bottom-right corner; only the five-argument constructor sets it, and the others keep
     * [1, 1].
     */
    public int defaultint2[] = {1, 1};
    public String defaultstr2[] = {"1", "1"};
    /**
     * Built from the initializer values; the five-argument constructor rebuilds it after changing
     * defaultstr2.
     */
    public String defaultstr_text2 = "[" + defaultstr2[0] + " " + defaultstr2[1] + "]";

    public javax.swing.JTable table = null;
    public javax.swing.JTextField answer1 = null;
    public javax.swing.JTextField answer2 = null;

    public matrix_range_selector(String matrixstr, String question, String msgtitle, int defaultint1[], int defaultint2[]) {
        this.matrix = matrixstr2matrix(matrixstr);
        this.matrixstr = matrixstr;
        this.question = question;
        this.msgtitle = msgtitle;
        this.defaultint1 = defaultint1;
        this.defaultstr1[0] = "" + defaultint1[0];
        this.defaultstr1[1] = "" + defaultint1[1];
        this.defaultstr_text1 = "[" + this.defaultstr1[0] + " " + this.defaultstr1[1] + "]";
        this.defaultint2 = defaultint2;
        this.defaultstr2[0] = "" + defaultint2[0];
        this.defaultstr2[1] = "" + defaultint2[1];
        this.defaultstr_text2 = "[" + this.defaultstr2[0] + " " + this.defaultstr2[1] + "]";
    }

    public matrix_range_selector(String matrixstr, String question, String msgtitle, int defaultint1[]) {
        this.matrix = matrixstr2matrix(matrixstr);
        this.matrixstr = matrixstr;
        this.question = question;
        this.msgtitle = msgtitle;
        this.defaultint1 = defaultint1;
        this.defaultstr1[0] = "" + defaultint1[0];
        this.defaultstr1[1] = "" + defaultint1[1];
        this.defaultstr_text1 = "[" + this.defaultstr1[0] + " " + this.defaultstr1[1] + "]";
    }

    public matrix_range_selector(String matrixstr, String question, String msgtitle) {
        this.matrix = matrixstr2matrix(matrixstr);
        this.matrixstr = matrixstr;
        this.question = question;
        this.msgtitle = msgtitle;
    }

    public matrix_range_selector(String matrixstr, String question) {
        this.matrix = matrixstr2matrix(matrixstr);
        this.matrixstr = matrixstr;
        this.question = question;
    }

    // rows are separated by "<l>", cells within a row by "<c>"
    public String[][] matrixstr2matrix(String matrixString) {
        // The width is taken from the first row: "a<c>b<c>c<l>d" yields [[a, b, c], [d, "", ""]].
        // Short rows are padded with empty strings and cells beyond that width are dropped.
        // Because String.split drops trailing empty pieces, a first row "a<c>" counts as one
        // column.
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

    public matrix_range_selector(String matrixstr) {
        this.matrix = matrixstr2matrix(matrixstr);
        this.matrixstr = matrixstr;
    }

    public matrix_range_selector() {
    }

    public String run() {
        //add the ico and title
        String iconFilePath = ".\\#1guiconfig\\logo.png";
        if ((new java.io.File(iconFilePath)).exists()) {
            this.setIconImage(new javax.swing.ImageIcon(iconFilePath).getImage());
        }
        this.setTitle(msgtitle);

        //the GUI size and location
        this.setPreferredSize(new java.awt.Dimension(500, 300));
        int screenWidth = (int) java.awt.Toolkit.getDefaultToolkit().getScreenSize().getWidth(),
                screenHeight = (int) java.awt.Toolkit.getDefaultToolkit().getScreenSize().getHeight();
        // Centres the 500x300 window by subtracting half of each dimension from the screen centre,
        // clamped at 0.
        this.setLocation(Math.max(0, (screenWidth / 2 - 250)), Math.max(0, (screenHeight / 2 - 150)));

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
        Boolean showTable = false;
        // Hides the column header and sets its height to zero so no empty strip appears above the
        // cells.
        if (table.getTableHeader().isVisible() != showTable) {
            table.getTableHeader().setVisible(showTable);
            table.getTableHeader().setPreferredSize(showTable ? null : new java.awt.Dimension(-1, 0));
        }
        table.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        // Enabling cell selection switches row and column selection back on together, undoing the
        // two calls before it, so rectangular blocks of cells can be selected.
        table.setCellSelectionEnabled(true);
        table.setRowSelectionInterval(0, 0);
        // The table never takes focus, so valueChanged sends focus to the first answer field.
        table.setFocusable(false);

        javax.swing.JScrollPane tableScroll = new javax.swing.JScrollPane(table, javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tableScroll.setColumnHeader(null);
        tableScroll.setColumnHeaderView(null);
        mainPanel.add(tableScroll, java.awt.BorderLayout.CENTER);
        mainPanel.add(javax.swing.Box.createRigidArea(new java.awt.Dimension(30, 1)), java.awt.BorderLayout.WEST);
        mainPanel.add(javax.swing.Box.createRigidArea(new java.awt.Dimension(30, 1)), java.awt.BorderLayout.EAST);

        // Selects the block between the two default corners, converted to 0-based; JTable accepts
        // the ends of each interval in either order. Every index must lie inside the table or
        // JTable throws IllegalArgumentException.
        table.setRowSelectionInterval(defaultint1[0] - 1, defaultint2[0] - 1);
        table.setColumnSelectionInterval(defaultint1[1] - 1, defaultint2[1] - 1);
        // Registered after the default selection, so that selection fires no valueChanged while
        // answer1 and answer2 are still null.
        table.getSelectionModel().addListSelectionListener(this);
        table.getColumnModel().getSelectionModel().addListSelectionListener(this);
        //bottom panel
        javax.swing.JPanel bottomPanel = new javax.swing.JPanel();
        bottomPanel.setLayout(new javax.swing.BoxLayout(bottomPanel, javax.swing.BoxLayout.PAGE_AXIS));
        bottomPanel.add(new javax.swing.JLabel(" "));
        javax.swing.JPanel answerPanel = new javax.swing.JPanel();
        answerPanel.add(new javax.swing.JLabel("top left [row column]:"));
        // Defaults {1, 2} and {3, 4} start the fields at "[1 2]" and "[3 4]".
        answer1 = new javax.swing.JTextField(defaultstr_text1, 5);
        answerPanel.add(answer1);
        answerPanel.add(new javax.swing.JLabel("bottom right [row column]:"));
        answer2 = new javax.swing.JTextField(defaultstr_text2, 5);
        answerPanel.add(answer2);
        bottomPanel.add(answerPanel);

        javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
        javax.swing.JButton okButton = new javax.swing.JButton("Ok");
        okButton.addActionListener(this);
        buttonPanel.add(okButton);
        bottomPanel.add(buttonPanel);
        mainPanel.add(bottomPanel, java.awt.BorderLayout.SOUTH);

        this.pack();
        this.setVisible(true);

        // Blocks the calling thread, polling every millisecond, until Ok disposes the window or
        // the title-bar close hides it. The Swing event thread must stay free to deliver those
        // events.
        while (this.isShowing()) {
            try {
                Thread.sleep(1);
            } catch (Exception e) {
            }
        }
        String str1 = answer1.getText(), str2 = answer2.getText();

        // Drops the closing bracket of the first field and the opening bracket of the second, so
        // "[1 2]" and "[3 4]" become "[1 2 3 4]". Each field must hold at least one character or
        // substring throws, and edited text is joined without further checks.
        return str1.substring(0, str1.length() - 1) + " " + str2.substring(1, str2.length());
    }

    /**
     * Needs a non-empty array; the length check in valueChanged ensures this for every call it
     * makes.
     */
    public int maxValue(int[] values) {
        int curmax = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] > curmax) {
                curmax = values[i];
            }
        }
        return curmax;
    }

    public int minValue(int[] values) {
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
        // Returns early when either selection is empty, because minValue and maxValue read element
        // 0.
        if (table.getSelectedRows().length == 0 || table.getSelectedColumns().length == 0) {
            return;
        }
        // Takes the bounds of the selection, 1-based: rows {0, 2} and columns {1, 3} give "[1 2]"
        // and "[3 4]", the enclosing block even when the selected cells are not contiguous.
        int firstrow = minValue(table.getSelectedRows()) + 1;
        int firstcolumn = minValue(table.getSelectedColumns()) + 1;
        int lastrow = maxValue(table.getSelectedRows()) + 1;
        int lastcolumn = maxValue(table.getSelectedColumns()) + 1;
        String firstanswer = "[" + firstrow + " " + firstcolumn + "]";
        String lastanswer = "[" + lastrow + " " + lastcolumn + "]";
        answer1.setText(firstanswer);
        answer2.setText(lastanswer);
        // Focus goes to the first field because the table itself is not focusable.
        answer1.requestFocus();

    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Disposing makes isShowing false, ending the wait loop in run so it can read both fields.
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
