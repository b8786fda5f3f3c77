package cn.mibetia.supersdk.bean;

import java.io.Serializable;

/**
 * A permission the game asks for, and what it is used for.
 */
public class PermissionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String description;

    public PermissionItem(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** The permission grid shows an item by its name. */
    @Override
    public String toString() {
        return name;
    }
}
