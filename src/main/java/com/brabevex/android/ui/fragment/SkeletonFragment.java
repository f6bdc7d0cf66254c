/*
 * Shows a placeholder screen by inflating the shimmer_plp layout, with no arguments, state or
 * logic of its own.
 */
package com.brabevex.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabevex.android.R;

public class SkeletonFragment extends BrabevexFragment {

    public static SkeletonFragment newInstance() {
        return new SkeletonFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shimmer_plp, container, false);
    }
}
