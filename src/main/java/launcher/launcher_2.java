/*
 * Starts the editor jar in a separate JVM with fixed heap bounds, then shows anything it wrote to
 * standard error within about five seconds in a dialog. Failures to start it or to wait for it are
 * shown in a dialog and printed to standard output.
 */
package launcher;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

public class launcher_2 {
  public launcher_2(String[] args) {
    Runtime runtime = Runtime.getRuntime();
    String[] cmds;
    // With no arguments the editor gets no extra argument; otherwise only args[0] is forwarded and
    // any further arguments are dropped.
    if (args.length == 0) {
      cmds = new String[] { "java","-jar","-Xms128m","-Xmx999m","Conquests Editor.jar"};
    }
    else {
      cmds = new String[] { "java","-jar","-Xms128m","-Xmx999m","Conquests Editor.jar",args[0]};
    }
    
	try {
      Process c3ceditor = runtime.exec(cmds);
      // Capture any errors thrown by the editor:
      BufferedInputStream errorInput = new BufferedInputStream(c3ceditor.getErrorStream());

      // Wait for the editor to fail/pass:
      c3ceditor.waitFor(5,TimeUnit.SECONDS);
      
      // Read the errors:
      int eAvail = errorInput.available();
      String eText = null;
      // The wait ends when the editor exits or after five seconds, and available() counts only
      // bytes already buffered then, so later error output is not shown.
      byte[] eBytes = new byte[eAvail];
      try {
        errorInput.read(eBytes);
        // ISO-8859-1 maps each byte to one character, so any byte sequence decodes.
        eText = new String(eBytes,"ISO-8859-1");
      }
      catch (UnsupportedEncodingException e) {
        // If someone doesn't have this encoding, they're screwed.
        System.out.println("Unsupported encoding");
      }
      // An empty string means nothing reached standard error in time, so no dialog appears.
      if (!eText.equals("")) {
        // Print the errors:
        JOptionPane.showMessageDialog(null,eText+"<html><br>You should still be able to launch the editor normally.</html>","Error launching editor",JOptionPane.ERROR_MESSAGE);
      }
      
    }
    catch (IOException e) {
      JOptionPane.showMessageDialog(null,"Error: "+e.getMessage()+".  You should still be able to launch the editor itself.","IOException launching editor.",JOptionPane.ERROR_MESSAGE);
      System.out.println(e);
    }
    catch (SecurityException e) {
      JOptionPane.showMessageDialog(null,"Error: "+e.getMessage()+".  You should still be able to launch the editor itself.","SecurityException launching editor.",JOptionPane.ERROR_MESSAGE);
      System.out.println(e);
    }
    catch (InterruptedException e) {
      JOptionPane.showMessageDialog(null,"Error: "+e.getMessage()+".  You should still be able to launch the editor itself.","SecurityException launching editor.",JOptionPane.ERROR_MESSAGE);
      System.out.println(e);
    }
  }

  /**
   * The constructor does all the work.
   */
  public static void main(String[] args) {
    new launcher_2(args);
  }
}
