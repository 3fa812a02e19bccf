package zalrotra.music.guess.christmas.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import zalrotra.music.guess.christmas.database.GameDatabase;
import zalrotra.quiz.music.christmas.R;

/**
 * Lets the player spend coins to unlock a category.
 */
public class BuyDialog extends DialogFragment {

    public static BuyDialog newInstance(int category, int cost) {

        Bundle args = new Bundle();
        args.putInt("EXTRA_CATEGORY", category);
        args.putInt("EXTRA_COST", cost);
        BuyDialog fragment = new BuyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    // Hands the bought category back to the target fragment
    private void setResult(int resultCode, int category) {
        // Without a target fragment no result is delivered; otherwise the category id goes under
        // the "extra" key.
        if (getTargetFragment() == null)
            return;


        Intent i = new Intent();
        i.putExtra("extra", category);

        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_buy, null);
        final int category = getArguments().getInt("EXTRA_CATEGORY");
        final int cost = getArguments().getInt("EXTRA_COST");
        final int coins = GameDatabase.getInstance(getActivity()).getCoins();

        final TextView mTextCost = view.findViewById(R.id.buy_fragment_cost);
        mTextCost.setText("Category cost " + cost);

        final Button mBuyButton = view.findViewById(R.id.buy_fragment_btn);
        // Shown only when coins strictly exceed the cost; with 100 coins and a cost of 100 the
        // purchase is not offered.
        mBuyButton.setVisibility(coins > cost ? View.VISIBLE : View.GONE);
        mBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // coins is the balance read when the dialog was built, so the new balance comes
                // from that snapshot, e.g. 150 - 100 = 50, and a second tap sets it again. The
                // reward coins stay in their own table, so the earned coins get the rest.
                if (coins > cost) {
                    GameDatabase database = GameDatabase.getInstance(getActivity());
                    database.setCoins(coins - cost - database.getRewardCoins());
                    setResult(Activity.RESULT_OK, category);
                }
            }
        });

        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
