/*
 * Shows a confirmation dialog whose header, message and button labels travel in the fragment
 * arguments, and passes button presses to an optional ConfirmationCallback. newInstance packs the
 * four texts into the arguments. onCreateDialog reads them back, from the saved state if there is
 * one and otherwise from the arguments, inflates the custom layout and builds an AlertDialog.
 * onSaveInstanceState copies the arguments into the saved state so that the first branch finds
 * them. The callback is a plain field and is not saved, so after recreation it must be set again
 * with setCallback or button presses reach no one.
 */
package com.brinetia.dailyreadings2015.core.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brinetia.dailyreadings2015.R;

public class ConfirmationDialog extends DialogFragment {

    /**
     * Bundle keys shared by newInstance, onCreateDialog and onSaveInstanceState; renaming one
     * without the others breaks the restore path.
     */
    private static final String HEADER_BUNDLE_KEY = "HEADER";
    private static final String MESSAGE_BUNDLE_KEY = "MESSAGE";
    private static final String CONFIRM_ACTION_KEY = "CONFIRM";
    private static final String CANCEL_ACTION_KEY = "CANCEL";

    private TextView headerTextView;
    private TextView messageTextView;
    private ConfirmationCallback callback;

    /**
     * Passing null or an empty string as cancelAction gives a dialog with only the confirm button.
     */
    public static ConfirmationDialog newInstance(String header, String message, String confirmAction, String cancelAction) {
        ConfirmationDialog confirmationDialog = new ConfirmationDialog();

        Bundle bundle = new Bundle();
        bundle.putString(HEADER_BUNDLE_KEY, header);
        bundle.putString(MESSAGE_BUNDLE_KEY, message);
        bundle.putString(CONFIRM_ACTION_KEY, confirmAction);
        bundle.putString(CANCEL_ACTION_KEY, cancelAction);

        confirmationDialog.setArguments(bundle);
        return confirmationDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = "";
        String message = "";
        String confirmText = "";
        String cancelText = "";

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // On recreation the saved bundle holds the copied arguments; missing keys fall back to an
        // empty title and message and to OK and Cancel labels.
        if(savedInstanceState != null) {
            title = savedInstanceState.containsKey(HEADER_BUNDLE_KEY) ? savedInstanceState.getString(HEADER_BUNDLE_KEY) : "";
            message = savedInstanceState.containsKey(MESSAGE_BUNDLE_KEY) ? savedInstanceState.getString(MESSAGE_BUNDLE_KEY) : "";
            confirmText = savedInstanceState.containsKey(CONFIRM_ACTION_KEY) ? savedInstanceState.getString(CONFIRM_ACTION_KEY) : "OK";
            cancelText = savedInstanceState.containsKey(CANCEL_ACTION_KEY) ? savedInstanceState.getString(CANCEL_ACTION_KEY) : "Cancel";
        } else {
            // This branch relies on the dialog having been made through newInstance, which is what
            // sets the arguments.
            Bundle bundle = getArguments();

            title = bundle.getString(HEADER_BUNDLE_KEY);
            message = bundle.getString(MESSAGE_BUNDLE_KEY);
            confirmText = bundle.getString(CONFIRM_ACTION_KEY);
            cancelText = bundle.getString(CANCEL_ACTION_KEY);
        }

        // Inflated with a null parent because the AlertDialog hosts the view itself.
        View dialogContentView = getActivity().getLayoutInflater().inflate(R.layout.app_confirmation_dialog_layout, null);

        headerTextView = (TextView) dialogContentView.findViewById(R.id.confirmationDialog_title_textView);
        headerTextView.setText(title);

        messageTextView = (TextView) dialogContentView.findViewById(R.id.confirmationDialog_message_textView);
        messageTextView.setText(message);

        builder.setView(dialogContentView);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The null check lets the dialog work without a callback; the click still closes
                // it.
                if(callback != null) {
                    callback.onPositiveAction();
                }
            }
        });

        // No cancel button when the cancel text is missing or empty
        if(cancelText != null && !cancelText.isEmpty()) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(callback != null) {
                        callback.onNegativeAction();
                    }
                }
            });
        }

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the texts under the keys that onCreateDialog reads back on recreation.
        outState.putAll(getArguments());
    }

    public void setCallback(ConfirmationCallback callback) {
        this.callback = callback;
    }

    public interface ConfirmationCallback {
        void onPositiveAction();
        void onNegativeAction();
    }
}
