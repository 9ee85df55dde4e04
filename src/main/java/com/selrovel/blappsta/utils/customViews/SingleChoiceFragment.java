/*
 * Shows a titled single-choice list dialog with up to three buttons. newInstance puts the plain
 * values (title, items, checked index, button titles) into the arguments bundle and keeps the
 * click listeners in fields. onCreateDialog reads the values back from the saved state or the
 * arguments and builds an AlertDialog from them. onSaveInstanceState writes the same keys, and
 * onPause dismisses the dialog each time the fragment pauses.
 */
package com.selrovel.blappsta.utils.customViews;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class SingleChoiceFragment extends DialogFragment
{
    // Params
    public String title;
    public CharSequence[] items;
    /**
     * -1 means no row is preselected; it is also the fallback when the key is absent from the
     * restore bundle.
     */
    public int checkedItem = -1;
    public String positiveButtonTitle;
    public String negativeButtonTitle;
    public String neutralButtonTitle;
    /**
     * Listeners live only in these fields and in no bundle, so a fragment recreated by the system
     * has them all null: the list still shows, but clicks reach no listener and no button is
     * added.
     */
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;

    /**
     * Only the negative button is configurable here; the positive and neutral listeners are null,
     * so onCreateDialog adds neither button unless those fields are set later.
     */
    public static DialogFragment newInstance( final String title,
                                              final CharSequence[] items,
                                              final int checkedItem,
                                              final DialogInterface.OnClickListener itemClickListener,
                                              final String negativeButtonTitle,
                                              final DialogInterface.OnClickListener negativeListener)
    {
        final SingleChoiceFragment singleChoiceFragment = new SingleChoiceFragment();

        singleChoiceFragment.itemClickListener = itemClickListener;
        singleChoiceFragment.positiveListener = null;
        singleChoiceFragment.negativeListener = negativeListener;
        singleChoiceFragment.neutralListener = null;

        Bundle arguments = new Bundle();

        arguments.putString("SingleChoiceFragment_title", title);
        arguments.putCharSequenceArray("SingleChoiceFragment_params", items);
        arguments.putInt("SingleChoiceFragment_checkedItem", checkedItem);
        arguments.putString("positivebuttontitle_params", null);
        arguments.putString("negativebuttontitle_params", negativeButtonTitle);
        arguments.putString("neutralbuttontitle_params", null);

        singleChoiceFragment.setArguments(arguments);

        return singleChoiceFragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        // Restore from either savedInstanceState bundle or arguments bundle
        Bundle restoreBundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        // A saved state takes precedence over the arguments, and both bundles use the same keys,
        // so onSaveInstanceState's values replace the originals after recreation.
        if(restoreBundle != null)
        {
            title = restoreBundle.getString("SingleChoiceFragment_title");
            items = restoreBundle.getCharSequenceArray("SingleChoiceFragment_params");
            checkedItem = restoreBundle.getInt("SingleChoiceFragment_checkedItem", -1);
            positiveButtonTitle = restoreBundle.getString("positivebuttontitle_params");
            negativeButtonTitle = restoreBundle.getString("negativebuttontitle_params");
            neutralButtonTitle = restoreBundle.getString("neutralbuttontitle_params");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(title);
        builder.setSingleChoiceItems(items, checkedItem, itemClickListener);

        // A button is added only when its listener is set; a title without a listener shows
        // nothing.
        if(positiveListener != null)
        {
            builder.setPositiveButton(positiveButtonTitle, positiveListener);
        }

        if(negativeListener != null)
        {
            builder.setNegativeButton(negativeButtonTitle, negativeListener);
        }

        if(neutralListener != null)
        {
            builder.setNeutralButton(neutralButtonTitle, neutralListener);
        }

        return builder.create();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Dismissing on each pause closes the dialog whenever the fragment pauses, for example
        // when the app goes to the background.
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putString("SingleChoiceFragment_title", title);
        outState.putCharSequenceArray("SingleChoiceFragment_params", items);
        outState.putInt("SingleChoiceFragment_checkedItem", checkedItem);
        outState.putString("positivebuttontitle_params", positiveButtonTitle);
        outState.putString("negativebuttontitle_params", negativeButtonTitle);
        outState.putString("neutralbuttontitle_params", neutralButtonTitle);
        super.onSaveInstanceState(outState);
    }
}
