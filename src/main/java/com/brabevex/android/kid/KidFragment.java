/*
 * Builds a mostly fixed screen from Glide-loaded images: a background banner, a horizontal list of
 * three package categories, three feature icons, a horizontal list of three age ranges and four
 * theme images. Both lists use the same adapter class, and this fragment is the click listener for
 * both, so a tap on any card arrives in onCategoryClick with that card's tag string. Three explore
 * buttons, wired with @OnClick, all open the same packages deep link and differ only in the
 * analytics label they log. onCreateView must bind the views before onViewCreated fills them.
 */
package com.brabevex.android.kid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.common.Analytics;
import com.brabevex.android.data.remote.RemoteConfigService;
import com.brabevex.android.model.MediaItem;
import com.brabevex.android.ui.activity.PackageGroupsListActivity;
import com.brabevex.android.ui.fragment.BaseFragment;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.brabevex.android.ui.view.ResizableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class KidFragment extends BaseFragment implements KidsEventSource.KidsEventListener, KidsCategoryListener {

    RemoteConfigService remoteConfigService = RemoteConfigService.INSTANCE;

    @BindView(R.id.kids_category_list)
    RecyclerView mCategoryList;

    @BindView(R.id.kids_age_category_list)
    RecyclerView mAgeCategoryList;

    @BindView(R.id.explore_kids_packages)
    BrabevexTextView mExplorePackages;

    /**
     * Image addresses for the fixed pictures; onViewCreated loads each one into a single view.
     */
    private final String MAIN_BACKGROUND_IMAGE = "https://assets.homestore.example/mobile/images/kids/kids_main_bg.jpg";

    private final String FOAM_COT_IMAGE = "https://assets.homestore.example/mobile/images/kids/kids_cot.png";
    private final String MAT_PROTECT_IMAGE = "https://assets.homestore.example/mobile/images/kids/ic_mat_protect.png";
    private final String ROUNDED_EDGES_IMAGE = "https://assets.homestore.example/mobile/images/kids/ic_rounded_edges.png";
    private final String WASHABLE_FABRIC_IMAGE = "https://assets.homestore.example/mobile/images/kids/ic_washable_fabric.png";


    private final String THEME_1_IMAGE = "https://assets.homestore.example/mobile/images/kids/ic_theme_1.png";
    private final String THEME_2_IMAGE = "https://assets.homestore.example/mobile/images/kids/ic_theme_2.png";
    private final String THEME_3_IMAGE = "https://assets.homestore.example/mobile/images/kids/ic_theme_3.png";
    private final String THEME_4_IMAGE = "https://assets.homestore.example/mobile/images/kids/ic_theme_4.png";

    /**
     * Images for the category cards and, below, the age cards. They are stored as MediaItem image
     * URLs and the adapter loads them, not this class.
     */
    private final String COMBO_PACKAGES_IMAGE = "https://assets.homestore.example/mobile/images/kids/img_combo.jpg";

    private final String BED_PACKAGES_IMAGE = "https://assets.homestore.example/mobile/images/kids/img_bed_packages.jpg";
    private final String STUDY_STORAGE_IMAGE = "https://assets.homestore.example/mobile/images/kids/img_activity.jpg";

    private final String AGE_SCALE_4_TO_6_YEARS = "https://assets.homestore.example/mobile/images/kids/img_4_6_years.jpg";
    private final String AGE_SCALE_7_TO_9_YEARS = "https://assets.homestore.example/mobile/images/kids/img_7_9_years.jpg";
    private final String AGE_SCALE_10_TO_12_YEARS = "https://assets.homestore.example/mobile/images/kids/img_10_12_years.jpg";

    /**
     * Tag strings stored on each category card. A tap hands the tag back through onCategoryClick,
     * which forwards it both as the arg_kids_category extra and as the analytics label.
     */
    private final String tag_kids_category_full_room = "kids-category:fullroom";
    private final String tag_kids_category_bedroom = "kids-category:bedroom";
    private final String tag_kids_category_other = "kids-category:other";


    /**
     * Tags for the age cards, sent on in the same way as the category tags. The strings are passed
     * unchanged and never parsed here.
     */
    private final String tag_kids_age_category_4_6_years = "kids-age:4-9.years";
    private final String tag_kids_age_category_7_9_years = "kids-age:6-9.years";
    private final String tag_kids_age_category_10_12_years = "kids-age:6-12.years";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base call is discarded; only the layout inflated below is used.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_kid, container, false);
        // Binding here fills the three @BindView fields and attaches the three @OnClick handlers
        // before onViewCreated reads them.
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views that ButterKnife does not bind are looked up directly in the root passed to this
        // method.
        ResizableImageView mainBackGroundImage = view.findViewById(R.id.kids_main_background);
        // Glide loads run asynchronously, and each image appears in its view once it has been
        // fetched.
        GlideApp.with(getContext())
                .load(MAIN_BACKGROUND_IMAGE)
                .into(mainBackGroundImage);

        // A LayoutManager cannot be shared between RecyclerViews, so this one lays out only the
        // category cards left to right. A second one is created below for the age list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        // viewType stays at the default 0, so the adapter inflates the card layout, whose tag
        // lives on the CardView container.
        KidsCategoryRecyclerAdapter mCategoriesAdapter = new KidsCategoryRecyclerAdapter(getCategoryItems());
        mCategoriesAdapter.setItemClickListener(this);
        mCategoryList.setLayoutManager(mLayoutManager);
        mCategoryList.setAdapter(mCategoriesAdapter);

        ResizableImageView footNoteImage = view.findViewById(R.id.kids_cot_image);
        GlideApp.with(getContext())
                .load(FOAM_COT_IMAGE)
                .into(footNoteImage);


        AppCompatImageView matProtect = view.findViewById(R.id.mat_protect_image);
        GlideApp.with(getContext())
                .load(MAT_PROTECT_IMAGE)
                .into(matProtect);

        AppCompatImageView roundedEdges = view.findViewById(R.id.ic_rounded_image);
        GlideApp.with(getContext())
                .load(ROUNDED_EDGES_IMAGE)
                .into(roundedEdges);

        AppCompatImageView washableFabric = view.findViewById(R.id.washable_fabric_image);
        GlideApp.with(getContext())
                .load(WASHABLE_FABRIC_IMAGE)
                .into(washableFabric);


        LinearLayoutManager mNewLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        KidsCategoryRecyclerAdapter mAgeCategoriesAdapter = new KidsCategoryRecyclerAdapter(getAgeItems());
        mAgeCategoriesAdapter.setItemClickListener(this);
        // Type 1 switches the adapter to the age-item layout, whose tag is set on the LinearLayout
        // container instead of a card.
        mAgeCategoriesAdapter.setViewType(1);
        mAgeCategoryList.setLayoutManager(mNewLayoutManager);
        mAgeCategoryList.setAdapter(mAgeCategoriesAdapter);


        // Four theme images loaded into fixed slots; unlike the list images, they have no
        // placeholder while loading.
        AppCompatImageView theme_1 = view.findViewById(R.id.car_theme_1);
        GlideApp.with(getContext())
                .load(THEME_1_IMAGE)
                .into(theme_1);

        AppCompatImageView theme_2 = view.findViewById(R.id.car_theme_2);
        GlideApp.with(getContext())
                .load(THEME_2_IMAGE)
                .into(theme_2);

        AppCompatImageView theme_3 = view.findViewById(R.id.car_theme_3);
        GlideApp.with(getContext())
                .load(THEME_3_IMAGE)
                .into(theme_3);

        AppCompatImageView theme_4 = view.findViewById(R.id.car_theme_4);
        GlideApp.with(getContext())
                .load(THEME_4_IMAGE)
                .into(theme_4);


    }

    public KidFragment() {
    }

    /**
     * The fragment reads no arguments, so none are attached.
     */
    public static KidFragment newInstance() {
        return new KidFragment();
    }

    /**
     * The three explore handlers share openPackagesScreen and differ only in the label passed to
     * Analytics.trackKidsClick.
     */
    @OnClick(R.id.explore_kids_packages)
    public void exploreHygeineAndSafety() {
        openPackagesScreen();
        Analytics.trackKidsClick("IT'S SUPER HYGEINE & SAFE");
    }

    @OnClick(R.id.explore_kids_packages_1)
    public void exploreFurnitureWithGrows() {
        openPackagesScreen();
        Analytics.trackKidsClick("GROWS AS THEY GROW");
    }

    @OnClick(R.id.explore_kids_packages_2)
    public void exploreMultipleThemes() {
        openPackagesScreen();
        Analytics.trackKidsClick("MULTIPLE THEMES");
    }

    /**
     * Builds an intent with no action or component, only a deep-link data URI, so the system picks
     * the activity whose intent filter matches that URI. REORDER_TO_FRONT brings an existing
     * instance of that activity forward instead of stacking a new one. getActivity() returns null
     * once the fragment is detached, so this must run only while it is attached.
     */
    public void openPackagesScreen() {

        Intent browseIntent = new Intent();
        browseIntent.putExtra("source", "Home");
        browseIntent.setData(Uri.parse("brabevex://packages/kid"));
        browseIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getActivity().startActivity(browseIntent);
    }


    /**
     * Returns a new list on each call with three category cards in display order. Each card
     * carries an image URL, a title, a subtitle and the tag handed back on click.
     */
    public List<MediaItem> getCategoryItems() {
        List<MediaItem> mediaItems = new ArrayList<>();


        MediaItem comboPackages = new MediaItem();
        comboPackages.setImageUrl(COMBO_PACKAGES_IMAGE);
        comboPackages.setTitle("COMBO PACKAGES");
        comboPackages.setTag(tag_kids_category_full_room);
        comboPackages.setSubTitle("Full Room Solutions");
        mediaItems.add(comboPackages);

        MediaItem bedPackages = new MediaItem();
        bedPackages.setImageUrl(BED_PACKAGES_IMAGE);
        bedPackages.setTitle("BED PACKAGES");
        bedPackages.setTag(tag_kids_category_bedroom);
        bedPackages.setSubTitle("Sleeping Solutions");
        mediaItems.add(bedPackages);

        MediaItem studyStorage = new MediaItem();
        studyStorage.setImageUrl(STUDY_STORAGE_IMAGE);
        studyStorage.setTitle("STUDY, STORAGE & ACTIVITY");
        studyStorage.setTag(tag_kids_category_other);
        studyStorage.setSubTitle("For nurturing creativity");
        mediaItems.add(studyStorage);

        return mediaItems;

    }

    /**
     * Same shape as getCategoryItems, for the three age ranges. The subtitles are empty strings,
     * so the subtitle view shows nothing.
     */
    public List<MediaItem> getAgeItems() {
        List<MediaItem> mediaItems = new ArrayList<>();


        MediaItem age_4_to_6_years = new MediaItem();
        age_4_to_6_years.setImageUrl(AGE_SCALE_4_TO_6_YEARS);
        age_4_to_6_years.setTitle("4-6 years");
        age_4_to_6_years.setTag(tag_kids_age_category_4_6_years);
        age_4_to_6_years.setSubTitle("");
        mediaItems.add(age_4_to_6_years);

        MediaItem age_7_to_9_years = new MediaItem();
        age_7_to_9_years.setImageUrl(AGE_SCALE_7_TO_9_YEARS);
        age_7_to_9_years.setTitle("7-9 years");
        age_7_to_9_years.setTag(tag_kids_age_category_7_9_years);
        age_7_to_9_years.setSubTitle("");
        mediaItems.add(age_7_to_9_years);

        MediaItem age_10_to_12_years = new MediaItem();
        age_10_to_12_years.setImageUrl(AGE_SCALE_10_TO_12_YEARS);
        age_10_to_12_years.setTitle("10-12 years");
        age_10_to_12_years.setTag(tag_kids_age_category_10_12_years);
        age_10_to_12_years.setSubTitle("");
        mediaItems.add(age_10_to_12_years);

        return mediaItems;

    }

    /**
     * Receives the tag of the tapped card from either list, so category taps and age taps can only
     * be told apart by the tag text. It opens PackageGroupsListActivity explicitly, passes the tag
     * as arg_kids_category and fixes the room to kid.
     */
    @Override
    public void onCategoryClick(String category) {
        Intent intent = new Intent(getContext(), PackageGroupsListActivity.class);
        intent.putExtra("source", "Home");
        intent.putExtra("selected_room", "kid");
        intent.putExtra("arg_kids_category", category);
        // CLEAR_TOP closes any activities above an existing PackageGroupsListActivity in the task
        // instead of stacking a new copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Analytics.trackKidsClick(category);
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onEventSelected(Object e) {
        // The cast assumes every event from the source is a KidsEvent; any other type throws
        // ClassCastException.
        onKidsEvent((KidsEventSource.KidsEvent) e);
    }

    public void onKidsEvent(KidsEventSource.KidsEvent e) {

    }


}
