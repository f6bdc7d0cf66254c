/*
 * Shows one form for a subscription change request (pause, package swap or termination), chosen by
 * an integer passed through newInstance and read back from the arguments in onCreate. After the
 * layout is bound, onViewCreated calls configureForRequestType, which fills texts from the
 * Service, shows or hides the date, reason, package spinner and checkbox sections, and subscribes
 * to the resumption relay so its message can replace the alert text. On confirm, validateInput
 * checks only the widgets that are enabled or visible for that type. buildRequestSummary then
 * turns the entries into plain text, which goes to the TerminationContract listener and to
 * Analytics. The checked termination reasons live in terminationReasons and are changed only by
 * onReasonToggled.
 */
package com.brabevex.android.subscription;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.common.serviceresumption.ServiceResumption;
import com.brabevex.android.common.serviceresumption.model.ResumptionInfo;
import com.brabevex.android.common.serviceresumption.model.mapper.ResumptionInfoMapper;
import com.brabevex.android.loyalty.data.RetentionReason;
import com.brabevex.android.model.AlertObj;
import com.brabevex.android.model.Service;
import com.brabevex.android.subscription.data.Subscription;
import com.brabevex.android.subscription.data.SubscriptionPackage;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexButton;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.util.DimensionUtils;
import com.brabevex.android.util.ImageUrls;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RequestFragment extends BaseFragment {

    /**
     * Bundle keys under which newInstance stores the four values that onCreate reads back; both
     * sides must use the same constants.
     */
    private static final String ARG_SUB_REQUEST_TYPE = "arg_sub_request";
    private static final String ARG_SERVICE_OBJ = "arg_subscription_request_service_obj";
    private static final String ARG_ALERT_OBJ = "arg_alert_obj";
    private static final String ARG_SUB = "arg_sub";

    // 1 = pause, 2 = swap, 3 = termination
    private int requestType;
    /**
     * Supplies the activity title and the description texts; onCreate and configureForRequestType
     * call methods on it directly, so newInstance must be given a non-null Service.
     */
    private Service service;
    /**
     * Optional; when it is null or its show flag is not true, the alert image, color and subtexts
     * are not set up.
     */
    private AlertObj alert;
    @BindView(R.id.request_description)
    BrabevexTextView mRequestDescription;
    @BindView(R.id.request_action_title)
    BrabevexTextView mRequestActionTitle;
    @BindView(R.id.request_reason_title)
    BrabevexTextView mRequestReasonTitle;
    @BindView(R.id.request_reason)
    AppCompatEditText mRequestReason;
    @BindView(R.id.request_pickup_message)
    BrabevexTextView mRequestBottomMesssage;

    @BindView(R.id.swap_reason)
    LinearLayout mSwapReasonView;
    @BindView(R.id.request_date)
    AppCompatEditText mRequestDate;
    @BindView(R.id.request_month)
    AppCompatEditText mRequestMonth;
    @BindView(R.id.request_year)
    AppCompatEditText mRequestYear;

    @BindView(R.id.confirm)
    BrabevexButton mConfirm;
    @BindView(R.id.termination_reason)
    LinearLayout mTerminationView;
    @BindView(R.id.packages_swap_list)
    AppCompatSpinner mPackageList;
    @BindView(R.id.date_view)
    LinearLayout mDateView;
    @BindView(R.id.swap_reason_one)
    CheckBox mSwapReasonOne;
    @BindView(R.id.swap_reason_two)
    CheckBox mSwapReasonTwo;
    @BindView(R.id.swap_reason_three)
    CheckBox mSwapReasonThree;
    @BindView(R.id.swap_reason_four)
    CheckBox mSwapReasonFour;
    @BindView(R.id.alert_view)
    View alertView;
    @BindView(R.id.warning)
    ImageView alertIcon;
    @BindView(R.id.alertText)
    TextView alertText;
    /**
     * Source of the package names offered in the swap spinner; when it is null, the spinner is
     * hidden.
     */
    private Subscription subscription;
    // -1: no package list shown, 0: "Choose Package" placeholder selected
    private int selectedPackageIndex = -1;
    /**
     * Checked termination reasons, keyed by RetentionReason id and holding the RetentionReason
     * itself; SparseArray keeps keys sorted, so ticking 5 then 2 still lists 2 before 5 in the
     * summary.
     */
    private SparseArray terminationReasons = new SparseArray();
    /**
     * Receives the confirmed request; it must be set through setListener before confirm is tapped,
     * because confirmRequest calls it directly.
     */
    TerminationContract listener;
    /**
     * Holds the resumption-info subscription so onDestroyView can dispose it; clear() leaves the
     * container usable for the next view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.subtextTitle)
    TextView subtextTitle;
    @BindView(R.id.subtextBody)
    TextView subtextBody;

    /**
     * Empty constructor lets the framework re-create the fragment; all inputs travel through
     * newInstance's arguments instead.
     */
    public RequestFragment() {
    }

    /**
     * Puts all four values into the argument Bundle rather than fields, so they survive the
     * fragment being re-created; putParcelable requires the three objects to be Parcelable.
     */
    public static RequestFragment newInstance(int requestType, Service service
            , AlertObj alert, Subscription subscription) {
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SUB_REQUEST_TYPE, requestType);
        args.putParcelable(ARG_SERVICE_OBJ, service);
        args.putParcelable(ARG_ALERT_OBJ, alert);
        args.putParcelable(ARG_SUB, subscription);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(TerminationContract listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; with no arguments requestType stays 0, which
        // matches no case in configureForRequestType.
        if (getArguments() != null) {
            requestType = getArguments().getInt(ARG_SUB_REQUEST_TYPE);
            service = getArguments().getParcelable(ARG_SERVICE_OBJ);
            alert = getArguments().getParcelable(ARG_ALERT_OBJ);
            subscription = getArguments().getParcelable(ARG_SUB);
        }
        // The cast ties this fragment to SubscriptionActivity as host; onDetach puts the title
        // back.
        if (getActivity() != null) {
            ((SubscriptionActivity) getActivity()).setTitle(service.getTitle());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_request, container, false);
        // Fills every @BindView field from the inflated view; those fields stay null until this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs here, after binding, because configuration writes to the bound views.
        configureForRequestType(requestType);
        // Prefills the current calendar year, so only day and month need typing; validateInput
        // still checks the whole date.
        mRequestYear.setText("" + Calendar.getInstance().get(Calendar.YEAR));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The relay subscription made in onViewCreated is bound to this view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Undoes what this screen did to the host: the overlay is hidden and the title returns to
        // a fixed string.
        if (getActivity() != null) {
            ((SubscriptionActivity)getActivity()).hideOverlay();
            ((SubscriptionActivity)getActivity()).setTitle("My Subscription");
        }
        super.onDetach();
    }

    /**
     * Alert setup comes first, then the relay subscription that may replace the alert message,
     * then the Service texts, and last a switch that sets titles and sections per type; a type
     * outside 1 to 3 gets only the shared setup.
     */
    void configureForRequestType(int requestType) {
        // getShowAlert returns a boxed Boolean, so it is null-checked before being unboxed in the
        // condition.
        if (alert != null && alert.getShowAlert() != null && alert.getShowAlert()) {
            // Glide shows the warning drawable while the built URL loads and if it fails.
            GlideApp.with(getActivity())
                    .load(ImageUrls.buildUrl(alert.getImgUrl())).placeholder(R.drawable.ic_warning)
                    .error(R.drawable.ic_warning).into(alertIcon);
            // An unparsable color string makes parseColor throw; catching the exception keeps the
            // layout's default text color.
            try {
                alertText.setTextColor(Color.parseColor(alert.getMessageColor()));
            } catch (Exception ignored) {
            }
            alertView.setVisibility(View.VISIBLE);
            // Both subtexts must be present; the action title and date section are then hidden and
            // the subtext pair is shown in their place.
            if (alert.getSubtextTitle() != null && alert.getSubtextBody() != null) {
                mRequestActionTitle.setVisibility(View.GONE);
                mDateView.setVisibility(View.GONE);
                subtextTitle.setText(alert.getSubtextTitle());
                subtextBody.setText(alert.getSubtextBody());
                subtextBody.setVisibility(View.VISIBLE);
                subtextTitle.setVisibility(View.VISIBLE);
            }
        }
        alertView.setVisibility(View.GONE);
        // Each relay emission is mapped to ResumptionInfo and shown for the current request type;
        // an error in the stream hides the alert instead.
        disposables.add(ServiceResumption.ServiceResumptionRelay.getResumptionInfo()
                .map(ResumptionInfoMapper.Companion::toResumptionInfo)
                .subscribe(info -> showResumptionAlert(requestType, info)
                        , this::hideAlert));
        mRequestDescription.setText(service.getDescText());
        mRequestBottomMesssage.setText(service.getDescSubText());
        mRequestBottomMesssage.setVisibility(View.VISIBLE);

        switch (requestType) {
            case 1:
                // Titles end in the required-field marker that colorLastCharacter turns red.
                mRequestActionTitle.setText(colorLastCharacter(getString(R.string.select_date_for_pause)));
                mRequestReasonTitle.setText(colorLastCharacter(getString(R.string.reason_for_pausing)));
                break;
            case 2:
                // Swap uses checkboxes and the package spinner in place of free text and a date,
                // so those inputs are hidden and also disabled; disabling matters because
                // validateInput tests isEnabled, not only visibility.
                subtextBody.setVisibility(View.GONE);
                subtextTitle.setVisibility(View.GONE);
                mRequestActionTitle.setText(colorLastCharacter(getString(R.string.select_package_for_swap)));
                mRequestReasonTitle.setText(colorLastCharacter(getString(R.string.reason_for_swap)));
                mRequestReason.setVisibility(View.GONE);
                mRequestReason.setEnabled(false);
                mSwapReasonView.setVisibility(View.VISIBLE);
                mRequestDate.setEnabled(false);
                mRequestMonth.setEnabled(false);
                mDateView.setVisibility(View.GONE);

                // Index 0 is the placeholder, so spinner position p above 0 is the p-th active
                // package; only packages whose lower-cased status equals "active" are offered.
                List<String> packageNames = new ArrayList<>();
                packageNames.add("Choose Package");
                if (subscription != null) {
                    if (subscription.getPackages().size() > 0) {
                        for (SubscriptionPackage subscriptionPackage :
                                subscription.getPackages()) {
                            if (subscriptionPackage.getStatus().toLowerCase().equals("active"))
                                packageNames.add(subscriptionPackage.getPackageName());
                        }
                    }
                }
                // A list with only the placeholder means no active package; the spinner stays
                // hidden and selectedPackageIndex stays -1, so validation does not ask for a
                // choice.
                if (packageNames.size() == 1) {
                    mRequestActionTitle.setVisibility(View.GONE);
                    mPackageList.setVisibility(View.GONE);
                } else {
                    ArrayAdapter<String> packagesAdapter = new ArrayAdapter<>(getActivity(),
                            R.layout.quantity_item_text, packageNames);
                    packagesAdapter.setDropDownViewResource(android.R.layout
                            .simple_spinner_dropdown_item);
                    mPackageList.setVisibility(View.VISIBLE);
                    mPackageList.setAdapter(packagesAdapter);
                    // Starting on the placeholder forces the user to pick a real package before
                    // validateInput passes.
                    mPackageList.setSelection(0);
                    selectedPackageIndex = 0;
                    mPackageList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {
                            // Records the raw spinner position, including 0 for the placeholder.
                            selectedPackageIndex = position;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                break;
            case 3:
                mRequestActionTitle.setText(colorLastCharacter(getString(R.string.select_date_for_termination)));
                mRequestReasonTitle.setText(colorLastCharacter(getString(R.string.reason_for_termination)));
                // Free text stays hidden until the reason with id 6 is ticked; onReasonToggled
                // turns it on.
                mRequestReason.setVisibility(View.GONE);
                mRequestReason.setEnabled(false);

                SparseArray reasons = getTerminationReasons();
                // One LayoutParams instance is shared by every checkbox; setMargins takes pixel
                // values.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 8, 0, 8);
                // Each checkbox carries its RetentionReason as its tag, so onReasonToggled can
                // read the id back.
                for (int i = 0; i < reasons.size(); i++) {
                    CheckBox reasonView = new CheckBox(getContext());
                    reasonView.setText(((RetentionReason) reasons.valueAt(i)).getLabel());
                    reasonView.setTag(reasons.valueAt(i));
                    reasonView.setLayoutParams(params);
                    reasonView.setOnCheckedChangeListener((buttonView, isChecked) -> onReasonToggled(buttonView, isChecked));
                    mTerminationView.addView(reasonView);
                }
                break;
        }
    }

    /**
     * Picks the message for the current type; an empty or null message hides the alert, so each
     * emission fully decides its visibility, and a type outside 1 to 3 leaves it unchanged.
     */
    private void showResumptionAlert(int requestType, ResumptionInfo info) throws Exception {
        switch (requestType) {
            case 1:
                if (!TextUtils.isEmpty(info.getPauseMessage())) {
                    alertText.setText(info.getPauseMessage());
                    alertView.setVisibility(View.VISIBLE);
                } else {
                    alertView.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(info.getTerminationMessage())) {
                    alertText.setText(info.getTerminationMessage());
                    alertView.setVisibility(View.VISIBLE);
                } else {
                    alertView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(info.getSwapMessage())) {
                    alertText.setText(info.getSwapMessage());
                    alertView.setVisibility(View.VISIBLE);
                } else {
                    alertView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Error handler for the relay stream; the throwable is ignored and only the alert is hidden.
     */
    private void hideAlert(Throwable throwable) throws Exception {
        alertView.setVisibility(View.GONE);
    }

    /**
     * Adds or removes by id, so re-ticking a box keeps a single entry, and removing an absent id
     * leaves the array as it was.
     */
    private void onReasonToggled(CompoundButton buttonView, boolean isChecked) {
        // Reason id 6 ("Others") needs a typed explanation
        if (isChecked) {
            terminationReasons.put(((RetentionReason) buttonView.getTag()).getId(), buttonView.getTag());
            if (((RetentionReason) buttonView.getTag()).getId() == 6) {
                mRequestReason.setVisibility(View.VISIBLE);
                mRequestReason.setEnabled(true);
            }
        } else {
            terminationReasons.remove(((RetentionReason) buttonView.getTag()).getId());
            if (((RetentionReason) buttonView.getTag()).getId() == 6) {
                mRequestReason.setVisibility(View.GONE);
                mRequestReason.setEnabled(false);
            }
        }

    }

    /**
     * Builds a fresh list of seven reasons, each keyed by the same id it is constructed with; only
     * the id 0 entry gets false as its boolean argument.
     */
    SparseArray getTerminationReasons() {
        SparseArray array = new SparseArray();
        array.put(0, new RetentionReason("I am relocating", false, 0));
        array.put(1, new RetentionReason("I have bought furniture", true, 1));
        array.put(2, new RetentionReason("I find Nestora expensive", true, 2));
        array.put(3, new RetentionReason("I was unhappy with your service(s)/product(s)", true, 3));
        array.put(4, new RetentionReason("I was only trying out Nestora", true, 4));
        array.put(5, new RetentionReason("My guest(s) using the product have left", true, 5));
        array.put(6, new RetentionReason("Others", true, 6));
        return array;
    }

    @OnClick(R.id.cancel)
    void cancelRequest() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @OnClick(R.id.confirm)
    void confirmRequest() {
        if (validateInput()) {
            String summary = buildRequestSummary();
            listener.submitRequest(requestType, summary);
            trackRequest(requestType, summary);
        }
    }

    /**
     * Pause and termination produce reason text and then a date line; any other type produces the
     * swap form. For termination with reasons 1 and 3 ticked, the text is "Reason for Termination:
     * " with the typed text, then both labels in id order on their own lines, then "Retainable",
     * then the date.
     */
    private String buildRequestSummary() {
        StringBuilder stringBuilder = new StringBuilder();
        if (requestType == 1) {
            stringBuilder.append("Reason for Pause: ");
            stringBuilder.append(mRequestReason.getText().toString());
            stringBuilder.append("\n");
        }
        if (requestType == 3) {
            stringBuilder.append("Reason for Termination: ");
            stringBuilder.append(mRequestReason.getText().toString());
            stringBuilder.append("\n");
            // Ends up as the OR of isRetainable over the checked reasons; if none reports true,
            // "Non-Retainable" is written.
            boolean retainable = false;
            for (int i = 0; i < terminationReasons.size(); i++) {
                stringBuilder.append(((RetentionReason)terminationReasons.valueAt(i)).getLabel());
                retainable |= ((RetentionReason)terminationReasons.valueAt(i)).isRetainable();
                stringBuilder.append("\n");
            }
            stringBuilder.append(retainable ? "Retainable" : "Non-Retainable");
            stringBuilder.append("\n");
        }
        // Each of the four swap checkboxes adds a line, left blank when unchecked; the package
        // line is added only when a real package (index above 0) is chosen.
        if (requestType != 1 && requestType != 3) {
            stringBuilder.append(mSwapReasonOne.isChecked() ? "Reason for Swap : " : "");
            stringBuilder.append(mSwapReasonOne.isChecked() ? mSwapReasonOne.getText().toString() : "");
            stringBuilder.append("\n");
            stringBuilder.append(mSwapReasonTwo.isChecked() ? "Reason for Swap : " : "" );
            stringBuilder.append(mSwapReasonTwo.isChecked() ? mSwapReasonTwo.getText().toString() : "");
            stringBuilder.append("\n");
            stringBuilder.append(mSwapReasonThree.isChecked() ? "Reason for Swap : " : "" );
            stringBuilder.append(mSwapReasonThree.isChecked() ? mSwapReasonThree.getText().toString() : "");
            stringBuilder.append("\n");
            stringBuilder.append(mSwapReasonFour.isChecked() ? "Reason for Swap : " : "" );
            stringBuilder.append(mSwapReasonFour.isChecked() ? mSwapReasonFour.getText().toString() : "");
            stringBuilder.append("\n");
            if (selectedPackageIndex > 0) {
                stringBuilder.append("Package : ");
                stringBuilder.append(mPackageList.getSelectedItem().toString());
            }
        } else {
            // Date parts are joined exactly as typed, day/month/year, without padding; day 5 and
            // month 3 give "5/3/" followed by the year field.
            stringBuilder.append("Requested Date : ");
            stringBuilder.append(mRequestDate.getText().toString());
            stringBuilder.append("/");
            stringBuilder.append(mRequestMonth.getText().toString());
            stringBuilder.append("/");
            stringBuilder.append(mRequestYear.getText().toString());
        }
        return stringBuilder.toString();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is shown as an EditText
     * error or a Toast; checks tied to hidden or disabled widgets are skipped, so each type meets
     * only its own rules.
     */
    private boolean validateInput() {
        // Enabled free text needs at least 8 characters; "too high" passes with exactly 8.
        if (mRequestReason.isEnabled() && mRequestReason.getText().toString().length() < 8) {
            mRequestReason.setError("Please enter reason");
            return false;
        }
        // An empty day is rejected before parseInt runs, through short-circuit evaluation; the
        // full calendar check follows further down.
        if (mDateView.getVisibility() == View.VISIBLE && mRequestDate.isEnabled() && (mRequestDate
                .getText().toString().length() < 1 || Integer.parseInt(mRequestDate.getText()
                .toString()) > 31)) {
            mRequestDate.setError("Please enter valid date");
            return false;
        }
        if (mDateView.getVisibility() == View.VISIBLE && mRequestMonth.isEnabled() && (mRequestMonth
                .getText().toString().length() < 1 || Integer.parseInt(mRequestMonth.getText()
                .toString()) > 12)) {
            mRequestMonth.setError("Please enter valid month");
            return false;
        }

        // The joined string goes to DimensionUtils.isValidDate with the pattern dd/MM/yyyy; a
        // false result shows the 14-day message.
        if (mDateView.getVisibility() == View.VISIBLE && mRequestDate.isEnabled()) {
            String date = mRequestDate.getText().toString();
            String month = mRequestMonth.getText().toString();
            String year = mRequestYear.getText().toString();
            if (!DimensionUtils.isValidDate(date + "/" + month + "/" + year,
                    "dd/MM/yyyy")) {
                Toast.makeText(getContext(), "Please enter a date which is more than 14 days from now", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Only 0 fails here: -1 means no spinner was shown, and a positive index is a real
        // package.
        if (selectedPackageIndex == 0) {
            Toast.makeText(getContext(), "Please Select a Package", Toast.LENGTH_SHORT).show();
            return false;
        }

        // At least one of the four swap checkboxes must be ticked.
        if(requestType == 2) {
            if(!mSwapReasonOne.isChecked()
                    && !mSwapReasonTwo.isChecked()
                    && !mSwapReasonThree.isChecked()
                    && !mSwapReasonFour.isChecked()) {
                Toast.makeText(getContext(), "Please Select a swap reason", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Termination needs one or more entries in terminationReasons.
        if (requestType == 3) {
            if (terminationReasons.size() == 0) {
                Toast.makeText(getContext(), "Please select a reason for termination", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    // Colors the trailing character (the required-field marker) red
    Spannable colorLastCharacter(String text) {
        // Requires a non-empty string: the span covers index length-1 to length, for example 6 to
        // 7 for a seven-character title.
        Spannable newText = new SpannableString(text);
        newText.setSpan(new ForegroundColorSpan(0xffff0000),
                text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return newText;
    }

    /**
     * Maps the type to one Analytics call; any other type is not tracked.
     */
    void trackRequest(int requestType, String requestSummary) {
        switch (requestType) {
            case 2:
                Analytics.trackSwapRequest(requestSummary);
                break;
            case 1:
                Analytics.trackPauseRequest(requestSummary);
                break;
            case 3:
                Analytics.trackTerminationRequest(requestSummary);
                break;
        }
    }
}
