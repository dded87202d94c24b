package unnamed;

/** One launcher icon of the fake icon screen: its drawable, name and launcher alias. */
public final class FakeIconItem {
    public final int iconRes;
    public final String name;
    public final Class<?> aliasClass;
    public boolean selected;

    public FakeIconItem(int iconRes, String name, Class<?> aliasClass, boolean selected) {
        this.iconRes = iconRes;
        this.name = name;
        this.aliasClass = aliasClass;
        this.selected = selected;
    }
}
