/*
 * Shows a text-entry dialog when the game sends showDialog with JSON parameters, and returns the
 * typed text as onAccept. handleMessage parses the JSON into InputDialogParams with Gson, and
 * showDialog builds an AlertDialog around an EditText; other message types are ignored.
 */
package com.welneria.salad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.welneria.salad.messages.RSGMessageEndpoint;

public class InputDialogEndpoint extends RSGMessageEndpoint {

    private static final String TAG = "InputDialogEndpoint";

    private static final String ACTION_SHOW_DIALOG = "showDialog";
    private static final String ACTION_ON_ACCEPT = "onAccept";

    public InputDialogEndpoint(Activity activity) {
        super(TAG, activity);
    }

    @Override
    protected void handleMessage(String type, String data) {
        switch (type) {
            case ACTION_SHOW_DIALOG:
                // Gson matches JSON keys to field names, and any key that is absent leaves its
                // field null.
                InputDialogParams params = new Gson().fromJson(data, InputDialogParams.class);
                showDialog(params);
                break;
        }
    }

    private void showDialog(InputDialogParams params) {

        final EditText editText = new EditText(getActivity());
        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        // Only the accept button reports back, so closing the dialog any other way sends nothing.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                .setTitle(params.title)
                .setMessage(params.message)
                .setView(editText)
                .setPositiveButton(params.acceptLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        sendMessage(ACTION_ON_ACCEPT, editText.getText().toString());
                    }
                });

        // The reject button is added only for a non-empty label, and its null listener just closes
        // the dialog.
        if (params.rejectLabel != null && !params.rejectLabel.equals("")) {
            alertDialogBuilder
                    .setNegativeButton(params.rejectLabel, null);
        }

        AlertDialog dialog = alertDialogBuilder.create();

        // A non-empty preset value is placed in the field and fully selected, so for "abc" the
        // selection is 0 to 3 and typing replaces it.
        if (params.value != null && !params.value.equals("")) {
            editText.setText(params.value);
            editText.setSelection(0, params.value.length());
        }

        // Asks for the soft keyboard to appear with the dialog, once the window has been checked
        // for null.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
    }

    /**
     * Field names must match the JSON keys sent with showDialog.
     */
    public class InputDialogParams {
        public String title;
        public String message;
        public String value;
        public String acceptLabel;
        public String rejectLabel;
    }
}
