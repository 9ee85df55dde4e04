/*
 * Wraps a multi-choice AlertDialog in a DialogFragment so it can be shown through a
 * FragmentManager. newInstance keeps the four listeners in fields and puts title, item labels,
 * button titles and checked states into the arguments bundle. onCreateDialog reads that data from
 * the arguments on first creation, or from the saved state on recreation. It then builds the
 * dialog with only those buttons whose listener is set, and the dialog is dismissed whenever the
 * fragment pauses.
 */
package com.selrovel.blappsta.utils.customViews;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class MultiChoiceFragment extends DialogFragment {

    public CharSequence[] items;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;
    public String title;
    public String positiveButtonTitle;
    public String negativeButtonTitle;
    public String neutralButtonTitle;
    public boolean[] checkedItems;

    /**
     * checkedItems, when given, holds one checked flag per entry of items, in the same order.
     */
    public static DialogFragment newInstance(String title, CharSequence[] items,
                                             DialogInterface.OnMultiChoiceClickListener multiChoiceListener,
                                             String positiveButtonTitle, DialogInterface.OnClickListener positiveListener,
                                             String negativeButtonTitle, DialogInterface.OnClickListener negativeListener,
                                             String neutralButtonTitle, DialogInterface.OnClickListener neutralListener,
                                             boolean[] checkedItems) {
        MultiChoiceFragment fragment = new MultiChoiceFragment();
        // Listeners cannot go into a Bundle, so they live only in fields and are null in an
        // instance the system recreates from its default constructor.
        fragment.multiChoiceListener = multiChoiceListener;
        fragment.positiveListener = positiveListener;
        fragment.negativeListener = negativeListener;
        fragment.neutralListener = neutralListener;

        Bundle args = new Bundle();
        args.putString("MultiChoiceFragment_title", title);
        args.putCharSequenceArray("MultiChoiceFragment_params", items);
        args.putString("positivebuttontitle_params", positiveButtonTitle);
        args.putString("negativebuttontitle_params", negativeButtonTitle);
        args.putString("neutralbuttontitle_params", neutralButtonTitle);
        args.putBooleanArray("checkedValues_params", checkedItems);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null savedInstanceState means first creation, so the arguments are the source.
        // Otherwise the keys written in onSaveInstanceState are read back.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                title = args.getString("MultiChoiceFragment_title");
                items = args.getCharSequenceArray("MultiChoiceFragment_params");
                positiveButtonTitle = args.getString("positivebuttontitle_params");
                negativeButtonTitle = args.getString("negativebuttontitle_params");
                neutralButtonTitle = args.getString("neutralbuttontitle_params");
                checkedItems = args.getBooleanArray("checkedValues_params");
            }
        } else {
            title = savedInstanceState.getString("MultiChoiceFragment_title");
            items = savedInstanceState.getCharSequenceArray("MultiChoiceFragment_params");
            positiveButtonTitle = savedInstanceState.getString("positivebuttontitle_params");
            negativeButtonTitle = savedInstanceState.getString("negativebuttontitle_params");
            neutralButtonTitle = savedInstanceState.getString("neutralbuttontitle_params");
            checkedItems = savedInstanceState.getBooleanArray("checkedValues_params");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        // multiChoiceListener receives each toggle with the item position and its new checked
        // state.
        builder.setMultiChoiceItems(items, checkedItems, multiChoiceListener);

        // A button is added only when its listener is non-null, so a title passed without a
        // listener shows no button.
        if (positiveListener != null) {
            builder.setPositiveButton(positiveButtonTitle, positiveListener);
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negativeButtonTitle, negativeListener);
        }
        if (neutralListener != null) {
            builder.setNeutralButton(neutralButtonTitle, neutralListener);
        }

        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the host pauses, for example when the app goes to the
        // background.
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // These keys match the ones the restore branch of onCreateDialog reads.
        savedInstanceState.putCharSequenceArray("MultiChoiceFragment_params", items);
        savedInstanceState.putString("positivebuttontitle_params", positiveButtonTitle);
        savedInstanceState.putString("negativebuttontitle_params", negativeButtonTitle);
        savedInstanceState.putString("neutralbuttontitle_params", neutralButtonTitle);
        savedInstanceState.putBooleanArray("checkedValues_params", checkedItems);
        super.onSaveInstanceState(savedInstanceState);
    }
}
