package app.options;

/** Receives the option picked in a single-choice list. */
public interface OptionListener {
    void onOptionSelected(int position, Boolean fromClick);
}
