package cn.mibetia.supersdk.open;

/**
 * What the game gives init: its app id, sign key and packet id.
 */
public class InitInfo {

    private String appId;
    private String signKey;
    private String packetid;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getPacketid() {
        return packetid;
    }

    public void setPacketid(String packetid) {
        this.packetid = packetid;
    }
}
