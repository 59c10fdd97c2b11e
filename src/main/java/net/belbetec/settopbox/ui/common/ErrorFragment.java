/*
 * Full-screen error view showing an image, a message and a dismiss button that goes back. Each
 * setter stores its value and pushes it into the bound view. The update methods return early while
 * views are unbound, so values set in onCreate are applied later, when onViewCreated replays all
 * four updates. onViewCreated also places the message and button by text baseline, using the
 * message's font metrics.
 */
package net.belbetec.settopbox.ui.common;

import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import net.belbetec.settopbox.R;

public class ErrorFragment extends BaseFragment {

    /** Key that stores error message */
    private static final String ARG_ERROR = "arg_error";
    public static final String TAG = "ErrorFragment";
    private static final boolean TRANSLUCENT = true;
    /**
     * Whether the background is translucent or not.
     */
    private boolean mIsBackgroundTranslucent = true;

    @BindView(R.id.error_frame)
    ViewGroup mErrorFrame;
    @BindView(R.id.image)
    ImageView mImageView;
    @BindView(R.id.message)
    TextView mTextView;
    @BindView(R.id.button)
    Button mButton;

    private Drawable mDrawable;
    private CharSequence mMessage;
    private String mButtonText;
    private Drawable mBackgroundDrawable;
    private View.OnClickListener mButtonClickListener;

    /**
     * The error text is stored as an argument; a null error shows the default message.
     */
    public static ErrorFragment newInstance(String error) {
        ErrorFragment errorFragment = new ErrorFragment();

        Bundle arguments = new Bundle();
        arguments.putString(ARG_ERROR, error);
        errorFragment.setArguments(arguments);

        return errorFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the view exists, so content set here is only stored until
        // onViewCreated.
        setErrorContent();
    }

    void setErrorContent() {
        // getArguments is non-null only when the fragment was created through newInstance or was
        // given arguments another way.
        String errorMessage = getArguments().getString(ARG_ERROR);
        if (errorMessage == null) {
            errorMessage = getResources().getString(R.string.error_fragment_message);
        }
        setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.lb_ic_sad_cloud));
        setMessage(errorMessage);
        setDefaultBackground(TRANSLUCENT);

        setButtonText(getResources().getString(R.string.dismiss_error));
        // Dismiss goes through MainActivity's back handling, so the host must be a MainActivity.
        setButtonClickListener(view -> getMainActivity().onBackPressed());
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_error;
    }

    /**
     * Sets the default background.
     * @param translucent True for a translucent background, false for opaque.
     */
    public void setDefaultBackground(boolean translucent) {
        // Clearing the drawable makes updateBackground fall back to a translucent or an opaque
        // colour.
        mBackgroundDrawable = null;
        mIsBackgroundTranslucent = translucent;
        updateBackground();
        updateMessage();
    }

    public boolean isBackgroundTranslucent() {
        return mIsBackgroundTranslucent;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mBackgroundDrawable = drawable;
        // A null drawable leaves the previous translucency flag as it was; otherwise TRANSLUCENT
        // or TRANSPARENT opacity counts as translucent and OPAQUE does not.
        if (drawable != null) {
            int opacity = drawable.getOpacity();
            mIsBackgroundTranslucent = (opacity == PixelFormat.TRANSLUCENT
                    || opacity == PixelFormat.TRANSPARENT);
        }
        updateBackground();
        updateMessage();
    }

    public void setImageDrawable(Drawable drawable) {
        mDrawable = drawable;
        updateImageDrawable();
    }

    public void setMessage(CharSequence text) {
        mMessage = text;
        updateMessage();
    }

    public CharSequence getMessage() {
        return mMessage;
    }

    public void setButtonText(String text) {
        mButtonText = text;
        updateButton();
    }

    public void setButtonClickListener(View.OnClickListener clickListener) {
        mButtonClickListener = clickListener;
        updateButton();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateBackground();
        updateImageDrawable();
        updateMessage();
        updateButton();

        Paint.FontMetricsInt tvMetrics = getFontMetricsInt(mTextView);

        int underImageMargin =
                getResources().getDimensionPixelSize(R.dimen.lb_error_under_image_baseline_margin);
        // Ascent is negative, so this puts the message baseline underImageMargin below the image:
        // with a margin of 40 and an ascent of -30, the top margin is 10.
        setTopMargin(mTextView, underImageMargin + tvMetrics.ascent);

        int underMessageMargin =
                getResources().getDimensionPixelSize(R.dimen.lb_error_under_message_baseline_margin);
        // Descent is positive and measures below the baseline, so subtracting it puts the button
        // underMessageMargin below the message baseline: a margin of 40 minus a descent of 8 gives
        // 32.
        setTopMargin(mButton, underMessageMargin - tvMetrics.descent);
    }

    private void updateBackground() {
        if (mErrorFrame == null) {
            return;
        }
        if (mBackgroundDrawable != null) {
            mErrorFrame.setBackground(mBackgroundDrawable);
        } else {
            int color_id;
            if (mIsBackgroundTranslucent) {
                color_id = R.color.lb_error_background_color_translucent;
            } else {
                color_id = R.color.lb_error_background_color_opaque;
            }
            mErrorFrame.setBackgroundColor(
                    ContextCompat.getColor(getActivity(), color_id));
        }
    }

    private void updateMessage() {
        if (mTextView == null) {
            return;
        }
        mTextView.setText(mMessage);
        // The message view is hidden when the message is null or empty.
        mTextView.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
    }

    private void updateImageDrawable() {
        if (mImageView == null) {
            return;
        }
        mImageView.setImageDrawable(mDrawable);
        mImageView.setVisibility(mDrawable == null ? View.GONE : View.VISIBLE);
    }

    private void updateButton() {
        if (mButton == null) {
            return;
        }
        mButton.setText(mButtonText);
        mButton.setOnClickListener(mButtonClickListener);
        mButton.setVisibility(TextUtils.isEmpty(mButtonText) ? View.GONE : View.VISIBLE);
        // Focus goes to the button on every update, including updates made after the view exists.
        mButton.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onViewCreated, so this focus request follows the one made in
        // updateButton.
        mErrorFrame.requestFocus();
    }

    private static Paint.FontMetricsInt getFontMetricsInt(TextView textView) {
        // A paint set to the view's text size and typeface gives the same font metrics as the
        // view's text.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textView.getTextSize());
        paint.setTypeface(textView.getTypeface());
        return paint.getFontMetricsInt();
    }

    private static void setTopMargin(TextView textView, int topMargin) {
        // Assumes the view's layout params support margins; the cast fails otherwise.
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        lp.topMargin = topMargin;
        textView.setLayoutParams(lp);
    }
}
