/*
 * Stand-in for the store's billing service, which is not rebuilt here: every purchase is answered
 * unpaid. Only a test's own call to setAnswerPaid(true) makes it answer paid.
 */
package billing;

import android.app.Activity;
import android.util.Log;

public final class Billing {

    public interface PurchaseListener {
        void onPurchaseResult(String productId, boolean paid);
    }

    private static boolean answerPaid;

    private Billing() {
    }

    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static void purchase(Activity activity, String productId, PurchaseListener listener) {
        Log.i("Billing", "purchase of " + productId + (answerPaid ? ": paid" : ": unpaid"));
        // The listener is called before purchase returns, whereas a store's purchase flow answers
        // only after the user acts.
        listener.onPurchaseResult(productId, answerPaid);
    }
}
