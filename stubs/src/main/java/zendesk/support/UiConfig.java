// Stand-in for the Zendesk Support SDK (zendesk.support), which the registry does not serve.
// Written from the app's callers (CouponActivity, HelpSectionActivity, PDPFragment): the settings a help
// screen is opened with.
package zendesk.support;

public interface UiConfig {
}
