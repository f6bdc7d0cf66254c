/*
 * Answers two questions about smart-action JSON and saves HTTP response bodies to disk.
 * isJsonHslSupported counts JSON as supported whenever parsing yields a model, and
 * isMessageSilentOrQuickReply builds on it to find messages with nothing to show.
 * writeResponseBodyToDisk streams a body into a file through Okio.
 */
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.common.Validate;
import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class IOUtils extends ai.welraro.android.sdk.common.IOUtils {
    public static boolean isJsonHslSupported(String strObj) {
        try {
            // Any exception thrown while parsing yields false, and so does a null result.
            return ActionListUtils.parseSmartAction(strObj) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMessageSilentOrQuickReply(String message, String jsonObj) {
        boolean isSilentMessage = false;
        if (Validate.notNullNonEmpty(message) && Validate.notNullNonEmpty(jsonObj)) {
            // The JSON is parsed once in this check and again on the next line.
            if (isJsonHslSupported(jsonObj)) {
                BaseSmartActionModel smartActionModel = ActionListUtils.parseSmartAction(jsonObj);
                BaseSmartActionModel.SmartActionType smartActionType = smartActionModel.getType();
                boolean isSilentType = smartActionType == BaseSmartActionModel.SmartActionType.SILENT;
                // Example: type TEXT with text "" or null counts as silent, while TEXT with "Hi"
                // does not.
                boolean isEmptyText = smartActionType == BaseSmartActionModel.SmartActionType.TEXT && !Validate.notNullNonEmpty(smartActionModel.getText());
                if (isSilentType || isEmptyText) {
                    isSilentMessage = true;
                }
            }
        }
        return isSilentMessage;
    }

    public static File writeResponseBodyToDisk(String url, ResponseBody body) {
        // A length of 0, or the -1 OkHttp reports when the length is unknown, returns null before
        // any file is created.
        if (body.contentLength() <= 0) return null;
        File file = null;
        try {
            // url is used as a local file path, not a remote address.
            file = new File(url);
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(body.source());
            }
        } catch (IOException e) {
            AnalyticUtils.logException(e);
            // A failed write returns null, though a partly written file may remain on disk.
            file = null;
        } finally {
            // The finally block closes the body whether the write succeeded or failed.
            body.close();
        }
        return file;
    }
}
