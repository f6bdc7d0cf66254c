// Stand-in for the HyperSnap SDK (co.belrabex.hypersnapsdk), which the registry does not serve.
// Written from the app's caller (dastavez/Util.kt launchDocCapture): the document capture settings, kept as given.
package co.belrabex.hypersnapsdk.objects;

public class HVDocConfig {

    private boolean shouldShowReviewScreen;
    private int titleTypeFace;
    private int descTypeFace;
    private int hintTypeface;
    private String docCaptureSubText;

    public void setShouldShowReviewScreen(boolean shouldShowReviewScreen) {
        this.shouldShowReviewScreen = shouldShowReviewScreen;
    }

    public void setTitleTypeFace(int font) {
        this.titleTypeFace = font;
    }

    public void setDescTypeFace(int font) {
        this.descTypeFace = font;
    }

    public void setHintTypeface(int font) {
        this.hintTypeface = font;
    }

    public void setDocCaptureSubText(String docCaptureSubText) {
        this.docCaptureSubText = docCaptureSubText;
    }

    public String getDocCaptureSubText() {
        return docCaptureSubText;
    }
}
