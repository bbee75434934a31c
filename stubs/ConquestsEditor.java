// Stand-in for "Conquests Editor.jar", the editor, another program: a window showing the file it was given.
import javax.swing.JFrame;
import javax.swing.JLabel;

public class ConquestsEditor {
  public static void main(String[] args) {
    JFrame frame = new JFrame("Conquests Editor");
    frame.add(new JLabel(args.length > 0 ? "File: " + args[0] : "No file given"));
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.pack();
    frame.setVisible(true);
  }
}
