import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step: unpacks the dependency AARs that Maven copied into target/aar (and target/aar-test),
 * puts their classes on the class path, and runs aapt once over the app's and the AARs' resources
 * so that R (app and libraries) and the resource table come from one run.
 * Arguments: target directory, framework-res.apk.
 */
public class AarHelper {
  public static void main(String[] args) throws Exception {
    Path target = Paths.get(args[0]);
    String framework = args[1];
    List<Path> runtime = unpack(target.resolve("aar"), target.resolve("classes"), null);
    unpack(target.resolve("aar-test"), target.resolve("test-classes"), target.resolve("aar"));
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", "src/main/AndroidManifest.xml", "-I", framework, "-S", "src/main/res"));
    List<String> packages = new ArrayList<>();
    for (Path dir : runtime) {
      if (Files.isDirectory(dir.resolve("res"))) {
        cmd.add("-S");
        cmd.add(dir.resolve("res").toString());
      }
      Path manifest = dir.resolve("AndroidManifest.xml");
      if (Files.exists(manifest)) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (m.find() && Files.isDirectory(dir.resolve("res"))) packages.add(m.group(1));
      }
    }
    if (!packages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", packages));
    }
    Path r = target.resolve("generated-sources/r");
    Files.createDirectories(r);
    cmd.addAll(List.of("-J", r.toString(), "-F", target.resolve("shoppingguide.ap_").toString()));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
  }

  /** Unzips every *.aar file of dir (but those that skip holds too) into its own folder and its jars into classes. */
  static List<Path> unpack(Path dir, Path classes, Path skip) throws IOException {
    List<Path> out = new ArrayList<>();
    if (!Files.isDirectory(dir)) return out;
    List<Path> aars = new ArrayList<>();
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) {
      ds.forEach(aars::add);
    }
    Collections.sort(aars);
    for (Path aar : aars) {
      if (!Files.isRegularFile(aar) || (skip != null && Files.exists(skip.resolve(aar.getFileName())))) continue;
      Path into = dir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      unzip(aar, into, null);
      out.add(into);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(into.resolve("classes.jar"))) jars.add(into.resolve("classes.jar"));
      Path libs = into.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
          ds.forEach(jars::add);
        }
      }
      for (Path jar : jars) unzip(jar, classes, ".class");
    }
    return out;
  }

  static void unzip(Path zip, Path into, String onlySuffix) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || (onlySuffix != null && !e.getName().endsWith(onlySuffix))) continue;
        Path file = into.resolve(e.getName()).normalize();
        if (!file.startsWith(into)) continue;
        Files.createDirectories(file.getParent());
        Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}
