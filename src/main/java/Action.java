import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

/**
 * <p>Overview: Action implements a click action, including a client connection
 * to the server side, that executes Octave expressions in the terminal
 * (instead of GUI callbacks).</p>
 */ 
public class Action implements ActionListener {
     /** Unused writer. */
     public PrintWriter pw = null;
     /** Socket for the communication with the octave-terminal. */
     public Socket ClientSocket = null;
     /** The attribute 'ServerReader' reads from the socket connected to the octave-terminal. */
     public BufferedReader ServerReader = null;
     /** The attribute 'ServerWriter' is the PrintWriter for the socket connected to the octave-terminal. */
     public PrintWriter ServerWriter = null;
     /** The attribute 'args' expressions in Octave. */
     public String[] args = null;
     /**The attribute 'commandString' expressions in Octave. */
     public String commandString = null;

     /**
     * <p>The constructor creates an Action, including a Socket connection (required for communication
     * with terminal). A server has to listen on port 4444 of the local host.</p>
     * @param  args  String array
     */
     public Action(String[] args){
            this.args = args;
            /** Create commandString */
            commandString = args[0];
            if(args.length>1){ /** Further arguments become the argument list of a function call */
                commandString = commandString + "(";
                for(int i=1; i<args.length; i++){
                    commandString = commandString + args[i];
                    if(i<args.length-1){commandString = commandString + ", ";}
                }
                commandString = commandString + ")";
            }
            /** Start control client */
            try {
                InetAddress local_addr = InetAddress.getLocalHost();
                String server_name = local_addr.getHostName();
                ClientSocket = new Socket(server_name, 4444);               
                ServerReader = new BufferedReader(new InputStreamReader(ClientSocket.getInputStream()));               
                ServerWriter = new PrintWriter(ClientSocket.getOutputStream(), true);
            }
            catch (UnknownHostException e) { 
                System.err.println("Action class: Don't know about host.");
            }
            catch (IOException e) { 
                System.err.println("Action class: Couldn't get I/O for the connection to Octave Terminal.");
            }
     }

     /**
     * <p>Is automatically called (the environment has to invoke actionPerformed()), it writes the command into the stream of
     * PrintWriter to be consumed by the server. So server treats it like an incoming command from a GUI callback.</p>
     * @param  e  ActionEvent
     */
     public void actionPerformed(ActionEvent e) {
        ServerWriter.println(commandString);
     }

     /**
     * <p>Alternative evaluation method into the Server.</p>
     * @param  evalcommand String octave command expression
     */
     public void eval(String evalcommand) {
        ServerWriter.println(evalcommand);
     }

     /**
     * <p>Display of the commandString expression via MsgBox.</p>
     */
     public void test() throws IOException{
         JOptionPane.showMessageDialog(null, commandString, "Info", JOptionPane.WARNING_MESSAGE);
     }

     /**
     * <p>Tells the server to end this terminal client.</p>
     */
     public void closeClient(){
            ServerWriter.println("OctaveTerminal_EndClient");
     }

     /**
     * <p>Closes the streams and the socket.</p>
     */
     public void finalize() {
        try{
            ServerWriter.close();
            ServerReader.close();
            ClientSocket.close();
        }catch(IOException e){
            System.out.println("Action class: Could not close Action Client.");
        }
     }
}
