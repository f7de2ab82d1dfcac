package net.khirr.android.privacypolicy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Stand-in for the privacy-policy dialog library (not served here): a dialog that lists the
 * policy lines and the terms and privacy links, with Accept and Cancel. The listener is read when
 * a button is tapped, so it may be set after show(). onAccept says whether this is the first
 * acceptance on this device; once accepted, show() shows nothing.
 */
public class PrivacyPolicyDialog {
    private final Context context;
    private final String termsOfServiceUrl;
    private final String privacyPolicyUrl;
    private final ArrayList<String> policyLines = new ArrayList<>();
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onAccept(boolean isFirstTime);

        void onCancel();
    }

    public PrivacyPolicyDialog(Context context, String termsOfServiceUrl, String privacyPolicyUrl) {
        this.context = context;
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void addPoliceLine(String line) {
        policyLines.add(line);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void show() {
        // A policy accepted on this device is not asked again.
        if (context.getSharedPreferences("privacy_policy_dialog", Context.MODE_PRIVATE).getBoolean("accepted", false)) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (String line : policyLines) {
            message.append(line).append("\n\n");
        }
        message.append("Terms of Service: ").append(termsOfServiceUrl)
                .append("\nPrivacy Policy: ").append(privacyPolicyUrl);
        // The title and button texts are fixed here, whereas the library lets callers set the
        // title and other texts and colours before show().
        new AlertDialog.Builder(context)
                .setTitle("Privacy Policy")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences prefs = context.getSharedPreferences("privacy_policy_dialog", Context.MODE_PRIVATE);
                        boolean isFirstTime = !prefs.getBoolean("accepted", false);
                        prefs.edit().putBoolean("accepted", true).apply();
                        if (onClickListener != null) {
                            onClickListener.onAccept(isFirstTime);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onClickListener != null) {
                            onClickListener.onCancel();
                        }
                    }
                })
                .show();
    }
}
