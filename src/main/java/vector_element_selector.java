/*
 * Shows a small window that lists the pieces of a "<l>"-separated string as rows of a one-column
 * table and lets the user pick one row, returning its 1-based number as text. A constructor stores
 * the items, prompt, title and default row; run then builds the window, preselects the default
 * row, and blocks by polling until the window is no longer showing. Clicking a cell makes
 * valueChanged write the smallest selected row number into the text field. The Ok button disposes
 * the window, so run can return whatever the field holds, including anything the user typed.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* Graphic User Interface Vector Element Selector.
*
*/

public class vector_element_selector extends JFrame implements WindowListener, ActionListener, ListSelectionListener { 
	public String[] matrix = new String []{"a","b","c","d"};
	public String matrixstr = "a<l>b<l>c<l>d";
	public String question = "";
	public String msgtitle = "";
	/**
	 * 1-based row that is preselected and shown in the field at start; only the four-argument
	 * constructor changes it, so the other constructors start on row 1.
	 */
	public int defaultint = 1;               // de valor inicial
	public String defaultstr = ""+defaultint; // de valor inicial
	public String defaultstr_text = defaultstr;
	public JTable table = null;
	public JTextField answer = null;
	
	
	public vector_element_selector(String matrixInputStr, String question_input, String msgtitle_input, int defaultInteger_input){
		matrix = matrixstr2matrix(matrixInputStr);
		matrixstr = matrixInputStr;
		question = question_input;
		msgtitle = msgtitle_input;
		defaultint   = defaultInteger_input;
		defaultstr   = ""+defaultint;
		defaultstr_text = defaultstr;
	}
	public vector_element_selector(String matrixInputStr, String question_input, String msgtitle_input){
		matrix = matrixstr2matrix(matrixInputStr);
		matrixstr = matrixInputStr;
		question = question_input;
		msgtitle = msgtitle_input;
	}
	public vector_element_selector(String matrixInputStr, String question_input){
		matrix = matrixstr2matrix(matrixInputStr);
		matrixstr = matrixInputStr;
		question = question_input;
	}
	
	/**
	 * Splits on the literal "<l>", so "a<l>b<l>c<l>d" yields four rows; trailing empty pieces are
	 * dropped, and an empty string gives a single empty row.
	 */
	public String[] matrixstr2matrix(String matrixInputStr){
		String[] matrixOut = matrixInputStr.split("<l>");
		return matrixOut;
	}

	public vector_element_selector(String matrixInputStr){
		matrix = matrixstr2matrix(matrixInputStr);
		matrixstr = matrixInputStr;
	}
	
	public vector_element_selector(){
		;
	}

	
	public String run() {
		
		// The path is relative to the working directory, and the icon is set only when that file
		// exists; otherwise the default frame icon stays.
		String iconPath=".\\#1guiconfig\\logo.png";
		if (new File(iconPath).exists()) {
			setIconImage((new ImageIcon(iconPath)).getImage());
		}
		
		setTitle(msgtitle);
		Dimension myPreferredSize = new Dimension(150, 300);
		setPreferredSize(myPreferredSize);
		
		Dimension myscreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int myWidth = (int) myscreenSize.getWidth();
		int myHeight= (int) myscreenSize.getHeight();
		// Centers the 150 by 300 window by offsetting half its size from the screen center,
		// clamped at 0; on a 1920 by 1080 screen it lands at 885, 390.
		setLocation( Math.max(0, (myWidth/2-75)), Math.max(0,(myHeight/2-150)) );
		
		// Each newline-separated line of the prompt becomes its own centered label, stacked above
		// the table.
		String[] questionLines = question.split("\n");
		int questionLineCount = questionLines.length;
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.PAGE_AXIS));
		infoPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
		int i;
		for(i=0;i<questionLineCount;i++){
			infoPanel.add(new JLabel( questionLines[i] , SwingConstants.CENTER));
		}
		mainPanel.add(infoPanel,          BorderLayout.NORTH);
		
		table = new JTable(matrix.length, 1);
		for(i=0; i< matrix.length; i++)
			table.setValueAt(matrix[i], i, 0);
		
		Boolean visible = false;        // set to true to visualize label
        // hide table label
        if ( table.getTableHeader().isVisible() != visible) {
            table.getTableHeader().setVisible(visible);
            // Hiding alone can leave the header's space in place; a zero preferred height
            // collapses it, and the scroll pane's column header is cleared below as well.
            table.getTableHeader().setPreferredSize( visible ? null : new Dimension(-1, 0));
        }
		
		table.setSelectionMode ( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		table.setColumnSelectionAllowed ( false );
		table.setRowSelectionAllowed ( false );
		// setCellSelectionEnabled(true) turns row and column selection back on, so clicks select
		// cells; with a single column, that means one cell per row.
		table.setCellSelectionEnabled ( true );
		table.setFocusable ( false );
		
		JScrollPane scrollPane = new JScrollPane (table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setColumnHeader(null);
        scrollPane.setColumnHeaderView(null);
		mainPanel.add(scrollPane, BorderLayout.CENTER);
		
		mainPanel.add(Box.createRigidArea(new Dimension(30, 1)), BorderLayout.WEST);
		mainPanel.add(Box.createRigidArea(new Dimension(30, 1)), BorderLayout.EAST);
		
		
		// Converts the 1-based default to a row index, which must lie between 1 and the item count
		// or the table rejects the interval. The listeners are attached only afterwards, so this
		// preselection does not overwrite the field text.
		table.setRowSelectionInterval(defaultint-1,    defaultint-1); 
		table.setColumnSelectionInterval(0,                       0); 
		
		
		table.setFocusable ( false );
		ListSelectionModel rowSM = table.getSelectionModel ();
		// Both the row and the column selection models notify valueChanged, so a click that
		// changes either one refreshes the field.
		rowSM.addListSelectionListener(this);
		ListSelectionModel colSM= table.getColumnModel ().getSelectionModel ();
		colSM.addListSelectionListener(this);
		
		JPanel answerPanel = new JPanel();
		answerPanel.setLayout(new BoxLayout(answerPanel, BoxLayout.PAGE_AXIS));
		
		JPanel answerPanel_oneline = new JPanel();
		answerPanel_oneline.add(new JLabel( "row:"));
		answer = new JTextField(defaultstr_text, 3);
		answerPanel_oneline.add(answer);   
		answerPanel.add(answerPanel_oneline);
		
		JPanel buttonPanel = new JPanel();
		JButton button = new JButton("Ok");
		button.addActionListener(this);
		buttonPanel.add(button);
		
		answerPanel.add(buttonPanel);
		mainPanel.add(answerPanel,          BorderLayout.SOUTH);
		
		
		getContentPane().add(mainPanel);
		pack();
		setVisible(true);
		
		// Blocks the caller by polling every millisecond until the Ok button disposes the window
		// or closing hides it. This must run off the Swing event thread, which has to stay free to
		// deliver those events.
		while(this.isShowing()){
			try { Thread.sleep(1); }catch (Exception e) {}  // 1ms
		}
		
		// Returns the field text as typed or filled in, without any check, so it may not be a
		// number.
		return answer.getText();
	}
	
	/**
	 * Both helpers read a[0] first, so they need a non-empty array; valueChanged ensures that
	 * before calling either one.
	 */
	public int maxValue(int[] a) {
	    int max = a[0];
	    for (int i = 1; i < a.length; i++)
	        if (a[i] > max)
	            max = a[i];
	    return max;
	}
	
	public int minValue(int[] a) {
	    int min = a[0];
	    for (int i = 1; i < a.length; i++)
	        if (a[i] < min)
	            min = a[i];
	    return min;
	}
	
	@Override
	public void valueChanged(ListSelectionEvent event){
		// Skips events fired while the selection is empty, which would otherwise make minValue
		// index into an empty array.
		if (table.getSelectedRows ().length == 0 || table.getSelectedColumns ().length == 0)
			return;
		// With 0-based rows 2 and 4 selected, the minimum 2 becomes "3" in the field.
		int start_row_number= minValue (table.getSelectedRows ());
		start_row_number++;
		String start_row_number_str = ""+start_row_number;
		answer.setText(start_row_number_str);
		// The table is not focusable, so focus moves to the field, where the number can still be
		// edited.
		answer.requestFocus();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Disposing hides the window, which ends the polling loop in run; run then reads the
		// field.
		dispose(); 
	}
	@Override
	public void windowActivated(WindowEvent e) { }
	@Override
	public void windowClosed(WindowEvent e) { }
	@Override
	public void windowClosing(WindowEvent e) { }
	@Override
	public void windowDeactivated(WindowEvent e) { }
	@Override
	public void windowDeiconified(WindowEvent e) { }
	@Override
	public void windowIconified(WindowEvent e) { }
	@Override
	public void windowOpened(WindowEvent e) { }
	@Override
	public void finalize(){ }
	
}
