package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class launcher_2Test {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  // Runs launcher_2 headless in the folder with only path on the PATH, and reads the file that it (errors) or java writes there.
  String launch(String path, String file, String... args) throws Exception {
    // Headless mode makes any dialog throw HeadlessException, which lands in errors, so the tests
    // can check for it.
    ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), "launcher.launcher_2");
    builder.command().addAll(Arrays.asList(args));
    builder.directory(folder.getRoot()).redirectError(new File(folder.getRoot(), "errors")).environment().put("PATH", path);
    builder.start().waitFor();
    File written = new File(folder.getRoot(), file);
    // Waits up to 100 × 50 ms = 5 s for the file to get content, in case it is written after
    // launcher_2 has exited.
    for (int i = 0; i < 100 && written.length() == 0; i++) {
      Thread.sleep(50);
    }
    return new String(Files.readAllBytes(written.toPath()));
  }

  // A stand-in java records the arguments that the launcher gives it, then runs script.
  String standInJava(String script, String file, String... args) throws Exception {
    File java = folder.newFile("java");
    // Brackets each argument so spaces inside one, such as "my scenario.biq", stay visible.
    Files.write(java.toPath(), ("#!/bin/sh\nprintf '[%s]' \"$@\" > args\n" + script).getBytes());
    java.setExecutable(true);
    return launch(folder.getRoot().getPath(), file, args);
  }

  @Test
  public void startsTheEditorWithItsHeapSettings() throws Exception {
    assertEquals("[-jar][-Xms128m][-Xmx999m][Conquests Editor.jar]", standInJava("", "args"));
  }

  @Test
  public void startsTheEditorOnTheGivenFile() throws Exception {
    assertEquals("[-jar][-Xms128m][-Xmx999m][Conquests Editor.jar][my scenario.biq]", standInJava("", "args", "my scenario.biq"));
  }

  @Test
  public void showsTheEditorsErrorsInADialog() throws Exception {
    // An editor that fails a second into its start-up.
    assertTrue(standInJava("/bin/sleep 1; echo failed >&2", "errors").contains("HeadlessException"));
  }

  @Test
  public void showsADialogWhenJavaCannotStart() throws Exception {
    assertTrue(launch(folder.getRoot().getPath(), "errors").contains("HeadlessException"));
  }
}
