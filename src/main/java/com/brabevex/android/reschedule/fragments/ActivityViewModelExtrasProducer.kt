package com.brabevex.android.reschedule.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A supplied producer wins whenever it returns non-null extras.
 */
public class ActivityViewModelExtrasProducer(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's extras when no producer is given or it yields nothing
        val extras: CreationExtras? = this.extrasProducer?.invoke();
        if (extras != null) {
            return extras;
        }

        // Throws IllegalStateException if the fragment is not attached to an activity.
        return this.fragment.requireActivity().defaultViewModelCreationExtras;
    }
}
