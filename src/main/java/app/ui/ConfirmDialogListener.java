package app.ui;

/** The two answers of a ConfirmDialog: onExit for yes, onPlayNext for no. */
public interface ConfirmDialogListener {
    void onExit();

    void onPlayNext();
}
