/*
 * Hosts the purchase flow as a series of fragments in one container. onCreate binds the layout,
 * builds PurchaseViewModel, observes its live data to switch to the OTP or QR-code screen, and
 * starts on package selection. Fragments report back through PurchaseProcessingCallback. This
 * activity forwards those reports to the view model and then either finishes or swaps screens.
 * replaceFragment keeps at most one back-stack entry, which onBackPressed relies on.
 */
package net.belbetec.purchase.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import net.belbetec.purchase.R
import net.belbetec.purchase.databinding.ActivityPurchaseBinding
import net.belbetec.purchase.fragment.ErrorFragment
import net.belbetec.purchase.fragment.OTPFragment
import net.belbetec.purchase.fragment.PackageSelectionFragment
import net.belbetec.purchase.fragment.QRCodeFragment
import net.belbetec.purchase.fragment.SuccessFragment
import net.belbetec.purchase.interfaces.internal.LoadListener
import net.belbetec.purchase.interfaces.internal.PurchaseProcessingCallback
import net.belbetec.purchase.viewmodel.PurchaseViewModel

class PurchaseActivity : BaseDataBindingActivity(), PurchaseProcessingCallback {

    private lateinit var binding: ActivityPurchaseBinding

    private lateinit var viewModel: PurchaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase)
        binding.setLifecycleOwner(this)

        // ViewModelProvider reuses an existing PurchaseViewModel for this activity across
        // configuration changes, so the lambda runs only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory { PurchaseViewModel(this, this) })
            .get(PurchaseViewModel::class.java)

        binding.viewModel = viewModel

        // Each emitted package opens the OTP screen. A null value still opens it, with a null plan
        // name and payload.
        viewModel.vdoStorePurchasePackage.observe(this, Observer {
            purchasePackage -> showOTPFragment(purchasePackage?.commercialName, purchasePackage?.aisPayload)
        })

        viewModel.qrCodePurchasePackage.observe(this, Observer {
            purchasePackage -> showQRCodeFragment(purchasePackage?.actionURL, purchasePackage?.commercialName,
                purchasePackage?.price, purchasePackage?.pricePerUnit)
        })

        showPackagesSelectionFragment()
    }

    /**
     * With one entry on the stack, back on the QR screen runs onQRClosed and back on the success
     * screen runs onSuccessConfirmed. Back on any other single screen just finishes. Deeper stacks
     * use the default behaviour.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.getBackStackEntryCount() == 1) {
            if (supportFragmentManager.findFragmentById(R.id.activity_purchase_container) is QRCodeFragment) {
                onQRClosed()
            } else {
                if (supportFragmentManager.findFragmentById(R.id.activity_purchase_container) is SuccessFragment) {
                    onSuccessConfirmed()
                }else{
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun showSuccessFragment(planName : String?) {
        replaceFragment(SuccessFragment.newInstance(planName, this))
    }

    private fun showErrorFragment(error : String) {
        replaceFragment(ErrorFragment.newInstance(error, this))
    }

    private fun showQRCodeFragment(actionUrl : String?, packageName : String?,
                          packagePrice : String?, packagePricePerUnit : String?) {
        // Falls back to the default store page when the package has no action URL
        replaceFragment(QRCodeFragment.newInstance(if (actionUrl != null && actionUrl.isNotEmpty())
            actionUrl else "https://mobile-portal.example/", packageName, packagePrice, packagePricePerUnit, this))
    }

    /**
     * The transaction ID and mobile number are read from the view model at the moment the screen
     * opens.
     */
    private fun showOTPFragment(planName : String?, aisPayload : String?) {
        replaceFragment(OTPFragment.newInstance(
            viewModel as LoadListener, this as PurchaseProcessingCallback, planName, aisPayload,
            viewModel.purchaseTransactionID, viewModel.mobileNumber))
    }

    private fun showPackagesSelectionFragment() {
        replaceFragment(PackageSelectionFragment.newInstance(
            viewModel as LoadListener,
            this as PurchaseProcessingCallback))
    }

    /**
     * Pops the current entry before adding the new one, so going from package selection to QR code
     * leaves a count of 1. The state-loss commit avoids an exception when an observer switches
     * screens after state is saved. Nothing happens once the activity is finishing.
     */
    private fun replaceFragment(fragment: Fragment) {
        if (!isFinishing()) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.activity_purchase_container, fragment, fragment.javaClass.simpleName)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onSuccess(planName : String?) {
        showSuccessFragment(planName)
    }

    /**
     * Finishing right after notifying the view model ends the flow. Error and QR closing follow
     * the same pattern.
     */
    override fun onSuccessConfirmed() {
        viewModel.onSuccessConfirmed()
        finish()
    }

    override fun onError(errorMessage: String) {
        showErrorFragment(errorMessage)
    }

    override fun onErrorConfirmed() {
        viewModel.onErrorConfirmed()
        finish()
    }

    override fun onQRClosed() {
        viewModel.onQrClosed()
        finish()
    }

    /**
     * Only forwards the list position; no screen is switched here.
     */
    override fun onPackageSelected(position: Int) {
        viewModel.onPackageSelected(position)
    }

    companion object {

        private val TAG = PurchaseActivity::class.simpleName

    }
}
