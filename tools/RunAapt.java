import java.nio.file.*;
import java.util.*;

/**
 * Runs Debian's aapt over the app res (first) and every res dir that PrepareRes listed in <prepared>/res-dirs.txt.
 * Usage: java RunAapt.java <framework-res.apk> <AndroidManifest.xml> <app res> <prepared dir> <gen java dir>
 *                          <symbols dir> <resources.ap_> <assets dir>
 * Writes <gen java dir>/com/brabevex/android/R.java, <symbols dir>/R.txt and <resources.ap_>. A missing assets dir is left out.
 */
public class RunAapt {
    public static void main(String[] args) throws Exception {
        String framework = args[0], manifest = args[1], appRes = args[2];
        Path prepared = Paths.get(args[3]), gen = Paths.get(args[4]), symbols = Paths.get(args[5]), apk = Paths.get(args[6]);
        Path assets = Paths.get(args[7]);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        if (apk.getParent() != null) Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "--custom-package", "com.brabevex.android", "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
            "-M", manifest, "-I", framework, "-F", apk.toString(), "-S", appRes));
        int dirs = 0;
        for (String dir : Files.readAllLines(prepared.resolve("res-dirs.txt"))) {
            if (dir.isBlank()) continue;
            cmd.add("-S");
            cmd.add(dir.trim());
            dirs++;
        }
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        long start = System.currentTimeMillis();
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) {
            System.err.println("aapt failed (" + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
        System.out.println("RunAapt: " + dirs + " library res dirs, " + (System.currentTimeMillis() - start) + " ms");
    }
}
