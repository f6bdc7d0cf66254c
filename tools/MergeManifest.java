import java.nio.file.*;
import java.util.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Copies the app's manifest to <out dir>/AndroidManifest.xml (aapt wants that file name), with the <activity>,
 * <activity-alias>, <service>, <provider> and <receiver> elements of the given AAR manifests added to its <application>
 * (class names made absolute against the AAR's package), package="<applicationId>" set when missing and
 * ${applicationId} replaced.
 * Usage: java MergeManifest.java <AndroidManifest.xml> <out dir> <applicationId> [AAR AndroidManifest.xml]...
 */
public class MergeManifest {
    static final Set<String> COMPONENTS = Set.of("activity", "activity-alias", "service", "provider", "receiver");

    public static void main(String[] args) throws Exception {
        String appId = args[2];
        Document doc = parse(Paths.get(args[0]));
        Element root = doc.getDocumentElement();
        if (!root.hasAttribute("package")) root.setAttribute("package", appId);
        Element app = first(root, "application");
        if (app == null) app = (Element) root.appendChild(doc.createElement("application"));
        Set<String> have = new HashSet<>();
        for (Element e : children(app)) have.add(e.getTagName() + " " + e.getAttribute("android:name"));
        int added = 0;
        for (int i = 3; i < args.length; i++) {
            Element libRoot = parse(Paths.get(args[i])).getDocumentElement();
            String pkg = libRoot.getAttribute("package");
            NamedNodeMap attrs = libRoot.getAttributes();
            for (int j = 0; j < attrs.getLength(); j++) {
                String n = attrs.item(j).getNodeName();
                if (n.startsWith("xmlns:") && !root.hasAttribute(n)) root.setAttribute(n, attrs.item(j).getNodeValue());
            }
            Element libApp = first(libRoot, "application");
            if (libApp == null) continue;
            for (Element e : children(libApp)) {
                if (!COMPONENTS.contains(e.getTagName())) continue;
                Element c = (Element) doc.importNode(e, true);
                String name = c.getAttribute("android:name");
                if (name.startsWith(".")) name = pkg + name;
                else if (!name.contains(".")) name = pkg + "." + name;
                c.setAttribute("android:name", name);
                if (have.add(c.getTagName() + " " + name)) {
                    app.appendChild(c);
                    added++;
                }
            }
        }
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        java.io.StringWriter w = new java.io.StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        Path out = Paths.get(args[1]).resolve("AndroidManifest.xml");
        Files.createDirectories(out.getParent());
        Files.writeString(out, w.toString().replace("${applicationId}", appId));
        System.out.println("MergeManifest: " + added + " components added, " + out);
    }

    static Document parse(Path p) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(false);
        return f.newDocumentBuilder().parse(p.toFile());
    }

    static Element first(Element parent, String tag) {
        for (Element e : children(parent)) if (e.getTagName().equals(tag)) return e;
        return null;
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }
}
