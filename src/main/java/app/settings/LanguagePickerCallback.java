package app.settings;

/**
 * What LanguageDialogFragment answers to: the activity that opened it and the languages it lists.
 */
public final class LanguagePickerCallback {
    public final Object activity;
    public final Object languages;
    public final int kind;

    public LanguagePickerCallback(Object activity, Object languages, int kind) {
        this.activity = activity;
        this.languages = languages;
        this.kind = kind;
    }
}
