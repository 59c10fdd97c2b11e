/*
 * Starts an HBA login as soon as its view exists, then moves the user on according to the result.
 * onCreate reads the mode and build type from the arguments and, in AMS mode, reads the MAC
 * address and serial number through DeviceUtils. onViewCreated creates an HBALoginPresenter, wires
 * in this fragment as its callback along with the login listener, and calls one of two login
 * methods. The presenter reports back through onSuccess or onFailed, both of which drive
 * LoginActivity, and onDestroy clears its references.
 */
package net.belbetec.core.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.belbetec.core.HBALoginPresenter;
import net.belbetec.core.ILoginCompletedListener;
import net.belbetec.core.LoginActivity;
import net.belbetec.logger.Logger;
import net.belbetec.login.R;
import net.belbetec.utils.StringUtils;
import net.belbetec.utils.device.DeviceUtils;

public class HBALoginFragment extends Fragment implements HBALoginPresenter.CallBack {

  private static final String TAG = "HBALoginFragment";

  private static final String CLIENT_ID = "CLIENT_ID_PLACEHOLDER";
  private static final String MODEL = "AISPLAYBOX";
  private static final String USE_AMS_HBA_ARG = "use_ams_hba_arg";
  private static final String PUBLIC_ID_ARG = "public_id_arg";
  private static final String BUILD_TYPE_ARG = "BUILD_TYPE_ARG";

  private ILoginCompletedListener loginCompletedListener;
  private HBALoginPresenter presenter;
  private boolean useAmsHba;
  private DeviceUtils.BUILD_TYPE buildType;
  private String macAddress;
  private String serialNumber;

  public static HBALoginFragment newInstance() {
    return new HBALoginFragment();
  }

  public static HBALoginFragment newInstance(final Boolean useAmsHba, final DeviceUtils.BUILD_TYPE buildType) {
    final HBALoginFragment loginFragment = new HBALoginFragment();
    final Bundle args = new Bundle();
    args.putBoolean(USE_AMS_HBA_ARG, useAmsHba);
    args.putSerializable(BUILD_TYPE_ARG, buildType);
    loginFragment.setArguments(args);
    return loginFragment;
  }

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle bundle = getArguments();
    // Instances made with the no-argument newInstance have no arguments, so useAmsHba stays false,
    // buildType stays null, and the plain loginHBA path runs.
    if (bundle != null) {
      useAmsHba = bundle.getBoolean(USE_AMS_HBA_ARG, false);
      buildType = (DeviceUtils.BUILD_TYPE) bundle.getSerializable(BUILD_TYPE_ARG);
    }

    // The device identifiers are fetched once here, only in AMS mode, and kept in fields until
    // onViewCreated sends them with the login request.
    if(useAmsHba) {
      macAddress = DeviceUtils.getInstance(requireContext().getApplicationContext(), buildType).getMacAddress();
      serialNumber = DeviceUtils.getInstance(requireContext().getApplicationContext(), buildType).getSerialNumber();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_hba_login, container, false);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter = new HBALoginPresenter(getContext());
    presenter.setCallBack(this);
    // The listener reaches the presenter only at this point, so setLoginCompletedListener has to
    // be called before the view is created.
    presenter.setLoginCompletedListener(loginCompletedListener);

    if(useAmsHba) {
      presenter.loginAisHBA(MODEL, macAddress, serialNumber);
    } else {
      // The non-AMS path sends the fixed CLIENT_ID with a value from StringUtils.randomString(),
      // obtained each time the view is created.
      presenter.loginHBA(CLIENT_ID, StringUtils.randomString());
    }
  }

  public void setLoginCompletedListener(final ILoginCompletedListener loginCompletedListener) {
    this.loginCompletedListener = loginCompletedListener;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      // presenter is created only in onViewCreated, so it is still null if the fragment is
      // destroyed before its view existed.
      presenter.clearReference();
    }
  }

  @Override
  public void onSuccess() {
    ((LoginActivity) requireActivity()).onLoginFinished();
  }

  @Override
  public void onFailed() {
    Logger.debug(TAG, "onFailed() called");
    ((LoginActivity) requireActivity()).showHBALoginFailedFragment();
  }
}
