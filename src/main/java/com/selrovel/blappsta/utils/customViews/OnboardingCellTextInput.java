/*
 * Builds one labelled text-entry row for an onboarding form and keeps a shared JsonObject in step
 * with what the user types. The constructor inflates the row, picks the keyboard type from the
 * field's internal type, fills label, hint and any value already stored under the field's item
 * key, then applies colours. Each keystroke writes the current text back under that key and
 * reports it to the DialogListener if one is set. When the box loses focus, checkTextField reads
 * that stored value and a toast names the problem for a bad phone, number or mail entry.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.InputCheckUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.TextField;
import com.selrovel.blappsta_backend_sdk.data.models.colors.ColorsOnboardingView;

import java.util.regex.Pattern;

public class OnboardingCellTextInput extends ConstraintLayout
{
    public final View rootView;
    public final View separatorView;
    public final TextView titleView;
    public final EditText editText;

    /**
     * The caller's JsonObject itself is kept and written to, not a copy, so edits show up in the
     * caller's object as they are typed.
     */
    @NonNull public final TextField textField;
    @NonNull public final JsonObject jsonObject;
    /**
     * Optional and null until setDialogListener is called; the text watcher skips the callback
     * while it is null.
     */
    public DialogListener dialogListener;

    public OnboardingCellTextInput(Context context, ColorsOnboardingView colors, @NonNull final TextField textField, @NonNull final JsonObject jsonObject, @NonNull final Language language)
    {
        super(context);

        this.textField = textField;
        this.jsonObject = jsonObject;

        rootView = inflate(context, R.layout.input_data_item, this);
        separatorView = rootView.findViewById(R.id.seperator);
        titleView = rootView.findViewById(R.id.textView);
        editText = rootView.findViewById(R.id.editText);

        //set up input
        setInputText(textField);
        titleView.setText(textField.getLabel());
        editText.setHint(textField.getPlaceholder());

        // A missing key makes get return null, so getAsString throws a NullPointerException that
        // is logged, leaving the box empty with only the hint. The watcher is attached only after
        // this step, so prefilling neither rewrites the JSON nor notifies the listener.
        try
        {
            editText.setText(jsonObject.get(textField.getItemKey()).getAsString());
        }
        catch (NullPointerException e)
        {
            Crashlytics.logException(e);
        }

        setColor(colors);

        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The stored value is replaced on every change, so an emptied box leaves an empty
                // string under the key rather than no key. checkTextField treats a missing key as
                // valid but an empty NUMBER value as invalid.
                if (jsonObject != null)
                    jsonObject.addProperty(textField.getItemKey(), s.toString());

                if (dialogListener != null)
                    dialogListener.onItemSaved(textField.getInternalType(), textField.getItemKey(), s.toString(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Validation waits until focus leaves the box, and it reads the JSON value that
                // the watcher has already updated with the latest text.
                if (!hasFocus)
                {
                    boolean isValid = checkTextField(textField, jsonObject);

                    //Eingabe nicht korrekt
                    if (!isValid)
                    {
                        //Hier aktuell nur Fehlermeldung, was falsch ist. Aktuell kein Prüfung auf Erforderlich oder nicht
                        switch (textField.getInternalType())
                        {
                            case PHONE:
                                MessageUtils.showLongToast(context, language.getPhoneNumberNotCorrect());
                                break;
                            case NUMBER:
                                MessageUtils.showLongToast(context, language.getOnlyNumbersAllowed());
                            break;
                            case MAIL:
                                MessageUtils.showLongToast(context, language.getMailAddressNotCorrect());
                                break;
                            // TEXT and any other type never reach this switch, because
                            // checkTextField returns true for them.
                            default:
                        }
                    }
                }
            }
        });
    }

    private void setColor(ColorsOnboardingView colors)
    {
        rootView.setBackgroundColor(ColorUtils.parseColor(colors.getColorListitemTextInputBackground()));
        separatorView.setBackgroundColor(ColorUtils.parseColor(colors.getColorListitemTextInputDivider()));
        titleView.setTextColor(ColorUtils.parseColor(colors.getColorListitemTextInputTitle()));
        editText.setTextColor(ColorUtils.parseColor(colors.getColorListitemTextInputText()));
        editText.setHintTextColor(ColorUtils.parseColor(colors.getColorListitemTextInputHint()));

    }

    /**
     * MAIL combines the text class with the email variation flag. Types other than the four listed
     * keep whatever input type the EditText already has.
     */
    public void setInputText(TextField textField)
    {
        switch (textField.getInternalType())
        {
            case TEXT:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case PHONE:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case NUMBER:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case MAIL:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            default:
                //do nothing
        }
    }

    /**
     * editText.setText already fires the watcher, which stores the text and notifies the listener;
     * the direct put that follows stores the same string again.
     */
    public void setText(final String text)
    {
        editText.setText(text);
        jsonObject.addProperty(textField.getItemKey(), text);
    }

    public void setDialogListener(final DialogListener dialogListener)
    {
        this.dialogListener = dialogListener;
    }

    public TextField getSectionItem()
    {
        return textField;
    }

    /**
     * Returns false only for a PHONE, NUMBER or MAIL value that fails its check; a missing key or
     * any other type counts as valid. For NUMBER the whole text must be ASCII digits: "0451"
     * passes, while "12.5", "-3" and "" fail.
     */
    private static boolean checkTextField(@NonNull final TextField textField, final JsonObject jsonObject)
    {
        boolean allowedToEnter = true;
        JsonElement current = jsonObject.get(textField.getItemKey());

        // no stored value counts as valid
        if (current != null)
        {
            switch (textField.getInternalType())
            {
                case PHONE:
                    allowedToEnter = InputCheckUtils.isValidPhoneNumber(jsonObject.get(textField.getItemKey()).getAsString());
                    break;
                case NUMBER:
                {
                    final String text = jsonObject.get(textField.getItemKey()).getAsString();
                    final String pattern = "[0-9]+";

                    allowedToEnter = !StringUtils.isEmpty(text) && Pattern.matches(pattern, text);
                    break;
                }
                case MAIL:
                    allowedToEnter = InputCheckUtils.isValidEmail(jsonObject.get(textField.getItemKey()).getAsString());
                    break;
                default:
            }
        }

        return allowedToEnter;
    }
}
