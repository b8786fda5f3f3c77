package cn.mibetia.supersdk.bean;

/**
 * Whether the server knows the signed-in account.
 */
public class AuthData {

    private boolean authenticated;

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
