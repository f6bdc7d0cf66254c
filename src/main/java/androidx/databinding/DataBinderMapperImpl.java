/*
 * Lets data binding turn a layout into its binding object. A layout's root tag such as
 * "layout/fragment_otp_0" is resolved by getLayoutId to its R.layout id. getDataBinder turns that
 * id and the inflated root view into one of thirteen binding classes, six in the app's package and
 * seven in the vittie package. convertBrIdToString names the variable ids 0 to 8. Both tables are
 * static and are filled once, when the class loads. A layout added to sLayoutIds also needs a
 * branch in getDataBinder, or its tag resolves but no binding is made.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.brabevex.android.R;

import java.util.HashMap;

/**
 * Loaded by DataBindingUtil by this name: maps each data binding layout of the app and of the
 * vittie module to its binding class, and the variable ids to their names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Root tag to layout id; each tag is the layout's name with the prefix "layout/" and the
     * suffix "_0".
     */
    private static final HashMap<String, Integer> sLayoutIds = new HashMap<>();
    /**
     * Variable id to variable name, read by convertBrIdToString.
     */
    private static final SparseArray<String> sBrKeys = new SparseArray<>();
    static {
        sLayoutIds.put("layout/activity_wish_list_0", R.layout.activity_wish_list);
        sLayoutIds.put("layout/fragment_email_0", R.layout.fragment_email);
        sLayoutIds.put("layout/fragment_otp_0", R.layout.fragment_otp);
        sLayoutIds.put("layout/fragment_place_picker_0", R.layout.fragment_place_picker);
        sLayoutIds.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
        sLayoutIds.put("layout/phone_number_fragment_0", R.layout.phone_number_fragment);
        sLayoutIds.put("layout/bank_list_item_pm_0", R.layout.bank_list_item_pm);
        sLayoutIds.put("layout/bottom_sheet_html_0", R.layout.bottom_sheet_html);
        sLayoutIds.put("layout/emi_list_item_pm_0", R.layout.emi_list_item_pm);
        sLayoutIds.put("layout/fragment_bank_options_pm_0", R.layout.fragment_bank_options_pm);
        sLayoutIds.put("layout/fragment_emi_card_pm_0", R.layout.fragment_emi_card_pm);
        sLayoutIds.put("layout/fragment_emi_options_pm_0", R.layout.fragment_emi_options_pm);
        sLayoutIds.put("layout/fragment_emi_summary_pm_0", R.layout.fragment_emi_summary_pm);
        // The same ids as com.brabevex.vittie.BR and the literal ids of the app's bindings.
        sBrKeys.put(0, "_all");
        sBrKeys.put(1, "clickListener");
        sBrKeys.put(2, "companion");
        sBrKeys.put(3, "emiItem");
        sBrKeys.put(4, "fragment");
        sBrKeys.put(5, "imageUrl");
        sBrKeys.put(6, "name");
        sBrKeys.put(7, "position");
        sBrKeys.put(8, "viewModel");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The id is compared one branch at a time, and the thirteen branches match the thirteen
        // tags of sLayoutIds.
        if (layoutId == R.layout.activity_wish_list) {
            return new com.brabevex.android.databinding.ActivityWishListBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_email) {
            return new com.brabevex.android.databinding.FragmentEmailBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_otp) {
            return new com.brabevex.android.databinding.FragmentOtpBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_place_picker) {
            return new com.brabevex.android.databinding.FragmentPlacePickerBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_sign_up) {
            return new com.brabevex.android.databinding.FragmentSignUpBindingImpl(component, view);
        } else if (layoutId == R.layout.phone_number_fragment) {
            return new com.brabevex.android.databinding.PhoneNumberFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.bank_list_item_pm) {
            // From here on the binding classes are in the vittie package, although the ids still
            // come from the app's R.
            return new com.brabevex.vittie.databinding.BankListItemPmBindingImpl(component, view);
        } else if (layoutId == R.layout.bottom_sheet_html) {
            return new com.brabevex.vittie.databinding.BottomSheetHtmlBindingImpl(component, view);
        } else if (layoutId == R.layout.emi_list_item_pm) {
            return new com.brabevex.vittie.databinding.EmiListItemPmBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_bank_options_pm) {
            return new com.brabevex.vittie.databinding.FragmentBankOptionsPmBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_emi_card_pm) {
            return new com.brabevex.vittie.databinding.FragmentEmiCardPmBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_emi_options_pm) {
            return new com.brabevex.vittie.databinding.FragmentEmiOptionsPmBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_emi_summary_pm) {
            return new com.brabevex.vittie.databinding.FragmentEmiSummaryPmBindingImpl(component, view);
        }
        // Any other id gives null, and so does 0 from an unknown tag, so the caller gets no
        // binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is not looked up; both it and any tag missing from the table end as 0.
        Integer layoutId = tag == null ? null : sLayoutIds.get(tag);
        // 0 is the no-layout answer: "layout/fragment_otp_0" gives R.layout.fragment_otp, while
        // "layout/other_0" gives 0.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id not put above, so only ids 0 to 8 have names: 3
        // gives "emiItem", 9 gives null.
        return sBrKeys.get(localId);
    }
}
