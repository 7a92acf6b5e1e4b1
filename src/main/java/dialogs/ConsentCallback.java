package dialogs;

/**
 * Action run by a button of a consent dialog.
 */
public interface ConsentCallback {
    void onClick();
}
