import java.nio.file.*;

/**
 * Writes <test classes dir>/com/android/tools/test_config.properties, where Robolectric looks for the app's resources.
 * Usage: java TestConfig.java <test classes dir> <resources.ap_> <AndroidManifest.xml> <assets dir>
 */
public class TestConfig {
    public static void main(String[] args) throws Exception {
        Path out = Paths.get(args[0]).resolve("com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Files.writeString(out, "android_resource_apk=" + abs(args[1]) + "\n"
            + "android_merged_manifest=" + abs(args[2]) + "\n"
            + "android_merged_assets=" + abs(args[3]) + "\n"
            + "android_custom_package=com.brabevex.android\n");
        System.out.println("TestConfig: " + out);
    }

    static String abs(String p) {
        return Paths.get(p).toAbsolutePath().normalize().toString();
    }
}
