/*
 * Hosts the login screens, swapping one fragment at a time into the activity_login_container view
 * according to the intent extras and the ConfigProvider built from them. onCreate reads the
 * extras, and each onStart runs startLoginFlow. That method waits for the provider's asynchronous
 * guest check, then picks the HBA, OTP, guest, error or selection screen. Most screens get their
 * presenter or completion listener from the shared LoginInterfaceImpl returned by LoginFactory.
 * onStop clears the DeviceUtils instance and that presenter's disposables, so each restart begins
 * clean.
 */
package net.belbetec.core

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import net.belbetec.core.fragmets.GuestLoginFragment
import net.belbetec.core.fragmets.HBALoginFailedFragment
import net.belbetec.core.fragmets.HBALoginFragment
import net.belbetec.core.fragmets.IncorrectMobileNumberFragment
import net.belbetec.core.fragmets.LoadingFragment
import net.belbetec.core.fragmets.LoginErrorFragment
import net.belbetec.core.fragmets.LoginSelectionFragment
import net.belbetec.core.fragmets.MobileNumberLoginFragment
import net.belbetec.core.fragmets.OTPIsSendFragment
import net.belbetec.core.fragmets.OTPNumberLoginFragment
import net.belbetec.core.fragmets.OtpExpiredFragment
import net.belbetec.core.fragmets.OtpIncorrectFragment
import net.belbetec.core.fragmets.OtpLimitFragment
import net.belbetec.core.provider.config.ConfigProvider
import net.belbetec.core.provider.config.ConfigProviderProvider
import net.belbetec.core.provider.config.LoginConfig
import net.belbetec.login.LoginFactory
import net.belbetec.login.LoginInterfaceImpl
import net.belbetec.login.R
import net.belbetec.utils.ActivityUtils
import net.belbetec.utils.ActivityUtils.replaceFragment
import net.belbetec.utils.StringUtils
import net.belbetec.utils.device.DeviceParamsProvider
import net.belbetec.utils.device.DeviceUtils
import net.belbetec.utils.device.DeviceUtils.BUILD_TYPE

class LoginActivity : FragmentActivity(), UserProfilePresenter.GuestModeCheckCallback, LoginSelectionFragment.LoginSelectionCallback {

  private val USE_AMS_HBA = true
  private var loginConfig: LoginConfig? = null
  private lateinit var configProvider: ConfigProvider
  /**
   * Requested login type from the intent, with -1 meaning none. startLoginFlow treats 10001 as
   * OTP, 10002 as HBA and 10003 as the error screen.
   */
  private var loginType = -1
  /**
   * Stays null until the first guest check in startLoginFlow answers. showHBALoginFailedFragment
   * counts null as false.
   */
  private var isGuestEnabled: Boolean? = null

  private var progressBar: ProgressBar? = null
  private lateinit var userProfilePresenter: UserProfilePresenter
  private var buildType = BUILD_TYPE.ANTV_MARKET


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_login_main)
    progressBar = findViewById(R.id.progress_bar_login)
    userProfilePresenter = UserProfilePresenter(this)

    // The config extra may be absent, so a null LoginConfig goes on to ConfigProviderProvider.
    loginConfig = intent.getSerializableExtra(PARAM_LOGIN_CONFIG) as LoginConfig?

    configProvider = ConfigProviderProvider.getConfigProvider(loginConfig)
    loginType = intent.getIntExtra(PARAM_LOGIN_TYPE, -1)
    // This extra is required, because the cast is to a non-null BUILD_TYPE and fails when it is
    // missing.
    buildType = intent.getSerializableExtra(PARAM_BUILD_TYPE) as BUILD_TYPE
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so coming back to this screen works out the visible fragment again.
    startLoginFlow()
  }

  override fun attachBaseContext(newBase: Context) {
    // Wraps the base context so that layout inflation in this activity passes through ViewPump.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
  }

  fun checkNetwork() {
    val deviceUtils = DeviceUtils.getInstance(applicationContext, buildType)
    // The presenter's checkFibre is called with the same arguments whether device initialisation
    // succeeds or fails.
    deviceUtils.init(object : DeviceParamsProvider.InitCallback {
      override fun onSuccess() {
        userProfilePresenter.checkFibre("ACA1XcqKEvlqMBwSAsHZxe0HNSI7VuX/TOEj8oGnlOQ=", StringUtils.randomString())
      }

      override fun onFailure() {
        userProfilePresenter.checkFibre("ACA1XcqKEvlqMBwSAsHZxe0HNSI7VuX/TOEj8oGnlOQ=", StringUtils.randomString())
      }
    })
  }

  override fun onStop() {
    super.onStop()
    // Pairs with onStart: releases the device helper and the login presenter's subscriptions while
    // the screen is hidden.
    DeviceUtils.getInstance(applicationContext, buildType).clear()
    (LoginFactory.getDefaultLoginInterface() as LoginInterfaceImpl).loginPresenter.clearDisposable()
  }

  override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
    val fragmentById = supportFragmentManager
      .findFragmentById(R.id.activity_login_container)
    // Returning true consumes every key event while LoadingFragment fills the container, so the
    // remote cannot navigate away during loading.
    return fragmentById is LoadingFragment || super.dispatchKeyEvent(event)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // When the pop leaves no entries, the activity closes rather than showing an empty container.
    if (supportFragmentManager.backStackEntryCount == 0) finish()
  }

  override fun onGuestModeCheckStart() {
    //Intentionally blank
  }

  override fun onGuestModeChecked(isGuestEnabled: Boolean?) {
    // Restarts the flow, which asks configProvider for the guest flag again rather than using this
    // argument.
    startLoginFlow()
  }

  fun startLoginFlow() {
    startLoginFlow(false)
  }

  fun startLoginFlow(resetLoginType: Boolean) {
    // Passing true drops a requested type, so the choice falls back to the count of enabled
    // options.
    if (resetLoginType) loginType = -1
    // Counts the enabled login options; the guest option is added only inside the asynchronous
    // callback.
    var count = 0
    if (configProvider.isHBAEnabled) {
      count++
    }
    if (configProvider.isOTPEnabled) {
      count++
    }
    configProvider.isGuestEnabled(object : ConfigProvider.OnCheckCallback {
      override fun onCheck(isGuestEnabled: Boolean) {
        // The callback can arrive after the activity has saved state or been destroyed, so no
        // fragment change is tried then.
        if (supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) return
        this@LoginActivity.isGuestEnabled = isGuestEnabled
        if (isGuestEnabled) {
          count++
        }
        // An explicit request wins only when its option is enabled. For example, 10002 with HBA
        // disabled falls through to the count-based choice.
        if (loginType == 10002 && configProvider.isHBAEnabled) {
          //HBA login was requested
          showHBALoginFragment()
        } else if (loginType == 10001 && configProvider.isOTPEnabled) {
          //OTP login was requested
          showMobileNumberLoginFragment()
        } else if (loginType == 10003) {
          showLoginErrorFragment()
        } else {
          // Example: HBA and OTP on, guest off gives 2 and the selection screen; only guest on
          // gives 1 and the guest screen; nothing on gives 0 and the retry dialog.
          if (count > 1) {
            //If unknown, then display the login options
            showLoginSelection()
          } else if (count == 0) {
            showNetworkErrorDialog()
          } else {
            //If there is only one option, then skip the login selection fragment
            if (configProvider.isHBAEnabled) {
              showHBALoginFragment()
            } else if (configProvider.isOTPEnabled) {
              showMobileNumberLoginFragment()
            } else {//This is a guest login only mode
              showGuestLoginFragment()
            }
          }
        }
      }
    })
  }

  fun showLoginSelection() {
    hideLoading()
    // Clears earlier screens so that back from the selection screen empties the stack and finishes
    // the activity.
    ActivityUtils.clearBackStack(this)
    showLoginSelectionFragment()
  }

  private fun showNetworkErrorDialog() {
    // Blocking dialog: it cannot be dismissed by back or an outside touch, and Retry reruns
    // startLoginFlow with the current login type.
    val alertDialog = AlertDialog.Builder(this)
      .setMessage(R.string.please_connect_playbox_to_ais_fiber_network_and_press_retry)
      .setPositiveButton(R.string.retry) { dialogInterface: DialogInterface?, i: Int -> startLoginFlow() }
      .setCancelable(false)
      .create()
    alertDialog.setCanceledOnTouchOutside(false)
    // Focus is set once the button exists, so a remote's select key activates Retry straight away.
    alertDialog.setOnShowListener {
      val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
      button.isFocusable = true
      button.isFocusableInTouchMode = true
      button.requestFocus()
    }
    alertDialog.show()
  }

  fun showLoginSelectionFragment() {
    // Asks for the guest flag again rather than reusing the stored field, so the selection screen
    // reflects the provider's current answer.
    configProvider.isGuestEnabled(object : ConfigProvider.OnCheckCallback {
      override fun onCheck(isGuestEnabled: Boolean) {
        val fragment = LoginSelectionFragment.newInstance(USE_AMS_HBA, isGuestEnabled)
        fragment.setLoginSelectionCallback(this@LoginActivity)
        replaceFragment(fragment, this@LoginActivity, R.id.activity_login_container)
      }
    })
  }

  fun showMobileNumberLoginFragment() {
    val fragment = MobileNumberLoginFragment()
    // Every OTP-related screen gets the same presenter instance from the default login interface,
    // which onStop also clears.
    fragment.setLoginPresenter((LoginFactory.getDefaultLoginInterface() as LoginInterfaceImpl).loginPresenter)
    replaceFragment(fragment, this, R.id.activity_login_container)
  }

  fun showOTPNumberLoginFragment() {
    showOTPNumberLoginFragment(false)
  }

  /**
   * The flag is passed unchanged to replaceFragment as its fourth argument.
   */
  fun showOTPNumberLoginFragment(popBackStack: Boolean) {
    val fragment = OTPNumberLoginFragment()
    fragment.setLoginPresenter((LoginFactory.getDefaultLoginInterface() as LoginInterfaceImpl).loginPresenter)
    replaceFragment(
      fragment,
      this,
      R.id.activity_login_container,
      popBackStack
    )
  }

  //OTPNumber limit
  fun showOTPLimitFragment() {
    val fragment = OtpLimitFragment()
    fragment.setLoginPresenter((LoginFactory.getDefaultLoginInterface() as LoginInterfaceImpl).loginPresenter)
    replaceFragment(fragment, this, R.id.activity_login_container)
  }

  //OTP incorrect
  fun showOTPIncorrectFragment() {
    val fragment = OtpIncorrectFragment()
    fragment.setLoginPresenter((LoginFactory.getDefaultLoginInterface() as LoginInterfaceImpl).loginPresenter)
    replaceFragment(fragment, this, R.id.activity_login_container)
  }

  //OTP expired
  fun showOTPExpiredFragment() {
    val fragment = OtpExpiredFragment()
    fragment.setLoginPresenter((LoginFactory.getDefaultLoginInterface() as LoginInterfaceImpl).loginPresenter)
    replaceFragment(fragment, this, R.id.activity_login_container, true)
  }

  fun showOTPWasSendFragment() {
    val fragment = OTPIsSendFragment()
    replaceFragment(fragment, this, R.id.activity_login_container)
  }

  //Incorrect number
  fun showNumberIncorrectFragment() {
    val fragment = IncorrectMobileNumberFragment()
    replaceFragment(fragment, this, R.id.activity_login_container)
  }

  fun showGuestLoginFragment() {
    val fragment = GuestLoginFragment.newInstance()
    fragment.setLoginCompletedListener((LoginFactory.getDefaultLoginInterface() as LoginInterfaceImpl).loginCompletedListener)
    replaceFragment(fragment, this, R.id.activity_login_container)
  }

  fun showHBALoginFragment() {
    // The fragment receives true only when the provider's HBA type is AMS.
    val hbaLoginType = ConfigProvider.HBALoginType.AMS
    val fragment = HBALoginFragment.newInstance(
      hbaLoginType == configProvider.hbaLoginType,
      buildType
    )
    fragment.setLoginCompletedListener((LoginFactory.getDefaultLoginInterface() as LoginInterfaceImpl).loginCompletedListener)
    replaceFragment(fragment, this, R.id.activity_login_container)
  }

  fun showHBALoginFailedFragment() {
    // The flag tells the failure screen whether another option exists: OTP enabled, or guest
    // reported enabled by the last check.
    val hbaLoginFailedFragment = HBALoginFailedFragment.getInstance(
      configProvider.isOTPEnabled || isGuestEnabled == true
    )
    replaceFragment(hbaLoginFailedFragment, this, R.id.activity_login_container, true)
  }

  fun showLoginErrorFragment() {
    val fragment = LoginErrorFragment.newInstance()
    replaceFragment(fragment, this, R.id.activity_login_container)
  }

  fun showLoading() {
    // The progress bar is optional in the layout, so both loading methods do nothing when it was
    // not found.
    if (progressBar != null) progressBar!!.visibility = View.VISIBLE
  }

  fun hideLoading() {
    if (progressBar != null) progressBar!!.visibility = View.INVISIBLE
  }

  /**
   * Called when a login has finished; closes this screen when the caller asked for that
   * (PARAM_CLOSE_ON_LOGIN_FINISHED).
   */
  fun onLoginFinished() {
    if (intent.getBooleanExtra(PARAM_CLOSE_ON_LOGIN_FINISHED, false)) finish()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * LoginSelectionFragment calls these three methods; each pushes the matching screen without
   * checking the config again.
   */
  override fun loginHBA() {
    showHBALoginFragment()
  }

  override fun loginOTP() {
    showMobileNumberLoginFragment()
  }

  override fun loginGuest() {
    showGuestLoginFragment()
  }

  companion object {
    /**
     * Intent extra keys read by onCreate and onLoginFinished; callers must use these names when
     * starting this activity.
     */
    const val PARAM_LOGIN_CONFIG = "PARAM_LOGIN_CONFIG"
    const val PARAM_LOGIN_TYPE = "PARAM_LOGIN_TYPE"
    const val PARAM_BUILD_TYPE = "PARAM_BUILD_TYPE"
    const val PARAM_CLOSE_ON_LOGIN_FINISHED = "PARAM_CLOSE_ON_LOGIN_FINISHED"
  }
}
