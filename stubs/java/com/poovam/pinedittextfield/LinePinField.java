package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the LinePinField widget of the pinedittextfield library (not served): a numeric
 * EditText of four fields that reports the complete code to its OnTextCompleteListener. Only the
 * members the app calls are here.
 */
public class LinePinField extends AppCompatEditText {

    public interface OnTextCompleteListener {
        /**
         * @return true to close the keyboard
         */
        boolean onTextComplete(String enteredText);
    }

    private static final int NUMBER_OF_FIELDS = 4;

    private OnTextCompleteListener onTextCompleteListener;

    public LinePinField(Context context) {
        this(context, null);
    }

    public LinePinField(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LinePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER_OF_FIELDS)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == NUMBER_OF_FIELDS && onTextCompleteListener != null
                        && onTextCompleteListener.onTextComplete(s.toString())) {
                    clearFocus();
                }
            }
        });
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        this.onTextCompleteListener = listener;
    }
}
