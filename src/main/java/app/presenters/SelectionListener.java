package app.presenters;

/** Receives the new checked state of a row of a checkable list. */
public interface SelectionListener {
    void onSelectionChanged(int position, boolean checked);
}
