package cn.mibetia.supersdk.util;

/**
 * What a list's selection listener hears besides the positions: the item now selected.
 */
public class SelectionInfo {

    private final Object item;

    public SelectionInfo(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return item;
    }
}
