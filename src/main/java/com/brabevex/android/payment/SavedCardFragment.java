/*
 * Fetches the user's saved cards from the account API and shows them in a list whose adapter
 * reports card choices back to the hosting activity. onAttach requires the activity to implement
 * AddonEventListener. onViewCreated starts the asynchronous load, which runs only when the session
 * has a user with an identifier. A non-empty response builds a new adapter configured from the
 * compact and selectable flags. setSelectable and clearSelection act on the current adapter if one
 * exists, and a card chosen in the adapter is stored and forwarded to the activity.
 */
package com.brabevex.android.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevex.android.R;
import com.brabevex.android.listener.AddonEventListener;
import com.brabevex.android.listener.LearnMoreListener;
import com.brabevex.android.model.SavedCard;
import com.brabevex.android.network.AccountApiClient;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.util.SessionManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedCardFragment extends BaseFragment implements SavedCardRecyclerAdapter.CardActionListener {
    /**
     * Filled by ButterKnife.bind in onCreateView; showSavedCards uses it without a null check.
     */
    @BindView(R.id.saved_card_list)
    RecyclerView mSavedCardList;
    /**
     * Null until a non-empty card list arrives; each showSavedCards call replaces it with a new
     * instance.
     */
    private SavedCardRecyclerAdapter savedCardAdapter;
    private boolean isPrimary;
    private SavedCard selectedCard;
    /**
     * compact chooses the isUpi argument given to the adapter and is also passed to
     * setAutoPayDisabled; selectable is passed to setAutoPayAllowed.
     */
    private boolean compact, selectable;
    private AddonEventListener eventListener;
    private LearnMoreListener learnMoreListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_saved_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The load starts before super.onViewCreated, but its result arrives later through the
        // callback, after the bound views exist.
        loadSavedCards();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The activity is cast rather than the context; a host without AddonEventListener
            // fails here with a message naming it, instead of later in onCardAction.
            eventListener = (AddonEventListener) getActivity();
        }
        catch (ClassCastException cce) {
            throw new ClassCastException(getActivity().toString() + " must implement AddonEventListener");
        }
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // With no adapter yet, only the flag is stored, and showSavedCards applies it when it
        // builds one.
        if (savedCardAdapter != null) {
            savedCardAdapter.setAutoPayAllowed(selectable);
            savedCardAdapter.notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        if (savedCardAdapter != null) {
            // -1 matches no row, so the selection is removed, and notifyDataSetChanged redraws
            // every row.
            savedCardAdapter.setSelectedPosition(-1);
            savedCardAdapter.notifyDataSetChanged();
        }
    }

    public void showSavedCards(List<SavedCard> savedCards, boolean isUpi) {
        // The network callback can arrive after the fragment is detached, when getActivity is
        // null; nothing is shown then.
        if (getActivity() == null) {
            return;
        }
        // An empty list leaves saved_card_view and any existing adapter unchanged.
        if (savedCards.size() > 0) {
            // saved_card_view is found in the activity's hierarchy, not inside this fragment's
            // view.
            View savedCardView = getActivity().findViewById(R.id.saved_card_view);
            savedCardView.setVisibility(View.VISIBLE);
            savedCardAdapter = new SavedCardRecyclerAdapter(getContext(), savedCards, isUpi);
            savedCardAdapter.setCardActionListener(this);
            savedCardAdapter.setAutoPayAllowed(selectable);
            savedCardAdapter.setAutoPayDisabled(compact);
            savedCardAdapter.setLearnMoreListener(show -> notifyLearnMore(show));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mSavedCardList.setLayoutManager(linearLayoutManager);
            mSavedCardList.setNestedScrollingEnabled(false);
            mSavedCardList.setAdapter(savedCardAdapter);
            savedCardAdapter.notifyDataSetChanged();
        }
    }

    private void notifyLearnMore(boolean show) {
        if (learnMoreListener != null) {
            learnMoreListener.onLearnMoreClicked(true);
        }
    }


    @Override
    public void onCardAction(SavedCard card, boolean isPrimary) {
        this.selectedCard = card;
        this.isPrimary = isPrimary;
        // The card and isPrimary go to the activity, with the other three arguments fixed at
        // false, 0 and false.
        eventListener.onSavedCardSelected(card, false, isPrimary,0, false);
    }

    void loadSavedCards() {
        // Without a session user or user identifier no request is made and nothing is shown.
        if (SessionManager.getInstance().getUser() != null &&
                SessionManager.getInstance().getUser().getUserIdentifier() != null) {
            AccountApiClient.AuthApi.getService()
                    .getSavedCards(null)
                    .enqueue(new Callback<List<SavedCard>>() {
                        @Override
                        public void onResponse(Call<List<SavedCard>> call, Response<List<SavedCard>> response) {
                            try {
                                if (response.body() != null && response.body().size() > 0) {
                                    // isCompact picks the isUpi flag: a compact fragment passes
                                    // true, a full one false.
                                    if (isCompact()) {
                                        showSavedCards(response.body(), true);
                                    }
                                    else {
                                        showSavedCards(response.body(), false);
                                    }
                                }
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<List<SavedCard>> call, Throwable t) {

                        }
                    });
        }
    }
}
