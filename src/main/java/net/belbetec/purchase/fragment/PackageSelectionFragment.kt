/*
 * Shows purchase packages as a horizontal list that snaps to an item, and hands the clicked item's
 * position to the view model. onCreateView inflates the data-bound layout and sets up the list's
 * layout manager, adapter and snapping. onViewCreated then builds the view model from the
 * constructor's listener and callback, and observes offerPackages. Each emission replaces the
 * adapter's whole array and redraws every row. Each item root and its focusableContainer share one
 * click listener, which turns the clicked view back into a position. That listener and the
 * observer both need binding, which onCreateView assigns first.
 */
package net.belbetec.purchase.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import net.belbetec.purchase.R
import net.belbetec.purchase.databinding.PackageRecyclerItemBinding
import net.belbetec.purchase.databinding.PackageSelectionFragmentBinding
import net.belbetec.purchase.interfaces.internal.LoadListener
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import net.belbetec.purchase.repository.data.PurchasePackage
import net.belbetec.purchase.viewmodel.PackageSelectionViewModel

/**
 * Both constructor arguments are kept as properties so the view model factory in onViewCreated can
 * pass them on.
 */
class PackageSelectionFragment(
    val loadListener: LoadListener,
    val purchaseProcessingCallback: PurchaseProcessingCallback
) : BaseDataBindingFragment() {

    companion object {
        private val TAG = PackageSelectionFragment::class.simpleName

        /**
         * Passes both arguments straight to the constructor and sets no Bundle arguments.
         */
        fun newInstance(
            loadListener: LoadListener,
            purchaseProcessingCallback: PurchaseProcessingCallback

        ): PackageSelectionFragment {
            return PackageSelectionFragment(loadListener, purchaseProcessingCallback)
        }
    }

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PackageSelectionFragmentBinding
    /**
     * Assigned in onViewCreated; recyclerClickListener reads it, so it must be set before any item
     * can be clicked.
     */
    private lateinit var viewModel: PackageSelectionViewModel

    // Item clicks are resolved to a position through the clicked view's parent
    val recyclerClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v != null) {
                // getChildLayoutPosition expects a direct child of packagesRecyclerView. A click on
                // focusableContainer, which also gets this listener and sits inside the item root,
                // is resolved through its parent; a click on the item root is used as is.
                if (v.parent != null && v.parent is View) {
                    val packageRecyclerView = binding.packagesRecyclerView
                    // Example: a click on the focusableContainer of the third item resolves to
                    // that item's root, and getChildLayoutPosition returns 2.
                    val viewHolderPosition = packageRecyclerView.getChildLayoutPosition(
                        if (v.parent === packageRecyclerView) v else v.parent as View
                    )
                    // NO_POSITION means the resolved view is not a laid-out child of the list, for
                    // example while it is being removed, so the click is dropped.
                    if (viewHolderPosition != RecyclerView.NO_POSITION) {
                        // The layout position is used as the index into the adapter's packages,
                        // which matches as long as the list was last refreshed with
                        // notifyDataSetChanged.
                        viewModel.onPackageSelected(viewHolderPosition)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.package_selection_fragment,
            container,
            false
        )

        // Horizontal and not reversed, so the first package sits at the start edge.
        binding.packagesRecyclerView.layoutManager = (LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
        binding.packagesRecyclerView.adapter =
            PackagesRecyclerViewAdapter(activity as Context, recyclerClickListener)
        // Stops the list from clipping its content to its outline, which leaves room for items
        // scaled up to 1.06 on focus.
        binding.packagesRecyclerView.setClipToOutline(false)

        // After a scroll or fling, the item nearest the list's center is settled into the center.
        val linearSnapHelper = LinearSnapHelper()
        linearSnapHelper.attachToRecyclerView(binding.packagesRecyclerView)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory ignores aClass and always builds a PackageSelectionViewModel, hence the
        // unchecked cast. The provider keeps one instance per fragment, so a later onViewCreated
        // reuses it along with the listener and callback it captured first.
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    return PackageSelectionViewModel(
                        activity as Context,
                        loadListener,
                        purchaseProcessingCallback
                    ) as T
                }
            }
        )[PackageSelectionViewModel::class.java]

        binding.viewModel = viewModel

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A null
        // result clears packages, and getItemCount then shows an empty list.
        viewModel.offerPackages.observe(viewLifecycleOwner) { result ->
            val adapter = binding.packagesRecyclerView.adapter as PackagesRecyclerViewAdapter
            adapter.packages = result?.packages
            binding.packagesRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Adapter over a nullable array of packages that the fragment replaces wholesale; it never
     * diffs changes itself.
     */
    class PackagesRecyclerViewAdapter(
        val context: Context,
        val clickListener: View.OnClickListener,
        var packages: Array<PurchasePackage>? = null
    ) :
        RecyclerView.Adapter<PackagesRecyclerViewAdapter.PackagesItemViewHolder>() {



        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackagesItemViewHolder {
            val binding =
                PackageRecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Clicks on the item root reach recyclerClickListener, which resolves them through the
            // root itself.
            binding.root.setOnClickListener(clickListener)
            return PackagesItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PackagesItemViewHolder, position: Int) {
            // getItemCount returns 0 while packages is null, so this is only reached with a
            // non-null array and an in-range position.
            val purchasePackage = packages!![position]
            holder.bind(purchasePackage)

            // Setting the listener on each bind replaces the one left on a recycled holder, so
            // listeners do not pile up. Here view is focusableContainer itself, and findViewById
            // searches it and its descendants. On focus the container grows to 1.06 and all three
            // texts take the focused color.
            holder.binding.focusableContainer.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    view.findViewById<ConstraintLayout>(R.id.focusableContainer).animate()
                        .scaleX(1.06f)
                        .scaleY(1.06f)
                    view.findViewById<TextView>(R.id.packageNameTextView).setTextColor(
                        getColor(
                            context,
                            R.color.package_recycler_focused_text_color
                        )
                    )
                    view.findViewById<TextView>(R.id.packagePriceTextView).setTextColor(
                        getColor(
                            context,
                            R.color.package_recycler_focused_text_color
                        )
                    )
                    view.findViewById<TextView>(R.id.packageDescriptionTextView).setTextColor(
                        getColor(
                            context,
                            R.color.package_recycler_focused_text_color
                        )
                    )

                } else {
                    // Losing focus scales the same container back to 1 and restores the normal
                    // text color.
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                    view.findViewById<TextView>(R.id.packageNameTextView).setTextColor(
                        getColor(
                            context,
                            R.color.package_recycler_text_color
                        )
                    )
                    view.findViewById<TextView>(R.id.packagePriceTextView).setTextColor(
                        getColor(
                            context,
                            R.color.package_recycler_text_color
                        )
                    )
                    view.findViewById<TextView>(R.id.packageDescriptionTextView).setTextColor(
                        getColor(
                            context,
                            R.color.package_recycler_text_color
                        )
                    )
                }
            }

            // The container gets the same listener as the item root, and recyclerClickListener
            // maps it through its parent.
            holder.binding.focusableContainer.setOnClickListener(clickListener)
        }

        override fun getItemCount(): Int {
            // Returns 0 for a null array, so no rows are bound before the first emission.
            return if (packages != null) packages!!.size else 0
        }

        class PackagesItemViewHolder(val binding: PackageRecyclerItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Fills the three texts from one package; price and pricePerUnit are joined with a
             * space, so "10" and "EUR/month" show as "10 EUR/month".
             */
            fun bind(purchasePackage: PurchasePackage) {
                itemView
                binding.packageNameTextView.text = purchasePackage.commercialName
                binding.packagePriceTextView.text =
                    purchasePackage.price + " " + purchasePackage.pricePerUnit
                binding.packageDescriptionTextView.text = purchasePackage.termAndCondition
            }
        }
    }
}
