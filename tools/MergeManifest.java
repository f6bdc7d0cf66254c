/*
 * Parses the app manifest and each library manifest with a namespace-unaware DOM, so prefixed
 * names such as android:name are matched as plain attribute strings. main indexes the app's
 * <application> children by tag plus android:name, then walks the library manifests in argument
 * order (folder arguments expanded in sorted order). Each listed component is imported and either
 * appended or, when the index already holds it, merged child by child. Each library root's xmlns
 * declarations are copied to the app root when absent, and the ${applicationId} substitution is
 * applied to the serialized text rather than to the DOM.
 */
import java.nio.file.*;
import java.util.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Copies the app's manifest to <out dir>/AndroidManifest.xml (aapt wants that file name), with the <activity>,
 * <activity-alias>, <service>, <provider>, <receiver> and <meta-data> elements of the given AAR manifests added to its
 * <application> (class names made absolute against the AAR's package; a component that is already there gets the
 * children it lacks, as the meta-data registrars of Firebase's ComponentDiscoveryService), package="<applicationId>"
 * set when missing and ${applicationId} replaced. A folder argument stands for the AndroidManifest.xml of each folder in it.
 * Usage: java MergeManifest.java <AndroidManifest.xml> <out dir> <applicationId> [AAR AndroidManifest.xml | folder]...
 */
public class MergeManifest {
    /**
     * Only these child tags of a library's <application> are carried over; any other child there
     * is skipped.
     */
    static final Set<String> COMPONENTS = Set.of("activity", "activity-alias", "service", "provider", "receiver", "meta-data");

    public static void main(String[] args) throws Exception {
        String appId = args[2];
        Document doc = parse(Paths.get(args[0]));
        Element root = doc.getDocumentElement();
        // An existing package attribute is kept as it is.
        if (!root.hasAttribute("package")) root.setAttribute("package", appId);
        Element app = first(root, "application");
        // A manifest without <application> gets an empty one appended, so library components have
        // a parent.
        if (app == null) app = (Element) root.appendChild(doc.createElement("application"));
        Map<String, Element> have = new HashMap<>();
        // Keys are tag, a space and android:name as written in the app manifest; an element
        // without android:name gets an empty name, as getAttribute gives "" for a missing
        // attribute.
        for (Element e : children(app)) have.put(e.getTagName() + " " + e.getAttribute("android:name"), e);
        int added = 0;
        List<Path> libs = new ArrayList<>();
        for (int i = 3; i < args.length; i++) {
            Path a = Paths.get(args[i]);
            // A non-folder argument is taken as a manifest path without checking that it exists.
            if (!Files.isDirectory(a)) { libs.add(a); continue; }
            try (var s = Files.list(a)) {
                // Sorted, so the merge order and output are the same between runs; subfolders
                // without an AndroidManifest.xml are ignored.
                s.sorted().map(d -> d.resolve("AndroidManifest.xml")).filter(Files::exists).forEach(libs::add);
            }
        }
        for (Path lib : libs) {
            Element libRoot = parse(lib).getDocumentElement();
            String pkg = libRoot.getAttribute("package");
            NamedNodeMap attrs = libRoot.getAttributes();
            for (int j = 0; j < attrs.getLength(); j++) {
                String n = attrs.item(j).getNodeName();
                // Imported elements keep their prefixed attributes, so the prefixes they use are
                // declared on the app root unless it already declares them.
                if (n.startsWith("xmlns:") && !root.hasAttribute(n)) root.setAttribute(n, attrs.item(j).getNodeValue());
            }
            Element libApp = first(libRoot, "application");
            if (libApp == null) continue;
            for (Element e : children(libApp)) {
                if (!COMPONENTS.contains(e.getTagName())) continue;
                // A deep import copies the element and its subtree into the app document; the
                // library DOM is left as it was.
                Element c = (Element) doc.importNode(e, true);
                String name = c.getAttribute("android:name");
                boolean cls = !c.getTagName().equals("meta-data");
                // meta-data names are keys, not classes, so they are never qualified. Example with
                // pkg com.lib: ".Svc" and "Svc" both become "com.lib.Svc", while "org.x.Svc" is
                // unchanged.
                if (cls && name.startsWith(".")) name = pkg + name;
                else if (cls && !name.contains(".")) name = pkg + "." + name;
                c.setAttribute("android:name", name);
                // A component with the same tag and name as one already present, from the app or
                // an earlier library, is not added twice; the first keeps its own attributes.
                Element old = have.get(c.getTagName() + " " + name);
                if (old == null) {
                    have.put(c.getTagName() + " " + name, c);
                    app.appendChild(c);
                    added++;
                } else {
                    // Only children whose tag plus android:name is not yet on the kept element are
                    // moved over; the duplicate's attributes are discarded.
                    Set<String> kids = new HashSet<>();
                    for (Element k : children(old)) kids.add(k.getTagName() + " " + k.getAttribute("android:name"));
                    for (Element k : children(c)) if (kids.add(k.getTagName() + " " + k.getAttribute("android:name"))) old.appendChild(k);
                }
            }
        }
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        java.io.StringWriter w = new java.io.StringWriter();
        // Serialized to a string first so the placeholder can be replaced textually, in attributes
        // and text alike.
        t.transform(new DOMSource(doc), new StreamResult(w));
        Path out = Paths.get(args[1]).resolve("AndroidManifest.xml");
        Files.createDirectories(out.getParent());
        Files.writeString(out, w.toString().replace("${applicationId}", appId));
        // The count covers newly appended components only, not children merged into existing ones.
        System.out.println("MergeManifest: " + added + " components added, " + out);
    }

    /**
     * Namespace awareness is off, so getAttribute("android:name") matches the literal qualified
     * name.
     */
    static Document parse(Path p) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        return f.newDocumentBuilder().parse(p.toFile());
    }

    /**
     * Looks at direct children only; gives the first match or null.
     */
    static Element first(Element parent, String tag) {
        for (Element e : children(parent)) if (e.getTagName().equals(tag)) return e;
        return null;
    }

    /**
     * Direct element children, skipping text and comments, as a snapshot list, so callers can add,
     * move or remove nodes while iterating.
     */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }
}
