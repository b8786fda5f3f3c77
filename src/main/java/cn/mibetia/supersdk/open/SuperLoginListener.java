package cn.mibetia.supersdk.open;

public interface SuperLoginListener {

    void onLoginSuccess(SuperLogin login);

    void onLoginFail(String message);

    void onLoginCancel();

    /** The account was switched inside the SDK; login holds the new account. */
    void onSwitchAccountSuccess(SuperLogin login);

    /** The SDK asks the game to go back to its own login. */
    void onNoticeGameToSwitchAccount();
}
