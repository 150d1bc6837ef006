package nortania;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jetbrains.annotations.NotNull;

/**
 * How a running NortaNia is found and asked to exit: it holds a lock file in its settings directory that names the port of
 * a local socket on which it answers the exit request.
 */
public final class InstanceServer {
   private static final String EXIT = "exit";

   private final File lockFile;
   private final ServerSocket socket;

   private InstanceServer(File lockFile, ServerSocket socket) {
      this.lockFile = lockFile;
      this.socket = socket;
   }

   /**
    * Writes the lock file and listens: an exit request runs onExit (in the listening thread).
    */
   @NotNull
   public static InstanceServer start(@NotNull Installation target, @NotNull Runnable onExit) throws IOException {
      // Port 0 lets the system pick a free port, backlog 0 means the default, and binding to
      // loopback keeps the socket off the network.
      ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
      File lockFile = getLockFile(target);
      lockFile.getParentFile().mkdirs();
      // Written after the socket is bound, so the port in the file is already taken by this
      // instance.
      Files.writeString(lockFile.toPath(), String.valueOf(socket.getLocalPort()));
      InstanceServer server = new InstanceServer(lockFile, socket);
      Thread thread = new Thread(() -> server.listen(onExit), "InstanceServer");
      // Daemon, so the listener never keeps the program from ending.
      thread.setDaemon(true);
      thread.start();
      return server;
   }

   private void listen(Runnable onExit) {
      // The loop ends only when accept throws, which close() causes by closing the socket.
      try {
         while (true) {
            // One line is read per connection; any text but "exit" is ignored and the connection
            // closed.
            try (Socket client = socket.accept()) {
               if (EXIT.equals(new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine())) {
                  onExit.run();
               }
            }
         }
      } catch (IOException e) {
         // closed
      }
   }

   /**
    * Stops listening and removes the lock file (the program ends).
    */
   public void close() throws IOException {
      // Closing the socket first stops the listener before the lock file goes.
      socket.close();
      lockFile.delete();
   }

   @NotNull
   public static File getLockFile(@NotNull Installation target) {
      return new File(target.getSettingsDirectory(), "nortania.lock");
   }

   /**
    * Asks the NortaNia that holds the target's lock file to exit; a lock file that nobody answers is left over and removed.
    */
   public static void sendExit(@NotNull Installation target) {
      File lockFile = getLockFile(target);
      // The lock file holds only the port number; trim drops a trailing newline.
      try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(Files.readString(lockFile.toPath()).trim()))) {
         socket.getOutputStream().write((EXIT + "\n").getBytes(StandardCharsets.UTF_8));
      } catch (IOException e) {
         // A missing lock file and a refused connection both land here; the file is then taken as
         // left over.
         lockFile.delete();
      }
   }
}
