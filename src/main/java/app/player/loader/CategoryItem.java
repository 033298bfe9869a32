package app.player.loader;

/** One row of an option list: its label and two numbers given by the caller (id, icon or index). */
public final class CategoryItem {
    public final String name;
    public final int id;
    public final int value;

    public CategoryItem(String name, int id, int value) {
        this.name = name;
        this.id = id;
        this.value = value;
    }
}
