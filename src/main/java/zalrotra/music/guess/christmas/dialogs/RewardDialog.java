/*
 * Shows a dialog holding only the inflated reward_dialog layout, with no buttons or listeners set
 * here; ResultFragment.showRewardDialog creates it with itself as target.
 */
package zalrotra.music.guess.christmas.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import zalrotra.quiz.music.christmas.R;

public class RewardDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null root is passed because the AlertDialog supplies the parent.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.reward_dialog, null);
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

}
