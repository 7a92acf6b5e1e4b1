/*
 * Holds the dialog's settings in public fields that the caller fills in before calling
 * createDialog. Title, content, icon, button texts and cancel flags are copied into the
 * AlertDialog at that call. The two callbacks are read from their fields only when a button is
 * pressed, so reassigning them later changes what an existing dialog runs.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Builds a consent dialog: title, content and icon, with an agree and a dismiss button that run
 * their callbacks.
 */
public class ConsentDialogBuilder {
    public final Activity activity;
    public int type;
    public boolean cancelable, cancelOnTouchOutside;
    public String title, content, agreeText, dismissText;
    public int drawableId;
    public ConsentCallback agreeCallback, dismissCallback;

    public ConsentDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog createDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setIcon(drawableId)
                .setCancelable(cancelable)
                .setPositiveButton(agreeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Must be non-null by the time this button is pressed. AlertDialog
                        // dismisses the dialog itself after a button click.
                        agreeCallback.onClick();
                    }
                })
                .setNegativeButton(dismissText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissCallback.onClick();
                    }
                })
                .create();
        // Set on the created dialog because AlertDialog.Builder offers no touch-outside option.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }
}
