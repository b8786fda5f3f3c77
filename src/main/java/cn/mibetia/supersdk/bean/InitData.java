package cn.mibetia.supersdk.bean;

/**
 * What the init answer configures: the privacy page ("" for the asset page) and the heartbeat interval in seconds.
 */
public class InitData {

    private String privacyUrl;
    private int heartbeat;

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }
}
