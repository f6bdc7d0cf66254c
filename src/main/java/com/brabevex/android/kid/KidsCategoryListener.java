package com.brabevex.android.kid;

/** Receives the category tag of the kid list row that was tapped. */
public interface KidsCategoryListener {
    void onCategoryClick(String category);
}
