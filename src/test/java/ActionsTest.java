/*
 * Tests the socket adapters: each one connects to the test's own server when it is constructed,
 * then sends Octave command lines when its Swing event fires. Before each test, the server opens
 * on port 4444; connect builds the adapter, accepts its connection and keeps a reader on what it
 * sends. Each test fires events through Swing or calls the adapter directly, then reads the lines
 * back in order. Events that must not send anything are fired first, then eval sends a marker
 * line, so a stray send would show up ahead of the marker.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The adapters against a server of the test's own on port 4444, as the Octave Terminal would listen. */
public class ActionsTest {
    /**
     * The first element names the command and the rest are its arguments; the tests expect
     * "disp('hi', 2)", with the arguments joined by ", " inside parentheses.
     */
    static final String[] HI = {"disp", "'hi'", "2"};
    ServerSocket server;
    /**
     * Reader on the most recently accepted connection; each call to connect replaces it.
     */
    BufferedReader terminal;

    @Before
    public void listen() throws Exception {
        // The port is fixed because the adapters connect to 4444; if the port is busy, setup fails
        // before any test runs.
        server = new ServerSocket(4444);
        // After 5 seconds accept throws SocketTimeoutException, so an adapter that never connects
        // fails the test instead of hanging it.
        server.setSoTimeout(5000);
    }

    @After
    public void close() throws Exception {
        // Freeing the port here lets the next test's listen bind it again.
        server.close();
    }

    /** Makes the adapter and takes its connection: what it sends is read from terminal. */
    <T> T connect(Supplier<T> adapter) throws Exception {
        // The adapter must connect inside its constructor; the connection waits in the server's
        // backlog until accept takes it on the next line.
        T made = adapter.get();
        Socket client = server.accept();
        // A read timeout makes readLine throw when an expected line never comes, rather than
        // blocking forever.
        client.setSoTimeout(5000);
        terminal = new BufferedReader(new InputStreamReader(client.getInputStream()));
        return made;
    }

    static void onEdt(Runnable r) throws Exception {
        // invokeAndWait returns only after r has run on the event thread, so listeners have
        // already fired before the test reads.
        SwingUtilities.invokeAndWait(r);
    }

    @Test
    public void actionSendsTheCommandOnClick() throws Exception {
        JButton button = new JButton("run");
        button.addActionListener(connect(() -> new Action(HI)));
        onEdt(button::doClick);
        assertEquals("disp('hi', 2)", terminal.readLine());
    }

    @Test
    public void oneArgumentAloneIsSentWithoutParentheses() throws Exception {
        JButton button = new JButton("run");
        button.addActionListener(connect(() -> new Action(new String[]{"clc"})));
        onEdt(button::doClick);
        // An array with one element is sent as the bare name, with no parentheses.
        assertEquals("clc", terminal.readLine());
    }

    @Test
    public void evalAndCloseClientSendTheirLines() throws Exception {
        Action action = connect(() -> new Action(HI));
        action.eval("x = 1;");
        action.closeClient();
        // The lines arrive in call order: the evaluated text, then the end marker.
        assertEquals("x = 1;", terminal.readLine());
        assertEquals("OctaveTerminal_EndClient", terminal.readLine());
    }

    @Test
    public void testShowsTheCommandInAMessageBox() throws Exception {
        Action action = connect(() -> new Action(HI));
        // test() blocks while its message box is open, so it runs on another thread; its
        // exceptions are dropped, and a failure shows up as no box being found.
        Thread shows = new Thread(() -> { try { action.test(); } catch (Exception e) { } });
        shows.start();
        JDialog box = null;
        // Polls every 20 ms for up to 500 rounds (about 10 seconds) until any showing JDialog
        // appears.
        for (int i = 0; i < 500 && box == null; i++) {
            for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) box = (JDialog) w;
            Thread.sleep(20);
        }
        // In a dialog built from a JOptionPane, the pane is the first child of the content pane;
        // its message is the command text.
        JOptionPane pane = (JOptionPane) box.getContentPane().getComponent(0);
        assertEquals("disp('hi', 2)", pane.getMessage());
        // Disposing the box lets test() return, and join waits up to 5 seconds for that thread to
        // end.
        onEdt(box::dispose);
        shows.join(5000);
    }

    /** Delivers a key event to the field as the focus manager does to the focus owner. */
    static void press(JTextField field, int id, int code) {
        // redispatchEvent hands the event straight to the field's listeners, so the field does not
        // need keyboard focus.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(field, new KeyEvent(field, id, 0, 0, code, 'a'));
    }

    @Test
    public void keyActionSendsOnKeyTypedOnly() throws Exception {
        JTextField field = new JTextField();
        KeyAction action = connect(() -> new KeyAction(HI));
        field.addKeyListener(action);
        onEdt(() -> {
            press(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_A);
            press(field, KeyEvent.KEY_RELEASED, KeyEvent.VK_A);
        });
        // Pressed and released have just been delivered; if either had sent a line, it would be
        // read before this marker.
        action.eval("nothing before");
        onEdt(() -> press(field, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED));
        assertEquals("nothing before", terminal.readLine());
        assertEquals("disp('hi', 2)", terminal.readLine());
    }

    @Test
    public void listSelectionActionSendsOnAnotherItem() throws Exception {
        JList<String> list = new JList<>(new String[]{"a", "b"});
        list.addListSelectionListener(connect(() -> new ListSelectionAction(HI)));
        onEdt(() -> list.setSelectedIndex(1));
        assertEquals("disp('hi', 2)", terminal.readLine());
    }

    @Test
    public void treeModelActionSendsOnChangedNodesAndStructureOnly() throws Exception {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        DefaultMutableTreeNode child = new DefaultMutableTreeNode("child");
        root.add(child);
        DefaultTreeModel model = new DefaultTreeModel(root);
        TreeModelAction action = connect(() -> new TreeModelAction(HI));
        model.addTreeModelListener(action);
        DefaultMutableTreeNode added = new DefaultMutableTreeNode("added");
        // Inserting and then removing a node fires the inserted and removed events, and neither
        // may send a line.
        model.insertNodeInto(added, root, 1);
        model.removeNodeFromParent(added);
        action.eval("nothing before");
        model.nodeChanged(child);
        // nodeChanged and nodeStructureChanged each send one line, so two command lines follow the
        // marker.
        model.nodeStructureChanged(root);
        assertEquals("nothing before", terminal.readLine());
        assertEquals("disp('hi', 2)", terminal.readLine());
        assertEquals("disp('hi', 2)", terminal.readLine());
    }

    @Test
    public void treeSelectionActionSendsOnAnotherItem() throws Exception {
        JTree tree = new JTree();
        tree.addTreeSelectionListener(connect(() -> new TreeSelectionAction(HI)));
        // A JTree built without arguments has sample nodes, so row 1 exists and selecting it fires
        // the listener.
        onEdt(() -> tree.setSelectionRow(1));
        assertEquals("disp('hi', 2)", terminal.readLine());
    }

    @Test
    public void windowActionSendsOnTheNamedEventOnly() throws Exception {
        JFrame frame = new JFrame();
        // Here the first element names the window event to react to, and the rest form the
        // command, which is sent as "f(1)".
        WindowAction action = connect(() -> new WindowAction(new String[]{"windowClosing", "f", "1"}));
        frame.addWindowListener(action);
        onEdt(() -> {
            // Opened, iconified and closed are all dispatched before the marker, and none of them
            // may send.
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_OPENED));
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_ICONIFIED));
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSED));
        });
        action.eval("nothing before");
        onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals("nothing before", terminal.readLine());
        assertEquals("f(1)", terminal.readLine());
        frame.dispose();
    }

    @Test
    public void withNoServerTheAdaptersSayCouldntGetIo() throws Exception {
        // With the server closed, every constructor fails to connect and reports this on standard
        // error.
        server.close();
        PrintStream err = System.err;
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        // The capturing stream auto-flushes, so every message is in said before the streams are
        // swapped back.
        System.setErr(new PrintStream(said, true));
        try {
            new Action(HI);
            new KeyAction(HI);
            new ListSelectionAction(HI);
            new TreeModelAction(HI);
            new TreeSelectionAction(HI);
            new WindowAction(HI);
        } finally {
            System.setErr(err);
        }
        // Expects exactly six messages, one from each constructor.
        String[] lines = said.toString().trim().split("\n");
        assertEquals(6, lines.length);
        for (String line : lines) assertTrue(line, line.contains("Couldn't get I/O for the connection to Octave Terminal"));
    }
}
