// Stand-in for the chat SDK's text-only tab-list action (ai.welraro.android.sdk.data.api.model.tabbedList
// .TabbedListTextOnlyActionable), which the tree does not hold: an Actionable that TabbedActionDeserializer fills.
package ai.welraro.android.sdk.data.api.model.tabbedList;

import ai.welraro.android.sdk.data.api.hsl.Actionable;

public class TabbedListTextOnlyActionable extends Actionable {
}
