// Stand-in for the chat SDK's inline smart-action helper (ai.welraro.android.sdk.messaging.SmartActionsHelper), which
// the tree does not hold. A plain message may carry one action as {{key|param|...}}, e.g. {{link|Open|https://x}}:
// its key, its parameters, the body with the link's marker replaced by its url, and the body without the marker.
package ai.welraro.android.sdk.messaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmartActionsHelper {
    private static final Pattern ACTION = Pattern.compile("\\{\\{([A-Za-z_]+)((?:\\|[^|}]*)*)\\}\\}");

    public enum Actions {
        LINK("link"), CALL("call"), SHARE("share");

        public final String key;

        Actions(String key) {
            this.key = key;
        }
    }

    private SmartActionsHelper() {
    }

    /** The key of the body's action when it is a known one, else null. */
    public static String getActionKey(String body) {
        Matcher m = body == null ? null : ACTION.matcher(body);
        if (m == null || !m.find()) {
            return null;
        }
        String key = m.group(1).toLowerCase(Locale.US);
        for (Actions action : Actions.values()) {
            if (action.key.equals(key)) {
                return key;
            }
        }
        return null;
    }

    public static List<String> getActionParams(String body) {
        Matcher m = body == null ? null : ACTION.matcher(body);
        if (m == null || !m.find() || m.group(2).isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(m.group(2).substring(1).split("\\|", -1)));
    }

    public static String replaceLinkValue(String body, String url) {
        return ACTION.matcher(body).replaceFirst(Matcher.quoteReplacement(url));
    }

    public static String stripAction(String body) {
        return ACTION.matcher(body).replaceFirst("").trim();
    }
}
