// Stand-in for the chat SDK's string helper (ai.welraro.android.sdk.internal.StringUtils), which the tree does not
// hold: fixUrl gives a url without a scheme the http:// prefix a browser needs; fromHtml reads HTML text.
package ai.welraro.android.sdk.internal;

public final class StringUtils {
    private StringUtils() {
    }

    public static String fixUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (trimmed.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }

    /** HTML text as styled text (a <br> as a line break). */
    public static android.text.Spanned fromHtml(String html) {
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
    }
}
