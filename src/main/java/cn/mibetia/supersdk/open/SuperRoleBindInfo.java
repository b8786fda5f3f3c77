package cn.mibetia.supersdk.open;

/**
 * The role that the game asks to bind to the signed-in account.
 */
public class SuperRoleBindInfo {

    private String roleName;
    private String roleLevel;
    private String serverId;
    private String customInfo;

    public SuperRoleBindInfo(String roleName, String roleLevel, String serverId, String customInfo) {
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.customInfo = customInfo;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }
}
