package app.settings;

import android.content.DialogInterface;

/**
 * Closes the colour-picker dialog without a change.
 */
public final class CancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
