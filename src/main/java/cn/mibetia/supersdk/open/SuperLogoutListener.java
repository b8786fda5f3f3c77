package cn.mibetia.supersdk.open;

public interface SuperLogoutListener {

    /** The game shows its own exit dialog. */
    void onGamePopExitDialog();

    /** The game exits at once. */
    void onGameExit();
}
