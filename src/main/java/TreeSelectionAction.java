import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/** TreeSelectionAction is nearly identical to Action, but this implementation is only
 * responsive on choosing a different item of the tree.
 * See the class Action for the full description.
 */
public class TreeSelectionAction implements TreeSelectionListener {
     public PrintWriter pw = null;
     public Socket ClientSocket = null;
     public BufferedReader ServerReader = null;
     public PrintWriter ServerWriter = null;
     public String[] args = null;
     public String commandString = null;

     public TreeSelectionAction(String[]args){
            this.args = args;
            // create commandString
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

     public void valueChanged(TreeSelectionEvent e){
        ServerWriter.println(commandString);
     }

     public void eval(String evalcommand) {
        ServerWriter.println(evalcommand);
     }

     /** Display of the commandString expression. */
     public void test() throws IOException{
         JOptionPane.showMessageDialog(null, commandString, "Info", JOptionPane.WARNING_MESSAGE);
     }

     public void closeClient(){
            ServerWriter.println("OctaveTerminal_EndClient");
     }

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
