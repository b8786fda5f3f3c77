package cn.mibetia.supersdk.channel.open;

/**
 * The balance of an account.
 */
public class TxBalance {

    private int balance;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
