package cn.mibetia.supersdk.open;

/**
 * The kinds of role data that collectData reports.
 */
public enum SuperCollectRoleData {
    createRole, loginRole, lvUpRole, exitRole;

    /** The kind's number in the report: 1 create, 2 login, 3 level up, 4 exit. */
    public static int getCollectRoleDataType(SuperCollectRoleData data) {
        return data.ordinal() + 1;
    }
}
