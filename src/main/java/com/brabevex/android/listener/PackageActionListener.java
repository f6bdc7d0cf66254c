package com.brabevex.android.listener;

import com.brabevex.android.model.CI.CIPackage;

/** A furniture package of the loyalty store was tapped. */
public interface PackageActionListener {
    void onPackageClicked(CIPackage pack);
}
