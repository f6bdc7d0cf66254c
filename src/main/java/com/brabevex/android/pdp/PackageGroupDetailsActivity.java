package com.brabevex.android.pdp;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.brabevex.android.R;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.network.LegacyPackageApi;
import com.brabevex.android.ui.activity.BrabevexBaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The older package page: the package given by its permalink ("permalink" from the lists, "slug"
 * from brabevex://package-groups/{slug}) or whole ("package"), its name and monthly rent.
 */
public class PackageGroupDetailsActivity extends BrabevexBaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    TextView name;
    TextView rent;
    TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = PackageGroupDetailsActivity.class.getSimpleName();
        setContentView(R.layout.activity_package_group_details);
        name = findViewById(R.id.package_group_name);
        rent = findViewById(R.id.package_group_rent);
        message = findViewById(R.id.package_group_message);

        Bundle extras = getIntent().getExtras();
        CIPackage pkg = extras == null ? null : extras.getParcelable("package");
        String permalink = extras == null ? null : extras.getString("permalink", extras.getString("slug"));
        if (pkg != null) {
            show(pkg);
        } else if (!TextUtils.isEmpty(permalink)) {
            load(permalink);
        } else {
            showError();
        }
    }

    private void load(String permalink) {
        message.setVisibility(View.VISIBLE);
        message.setText(R.string.older_base_loading);
        disposables.add(LegacyPackageApi.Holder.get().getPackage(permalink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> {
                    Log.d(TAG, "package " + permalink + ": " + error);
                    showError();
                }));
    }

    private void show(CIPackage pkg) {
        message.setVisibility(View.GONE);
        name.setText(pkg.getName());
        rent.setText(pkg.getMonthlyRental() == null ? "" : "Rs. " + pkg.getMonthlyRental() + "/month");
    }

    private void showError() {
        message.setVisibility(View.VISIBLE);
        message.setText(R.string.older_base_package_not_found);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
