/*
 * Callback contract that receives one integer index when a choice is made.
 */
package app.ui;

public interface IndexListener {
    void onIndexSelected(int index);
}
