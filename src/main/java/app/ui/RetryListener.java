/*
 * Single-method hook for a retry action; NoConnectionFragment keeps one in its retryListener
 * field.
 */
package app.ui;

public interface RetryListener {
    void onRetry();
}
