package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Stand-in for the country code picker library (not served here): a plain field in which the
 * user types the country calling code. getFullNumberWithPlus joins "+", that code and the digits
 * of the registered phone number view.
 */
public class CountryCodePicker extends EditText {
    private TextView phoneNumberTextView;

    /**
     * A typed phone field here, unlike the library, whose picker is a view for choosing a country
     * rather than an editable text field.
     */
    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public void registerPhoneNumberTextView(TextView textView) {
        phoneNumberTextView = textView;
    }

    public String getFullNumberWithPlus() {
        String number = phoneNumberTextView == null ? "" : phoneNumberTextView.getText().toString();
        return "+" + getText().toString().replaceAll("\\D", "") + number.replaceAll("\\D", "");
    }
}
