/*
 * Lists the activities that accept a plain-text ACTION_SEND and shares a package link through the
 * one the user taps. newInstance stores the package and link in the arguments, and onCreate reads
 * them back. onCreateView queries the package manager and hands the result to IntentAdapter, with
 * this dialog as click listener. The adapter reports a position, which onClick maps back into the
 * same list to build either an app invite or a direct send intent before dismissing the dialog.
 */
package com.brabevex.android.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabevex.android.R;
import com.brabevex.android.adapter.IntentAdapter;
import com.brabevex.android.model.CI.CIImages;
import com.brabevex.android.model.CI.CIPackage;
import com.brabevex.android.model.CI.CISource;
import com.brabevex.android.util.UserSession;
import com.google.android.gms.appinvite.AppInviteInvitation;

import java.util.List;

public class ShareDialog extends DialogFragment implements IntentAdapter.OnIntentClickListener {

    /**
     * Filled in onCreateView and indexed by adapter position in onClick, so both must work on this
     * same list.
     */
    private List<ResolveInfo> resolveInfos;
    RecyclerView recyclerView;
    IntentAdapter adapter;
    CIPackage pkg;
    String uri;

    public static ShareDialog newInstance(CIPackage pkg, String uri) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("package", pkg);
        bundle.putString("uri", uri);
        ShareDialog dialog = new ShareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            pkg = getArguments().getParcelable("package");
            uri = getArguments().getString("uri");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_dialog, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.lst_intent);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // MATCH_ALL asks the platform not to filter the matching activities.
        resolveInfos = getActivity().getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_ALL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IntentAdapter(getActivity(), resolveInfos);
        adapter.setOnIntentClickListener(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(int position) {
        // Used in the message when no user is in session.
        String senderName = "Your friend";
        if(UserSession.getInstance().getUser() != null){
            senderName = UserSession.getInstance().getUser().getName();
        }
        ResolveInfo info = resolveInfos.get(position);
        // Package names containing either string take the app invite path, which carries the link
        // as a deep link and the first source of the first hero image as the picture. Any other
        // app gets a direct send.
        if (info.activityInfo.packageName.contains("com.google.android.gm") || info.activityInfo.packageName.contains("com.google.android.apps.inbox")) {
            Intent i = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                    .setMessage(getString(R.string.invitation_message, senderName, uri))
                    .setDeepLink(Uri.parse(uri))
                    .setCustomImage(Uri.parse(((CISource) ((CIImages) pkg.getHeroImages().get(0)).getSources().get(0)).getUrl()))
                    .setCallToActionText(getString(R.string.invitation_cta))
                    .build();
            // The link is also put in EXTRA_TEXT, alongside the invitation's own fields.
            i.putExtra(Intent.EXTRA_TEXT, uri);
            startActivityForResult(i, 101);
        } else {
            Intent intent = new Intent();
            // This targets the exact activity that was tapped, so no chooser appears.
            intent.setClassName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, pkg.getName());
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invitation_message, senderName, uri));
            startActivity(intent);
        }
        dismiss();
    }
}
