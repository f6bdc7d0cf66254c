// Stand-in for the Zendesk Support SDK (zendesk.support), which the registry does not serve.
// Written from the app's callers (CouponActivity, HelpSectionActivity, PDPFragment), which only build its config.
package zendesk.support.guide;

import zendesk.support.UiConfig;

public final class ViewArticleActivity {
    private ViewArticleActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean contactUsButtonVisible = true;

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public UiConfig config() {
            return new ArticleConfig(contactUsButtonVisible);
        }
    }

    private static final class ArticleConfig implements UiConfig {
        private final boolean contactUsButtonVisible;

        ArticleConfig(boolean contactUsButtonVisible) {
            this.contactUsButtonVisible = contactUsButtonVisible;
        }
    }
}
