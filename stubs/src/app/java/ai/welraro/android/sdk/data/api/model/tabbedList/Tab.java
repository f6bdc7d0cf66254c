// Stand-in for the chat SDK's tab of a tab list (ai.welraro.android.sdk.data.api.model.tabbedList.Tab), which the
// tree does not hold: a titled tab of actions; the callers only count tabs.
package ai.welraro.android.sdk.data.api.model.tabbedList;

public class Tab {
    private String title;
}
