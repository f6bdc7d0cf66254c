/*
 * Builds unpacked outputs from every AAR under the input tree, skipping all work when a stamp of
 * the AAR list matches the last run. main walks the AARs in sorted path order and derives each
 * one's directory name from its repository path. Jar contents go through unjar into one shared
 * classes directory, where earlier AARs win on conflicts. The static clashes counter is shared
 * between unjar and the final report.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Unpacks the AARs that libs/pom.xml copies (repository layout) for the build:
 *   java tools/UnpackAars.java <aardir> <classesdir> <outdir>
 * Each AAR's classes.jar and libs/*.jar go into <classesdir>; its res/, assets/, R.txt, AndroidManifest.xml
 * and package.txt (the manifest's package attribute) into <outdir>/<groupId>__<artifactId>/.
 * META-INF/services files are merged; a clashing *.kotlin_module is kept under the AAR's name; any other
 * clashing file keeps the copy of the first AAR in path order (androidx before com.android.support).
 */
public class UnpackAars {
    /**
     * Captures the first package attribute inside the opening manifest tag; DOTALL lets the tag
     * span several lines.
     */
    static final Pattern PACKAGE = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);
    static int clashes = 0;

    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), out = Paths.get(args[2]);
        List<Path> list;
        try (Stream<Path> s = Files.walk(aars)) {
            list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        StringBuilder stamp = new StringBuilder();
        // The stamp records each AAR's relative path and byte size in sorted order, so adding,
        // removing or resizing an AAR forces a full re-unpack.
        for (Path p : list) stamp.append(aars.relativize(p)).append(' ').append(Files.size(p)).append('\n');
        Path stampFile = out.resolve(".stamp");
        if (Files.exists(stampFile) && Files.exists(classes)
                && new String(Files.readAllBytes(stampFile), StandardCharsets.UTF_8).equals(stamp.toString())) {
            System.out.println("UnpackAars: " + list.size() + " AARs up to date");
            return;
        }
        // Both outputs are wiped first so files from AARs no longer present do not linger.
        delete(classes);
        delete(out);
        Files.createDirectories(classes);
        for (Path aar : list) {
            Path rel = aars.relativize(aar);
            int n = rel.getNameCount();
            StringBuilder group = new StringBuilder();
            // The last three path parts are artifactId, version and file name, so for
            // androidx/core/core/V/core-V.aar, n is 5, group is androidx.core and name is
            // androidx.core__core.
            for (int i = 0; i < n - 3; i++) group.append(i > 0 ? "." : "").append(rel.getName(i));
            String name = group + "__" + rel.getName(n - 3);
            Path dir = out.resolve(name);
            Files.createDirectories(dir);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String en = e.getName();
                    if (e.isDirectory()) continue;
                    // The directory name is passed as owner so unjar can rename clashing Kotlin
                    // module files.
                    if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, classes, name); }
                    } else if (en.startsWith("res/") || en.startsWith("assets/")
                            || en.equals("R.txt") || en.equals("AndroidManifest.xml")) {
                        Path t = dir.resolve(en);
                        Files.createDirectories(t.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // An empty R.txt is created when the AAR has none, so every output directory has one.
            if (!Files.exists(dir.resolve("R.txt"))) Files.createFile(dir.resolve("R.txt"));
            String pkg = "";
            if (Files.exists(dir.resolve("AndroidManifest.xml"))) {
                Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")),
                        StandardCharsets.UTF_8));
                if (m.find()) pkg = m.group(1);
            }
            if (pkg.isEmpty()) System.out.println("UnpackAars: no package in " + name);
            // Written even when no package was found, in which case the file holds only a newline.
            Files.write(dir.resolve("package.txt"), (pkg + "\n").getBytes(StandardCharsets.UTF_8));
        }
        Files.write(stampFile, stamp.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("UnpackAars: " + list.size() + " AARs unpacked, " + clashes
                + " class files given by more than one AAR (first one kept)");
    }

    /**
     * Copies a jar's entries into classes, dropping jar manifests, module-info and signature
     * files, which would otherwise be merged from different jars.
     */
    static void unjar(InputStream jar, Path classes, String owner) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String en = e.getName();
            String upper = en.toUpperCase(Locale.ROOT);
            if (e.isDirectory() || upper.equals("META-INF/MANIFEST.MF") || en.endsWith("module-info.class")
                    || (upper.startsWith("META-INF/") && upper.matches(".*\\.(SF|RSA|DSA|EC)"))) continue;
            byte[] data = zin.readAllBytes();
            Path t = classes.resolve(en).normalize();
            // Entries whose normalized path leaves the classes directory, such as ones using "..",
            // are skipped.
            if (!t.startsWith(classes)) continue;
            if (Files.exists(t)) {
                byte[] old = Files.readAllBytes(t);
                // Byte-identical copies from several AARs are not counted as clashes.
                if (Arrays.equals(old, data)) continue;
                if (en.startsWith("META-INF/services/")) {
                    Set<String> lines = new LinkedHashSet<>(Files.readAllLines(t, StandardCharsets.UTF_8));
                    // Service lines are unioned in first-seen order, so a provider listed by two
                    // jars appears once and blank lines are dropped.
                    lines.addAll(Arrays.asList(new String(data, StandardCharsets.UTF_8).split("\\R")));
                    lines.remove("");
                    Files.write(t, lines, StandardCharsets.UTF_8);
                    continue;
                }
                if (en.endsWith(".kotlin_module")) {
                    // For owner androidx.core__core, META-INF/x.kotlin_module becomes
                    // META-INF/androidx.core__core_x.kotlin_module.
                    t = t.resolveSibling(owner + "_" + t.getFileName());
                } else {
                    // Only class files are counted; other clashing files keep the first copy
                    // silently.
                    if (en.endsWith(".class")) clashes++;
                    continue;
                }
            }
            Files.createDirectories(t.getParent());
            Files.write(t, data);
        }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parents, so every directory is empty when
            // deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
