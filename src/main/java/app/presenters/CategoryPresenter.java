package app.presenters;

/** Receives an item of a list when it gains focus (isClick false) or is clicked (isClick true). */
public interface CategoryPresenter {
    void onChoice(Object item, Integer position, Boolean isClick);
}
