// Stand-in for the chat SDK's tab list smart-action model (ai.welraro.android.sdk.data.api.model.tabbedList.TabbedListModel), which the tree does
// not hold: the subtype the SDK's Gson picks for type "TAB_LIST"; its fields are those of BaseSmartActionModel with its data.
package ai.welraro.android.sdk.data.api.model.tabbedList;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionModel;

public class TabbedListModel extends BaseSmartActionModel<TabbedListModel.Data> {

    /** The tabs of the list. */
    public static class Data extends ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData {
        private Tab[] tabs;

        public Tab[] getTabs() {
            return tabs;
        }
    }
}
