/*
 * Hosts the search screen in one activity: it inflates the view binding, sets it as content, and
 * on a fresh start places a new SearchFragment in the binding's container.
 */
package com.brabevex.android.search

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.databinding.ActivitySearchBinding
import com.brabevex.android.search.fragments.SearchFragment

class SearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fragment manager restores the fragment itself after a recreation.
        if (savedInstanceState == null) {
            // The replace call leaves the container holding a single fragment.
            supportFragmentManager.beginTransaction()
                .replace(binding.myordersNavContainer.id, SearchFragment())
                .commit()
        }
    }
}
