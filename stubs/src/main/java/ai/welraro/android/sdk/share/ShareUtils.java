// Stand-in for the chat SDK's share helper (ai.welraro.android.sdk.share.ShareUtils), which the tree does not hold:
// shares an image (with its link as text) through the system chooser.
package ai.welraro.android.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class ShareUtils {
    private ShareUtils() {
    }

    public static void shareImage(Activity activity, Uri imageUri, String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
