// Stand-in for WeChat Pay (billing service not reachable here): it takes the order that the one-card
// recharge builds and never takes a payment, so every order is answered unpaid.
package standin.pay;

public class WxPay {
    /** Pays the order (WeChat Pay's XML form); true when it was paid. */
    public static boolean pay(String order) {
        return false;
    }
}
