/*
 * Works in two passes over the libraries' res folders. The first pass reads every values file to
 * collect macro bodies, expanded fully, and the first-seen format of each attr without a namespace
 * prefix. The second pass copies each library's res tree into the out dir in aapt's -S priority
 * order, dropping folders versioned above MAX_API, inlining @macro references, rewriting values
 * files and generating declarations for undeclared ids. Static state carries across libraries:
 * definedAttrs holds the attrs of libraries already written, so prepareLib must run in the sorted
 * order, with libAttrs folded into definedAttrs after each library.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Rewrites the res/ of every unpacked AAR so that Debian's aapt (v1, framework API 29) accepts it.
 * Usage: java PrepareRes.java <aarDir> <outDir> <framework-res.apk>
 *   <aarDir>/<name>/res  ->  <outDir>/<name>/res   (AARs without res/ are skipped)
 * Also writes <outDir>/res-dirs.txt: the prepared res dirs, one a line, in the order aapt should get them.
 */
public class PrepareRes {
    /**
     * Folders with a version qualifier above this, such as values-v30, are dropped rather than
     * rewritten.
     */
    static final int MAX_API = 29;
    /**
     * Used with matches() on each dash-separated qualifier, so only a whole part such as v21
     * counts.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("v(\\d+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_REF = Pattern.compile("(?<![\\w:.+*])@id/([A-Za-z0-9_.]+)");
    /**
     * Format given to a local android_X attr when no library defined X with a format.
     */
    static final String ANY_FORMAT = "reference|string|integer|float|boolean|color|dimension|fraction";

    /**
     * Attr names, without the android: prefix, that the framework APK defines; filled once in main
     * before any rewrite.
     */
    static Set<String> frameworkAttrs;
    static Map<String, String> macros = new HashMap<>();
    /**
     * First format seen per attr name, in sorted library and file order; putIfAbsent keeps the
     * earliest.
     */
    static Map<String, String> attrFormats = new HashMap<>();
    /** attrs defined (top-level, or in a styleable with a format or values) by the libraries before this one / by this one */
    static Set<String> definedAttrs = new HashSet<>(), libAttrs = new HashSet<>();
    static int droppedDirs, rewrittenFiles, droppedAttrs;

    public static void main(String[] args) throws Exception {
        Path aarDir = Paths.get(args[0]), outDir = Paths.get(args[1]);
        frameworkAttrs = readFrameworkAttrs(args[2]);
        List<Path> libs;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Only AARs with a res folder, sorted by folder name so the first pass's putIfAbsent
            // results are stable.
            libs = s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted().collect(Collectors.toList());
        }
        // first pass over all values: macros and top-level attr formats
        for (Path lib : libs) {
            for (Path f : valuesFiles(lib.resolve("res"))) {
                Document d = parse(Files.readAllBytes(f));
                for (Element e : children(d.getDocumentElement())) {
                    // Macros come from all libraries before any file is rewritten, so a library
                    // may use a macro that another library defines.
                    if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
                    collectAttrFormat(e);
                    if (e.getTagName().equals("declare-styleable")) for (Element a : children(e)) collectAttrFormat(a);
                }
            }
        }
        // Replaces each body by its full expansion; an unknown macro, a cycle or a chain deeper
        // than ten levels throws.
        for (String k : new ArrayList<>(macros.keySet())) macros.put(k, expandMacros(macros.get(k), 0));
        // aapt: the first -S dir wins. Dependents go before their dependencies: an AAR's R.txt lists its dependencies'
        // symbols too, so the one with more symbols goes first; the old support libraries go after all androidx ones.
        Map<Path, Integer> symbols = new HashMap<>();
        // Symbol count is the line count of R.txt.
        for (Path lib : libs) symbols.put(lib, symbolCount(lib.resolve("R.txt")));
        // false sorts before true, so non-legacy libraries come first, each group by descending
        // symbol count; List.sort is stable, so equal counts keep folder-name order. Example: 500
        // R.txt lines go before 120.
        libs.sort(Comparator.comparing((Path lib) -> isLegacy(lib)).thenComparing(lib -> -symbols.get(lib)));
        // Wiping first means files from an earlier run cannot linger in the output.
        deleteTree(outDir);
        StringBuilder sb = new StringBuilder();
        for (Path lib : libs) {
            Path out = outDir.resolve(lib.getFileName().toString()).resolve("res");
            prepareLib(lib.resolve("res"), out);
            // Attrs this library introduced count as earlier definitions for every later library,
            // which is why this loop's order matters.
            definedAttrs.addAll(libAttrs);
            libAttrs.clear();
            sb.append(out.toAbsolutePath()).append('\n');
        }
        Files.createDirectories(outDir);
        Files.write(outDir.resolve("res-dirs.txt"), sb.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("PrepareRes: " + libs.size() + " res dirs, " + droppedDirs + " folders above v" + MAX_API
            + " dropped, " + rewrittenFiles + " files rewritten, " + macros.size() + " macros, " + droppedAttrs
            + " redefinitions of earlier libraries' attrs dropped");
    }

    static void prepareLib(Path res, Path out) throws Exception {
        // idRefs is a TreeSet so the generated ids file is sorted; both sets belong to this
        // library only.
        Set<String> idRefs = new TreeSet<>(), idDecl = new HashSet<>();
        Set<String> localAndroidAttrs = new HashSet<>();
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        for (Path dir : dirs) {
            String dn = dir.getFileName().toString();
            if (tooNew(dn)) { droppedDirs++; continue; }
            Path od = out.resolve(dn);
            Files.createDirectories(od);
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) {
                files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
            for (Path f : files) {
                Path of = od.resolve(f.getFileName().toString());
                // Non-XML files are copied byte for byte.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, of); continue; }
                byte[] bytes = Files.readAllBytes(f);
                String text = new String(bytes, StandardCharsets.UTF_8);
                Matcher m = ID_REF.matcher(text);
                while (m.find()) idRefs.add(m.group(1));
                boolean changed = false;
                // The whole file text is expanded; an unknown macro throws and stops the run.
                if (text.contains("@macro/")) { text = expandMacros(text, 0); changed = true; }
                if (dn.equals("values") || dn.startsWith("values-")) {
                    Document d = parse(text.getBytes(StandardCharsets.UTF_8));
                    changed |= rewriteValues(d, idDecl, localAndroidAttrs);
                    // A values file is re-serialized from the DOM when the macro step or
                    // rewriteValues changed it, and then the text write below is skipped.
                    if (changed) { write(d, of); rewrittenFiles++; continue; }
                }
                // Other XML files get the expanded text; untouched files keep their original
                // bytes.
                if (changed) { Files.write(of, text.getBytes(StandardCharsets.UTF_8)); rewrittenFiles++; }
                else Files.write(of, bytes);
            }
        }
        // Ids the library declares in its values are removed; each remaining reference gets a
        // declaration. Example: a layout using @id/root with no declaration yields <item type="id"
        // name="root"/>.
        idRefs.removeAll(idDecl);
        if (!idRefs.isEmpty()) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : idRefs) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            sb.append("</resources>\n");
            Files.createDirectories(out.resolve("values"));
            Files.write(out.resolve("values/prepare_res_ids.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static boolean rewriteValues(Document d, Set<String> idDecl, Set<String> localAndroidAttrs) {
        boolean changed = false;
        Element root = d.getDocumentElement();
        // children() is a snapshot, so removing or replacing e inside the loop does not disturb
        // the iteration.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            // Its body has already been inlined wherever it was used.
            if (tag.equals("macro")) { root.removeChild(e); changed = true; }
            else if (tag.equals("attr")) changed |= dropRedefinition(e, true);
            else if (tag.equals("id") || tag.equals("font")) {
                // <id> and <font> become <item> with type set to the old tag, keeping attributes
                // and children; e keeps its name attribute after the swap, since rename copies
                // attributes.
                Element item = rename(d, e, "item");
                item.setAttribute("type", tag);
                if (tag.equals("id")) idDecl.add(e.getAttribute("name"));
                changed = true;
            } else if (tag.equals("item") && e.getAttribute("type").equals("id")) {
                idDecl.add(e.getAttribute("name"));
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                // A dimen whose value ends in %, such as 50%, is rewritten as <item type="dimen"
                // format="fraction">.
                Element item = rename(d, e, "item");
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                changed = true;
            } else if (tag.equals("declare-styleable")) {
                for (Element a : children(e)) {
                    String name = a.getAttribute("name");
                    if (!a.getTagName().equals("attr")) continue;
                    if (!name.startsWith("android:")) {
                        // Non-android attrs in a styleable follow the same first-library-wins
                        // rule, applied only when they carry a format or child elements.
                        changed |= dropRedefinition(a, false);
                        continue;
                    }
                    String x = name.substring("android:".length());
                    // A framework attr is only referenced from the styleable, so any format or
                    // enum and flag children are stripped.
                    if (frameworkAttrs.contains(x)) {
                        if (a.hasAttribute("format") || a.hasChildNodes()) {
                            a.removeAttribute("format");
                            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                            changed = true;
                        }
                    } else {
                        // the API-29 framework lacks android:X: a local attr android_X keeps the R field name
                        a.setAttribute("name", "android_" + x);
                        // Only the first android:X in this library defines android_X, with the
                        // known format or else ANY_FORMAT; later styleables just reference it. The
                        // set is per library, so each library defines its own.
                        if (localAndroidAttrs.add(x)) {
                            if (!a.hasAttribute("format")) a.setAttribute("format", attrFormats.getOrDefault(x, ANY_FORMAT));
                        } else {
                            a.removeAttribute("format");
                            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                        }
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    static boolean isLegacy(Path lib) {
        String n = lib.getFileName().toString();
        // These folder-name prefixes mark the old support and arch libraries, which are sorted
        // after the rest.
        return n.startsWith("com.android.support__") || n.startsWith("android.arch.");
    }

    /** An attr that an earlier library defined keeps that definition: aapt rejects a second one of another format. */
    static boolean dropRedefinition(Element a, boolean topLevel) {
        String name = a.getAttribute("name");
        // Namespaced attrs are left alone, as are styleable entries with neither format nor child
        // elements; a top-level attr always counts as a definition.
        if (name.contains(":") || !(topLevel || a.hasAttribute("format") || hasElementChildren(a))) return false;
        if (!definedAttrs.contains(name)) {
            // Recorded in libAttrs, not definedAttrs, so this library's repeated definitions in
            // other files are not dropped.
            libAttrs.add(name);
            return false;
        }
        droppedAttrs++;
        // A top-level attr is removed outright; inside a styleable it becomes a bare reference to
        // the earlier definition.
        if (topLevel) a.getParentNode().removeChild(a);
        else {
            a.removeAttribute("format");
            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
        }
        return true;
    }

    static boolean hasElementChildren(Element e) {
        return !children(e).isEmpty();
    }

    /**
     * Copies the attributes, moves the children and swaps the new element into e's place, so its
     * position in the file is kept.
     */
    static Element rename(Document d, Element e, String tag) {
        Element n = d.createElement(tag);
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) n.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        while (e.getFirstChild() != null) n.appendChild(e.getFirstChild());
        e.getParentNode().replaceChild(n, e);
        return n;
    }

    static void collectAttrFormat(Element e) {
        // Skips namespaced attrs and attrs without a format; the first format recorded for a name
        // wins.
        if (e.getTagName().equals("attr") && e.hasAttribute("format") && !e.getAttribute("name").contains(":"))
            attrFormats.putIfAbsent(e.getAttribute("name"), e.getAttribute("format"));
    }

    static String expandMacros(String text, int depth) {
        if (depth > 10) throw new IllegalStateException("macro loop in " + text);
        Matcher m = MACRO_REF.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(expandMacros(v, depth + 1)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static boolean tooNew(String dirName) {
        for (String q : dirName.split("-")) {
            Matcher m = VERSION_QUALIFIER.matcher(q);
            // Example: drawable-night-v31 splits into drawable, night and v31; v31 matches and 31
            // > 29, so true. v29, or no version qualifier, gives false.
            if (m.matches() && Integer.parseInt(m.group(1)) > MAX_API) return true;
        }
        return false;
    }

    static List<Path> valuesFiles(Path res) throws IOException {
        List<Path> out = new ArrayList<>();
        try (Stream<Path> s = Files.list(res)) {
            for (Path dir : s.sorted().collect(Collectors.toList())) {
                String dn = dir.getFileName().toString();
                // Folders that are too new are skipped here as well, so the first pass sees the
                // same values files as the copy pass.
                if (!Files.isDirectory(dir) || !(dn.equals("values") || dn.startsWith("values-")) || tooNew(dn)) continue;
                try (Stream<Path> f = Files.list(dir)) {
                    f.filter(p -> p.toString().endsWith(".xml")).sorted().forEach(out::add);
                }
            }
        }
        return out;
    }

    static Set<String> readFrameworkAttrs(String apk) throws Exception {
        // Runs aapt from the PATH; stderr is merged into stdout, so a single reader drains all
        // output before waitFor.
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        // A non-zero exit or no attr spec lines at all aborts the run.
        if (p.waitFor() != 0 || attrs.isEmpty()) throw new IllegalStateException("aapt dump resources " + apk + " failed");
        return attrs;
    }

    static int symbolCount(Path rtxt) throws IOException {
        // A library without R.txt counts as zero symbols, which sorts it last within its group.
        if (!Files.exists(rtxt)) return 0;
        try (Stream<String> s = Files.lines(rtxt)) { return (int) s.count(); }
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    static Document parse(byte[] bytes) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is off, so names such as android:foo stay literal strings for the
        // tag and attribute checks.
        f.setNamespaceAware(false);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
    }

    static void write(Document d, Path out) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(d), new StreamResult(os)); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse-sorted paths put every entry before its parent folder, so each folder is
            // empty by the time it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
