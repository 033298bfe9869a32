/*
 * Result hooks for a PIN prompt, covering success, cancellation and dismissal.
 */
package app.ui;

public interface PinCallback {
    void onSuccess();
    void onCancel();
    void onDismiss();
}
