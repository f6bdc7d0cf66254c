// Stand-in for the Zendesk Support SDK (zendesk.support), which the registry does not serve.
// Written from the app's callers (CouponActivity, HelpSectionActivity, PDPFragment). The help center's
// articles are served by Zendesk, so show() opens nothing.
package zendesk.support.guide;

import android.content.Context;
import zendesk.support.UiConfig;

public final class HelpCenterActivity {
    private HelpCenterActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean contactUsButtonVisible = true;
        private boolean showConversationsMenuButton = true;

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public Builder withShowConversationsMenuButton(boolean show) {
            this.showConversationsMenuButton = show;
            return this;
        }

        public void show(Context context) {
        }

        public void show(Context context, UiConfig config) {
        }
    }
}
