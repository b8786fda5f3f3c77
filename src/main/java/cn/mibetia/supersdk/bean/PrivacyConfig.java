package cn.mibetia.supersdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the privacy screen asks the player to agree to. Serializable, so it travels in the
 * screen's intent and its saved state.
 */
public class PrivacyConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The request code the privacy screen is started with. */
    public static final int REQUEST_CODE = 10001;

    private List<PermissionItem> permissions = new ArrayList<>();

    public List<PermissionItem> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
    }
}
