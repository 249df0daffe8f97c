/*
 * Stand-in for the Octave Terminal server, which is not part of this project.
 * It listens on port 4444 on all local addresses, serves each client on its
 * own thread, prints each command line it receives (where the real terminal
 * would run it in Octave), writes the line back, and ends that client on the
 * line OctaveTerminal_EndClient. It starts no Octave.
 *
 * Run: java stubs/OctaveTerminal.java
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

public class OctaveTerminal {

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(4444);
        System.out.println("Octave Terminal stand-in listening on port 4444");
        while (true) {
            Socket client = server.accept();
            new Thread(() -> serve(client)).start();
        }
    }

    static void serve(Socket client) {
        try (Socket c = client;
             BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
             PrintWriter out = new PrintWriter(c.getOutputStream(), true)) {
            String line;
            while ((line = in.readLine()) != null && !line.equals("OctaveTerminal_EndClient")) {
                System.out.println(line);
                out.println(line);
            }
        } catch (IOException e) {
            System.err.println("Octave Terminal stand-in: " + e.getMessage());
        }
    }
}
