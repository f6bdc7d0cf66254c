/*
 * Loads the add-ons of the saved city with one Retrofit call started in onViewCreated and shows
 * them through a private RecyclerView adapter. The column count travels in the arguments from
 * newInstance to onCreate. The listener is taken from the context in onAttach and dropped in
 * onDetach, and each tap reaches it through the adapter's click lambda.
 */
package com.brabevex.android.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevex.android.GlideApp
import com.brabevex.android.R
import com.brabevex.android.addon.data.AddOn
import com.brabevex.android.network.PackageApiService
import com.brabevex.android.util.Preferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The add-ons of the user's city in a grid of [columns] columns; a tap hands the add-on (and its
 * position) to the host, which must be an [AddOnSelectionListener].
 */
class AddOnFragment : Fragment() {

    interface AddOnSelectionListener {
        fun onAddOnSelected(addOn: AddOn, position: Int)
    }

    private var listener: AddOnSelectionListener? = null
    private var columns = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a listener gives null instead of a cast failure, and taps are then
        // ignored.
        listener = context as? AddOnSelectionListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a value below 1 both become 1 column; for example, newInstance(0)
        // gives a single-column grid, because GridLayoutManager needs a positive span count.
        columns = (arguments?.getInt(COLUMNS, 1) ?: 1).coerceAtLeast(1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_on, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.add_on_list)
        val progress = view.findViewById<View>(R.id.add_on_progress)
        val error = view.findViewById<TextView>(R.id.add_on_error)
        list.layoutManager = GridLayoutManager(requireContext(), columns)
        // With no saved city the request uses city id 1. The callbacks hold the views found above,
        // so each checks the fragment before it touches them.
        PackageApiService.ApiServiceHolder.getInstance().getAddOns(Preferences.getCityId() ?: 1)
            .enqueue(object : Callback<List<AddOn>> {
                override fun onResponse(call: Call<List<AddOn>>, response: Response<List<AddOn>>) {
                    // Returns early only when the view is detached and the fragment is no longer
                    // added; if either one still holds, the views are updated.
                    if (view.parent == null && !isAdded) return
                    progress.visibility = View.GONE
                    val addOns = response.body()
                    // An error status, a null body and an empty list all end in the same
                    // unavailable message.
                    if (response.isSuccessful && !addOns.isNullOrEmpty()) {
                        list.visibility = View.VISIBLE
                        // The lambda reads listener at tap time, so a host that has since detached
                        // gets no call.
                        list.adapter = AddOnAdapter(addOns) { addOn, position -> listener?.onAddOnSelected(addOn, position) }
                    } else {
                        error.visibility = View.VISIBLE
                        error.setText(R.string.add_ons_unavailable)
                    }
                }

                override fun onFailure(call: Call<List<AddOn>>, t: Throwable) {
                    if (!isAdded) return
                    progress.visibility = View.GONE
                    error.visibility = View.VISIBLE
                    error.setText(R.string.add_ons_unavailable)
                }
            })
    }

    private class AddOnAdapter(
        private val addOns: List<AddOn>,
        private val onClick: (AddOn, Int) -> Unit
    ) : RecyclerView.Adapter<AddOnAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.add_on_image)
            val name: TextView = view.findViewById(R.id.add_on_name)
            val rent: TextView = view.findViewById(R.id.add_on_rent)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_on, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val addOn = addOns[position]
            holder.name.text = addOn.name
            // A null monthlyRent clears the field, so a recycled row keeps no rent from an earlier
            // add-on.
            holder.rent.text = addOn.monthlyRent?.let { holder.itemView.context.getString(R.string.add_on_rent, it) } ?: ""
            val image = addOn.images?.firstOrNull()?.url
            // Without an image, any load into this view is cleared, so a recycled row does not
            // keep an earlier add-on's picture.
            if (image != null) GlideApp.with(holder.image).load(image).into(holder.image)
            else GlideApp.with(holder.image).clear(holder.image)
            // The position is read at click time, so it matches the row's current place rather
            // than the place it had when it was bound.
            holder.itemView.setOnClickListener { onClick(addOn, holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = addOns.size
    }

    companion object {
        private const val COLUMNS = "columns"

        @JvmStatic
        fun newInstance(columns: Int): AddOnFragment = AddOnFragment().apply {
            // The count is kept in arguments so that a recreated fragment reads it back in
            // onCreate.
            arguments = Bundle().apply { putInt(COLUMNS, columns) }
        }
    }
}
