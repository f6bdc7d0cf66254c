// Stand-in for the chat SDK wrapper's init settings (ai.welraro.android.wrapper.sdk.model.InitData), which
// the registry does not serve: a plain holder of the values the app sets (help/WelraroHelper.kt).
package ai.welraro.android.wrapper.sdk.model;

public class InitData {
    private String primaryColor;
    private String composerPlaceholder;
    private boolean noHeader;
    private String initializeLanguage;
    private boolean hideComposer;

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public String getComposerPlaceholder() {
        return composerPlaceholder;
    }

    public void setComposerPlaceholder(String composerPlaceholder) {
        this.composerPlaceholder = composerPlaceholder;
    }

    public boolean getNoHeader() {
        return noHeader;
    }

    public void setNoHeader(boolean noHeader) {
        this.noHeader = noHeader;
    }

    public String getInitializeLanguage() {
        return initializeLanguage;
    }

    public void setInitializeLanguage(String initializeLanguage) {
        this.initializeLanguage = initializeLanguage;
    }

    public boolean getHideComposer() {
        return hideComposer;
    }

    public void setHideComposer(boolean hideComposer) {
        this.hideComposer = hideComposer;
    }
}
