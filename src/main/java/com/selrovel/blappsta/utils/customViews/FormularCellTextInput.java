/*
 * A form row that edits one text value of a JSON-backed form. The constructor inflates a
 * title-plus-EditText layout and configures input filters and keyboard type from the section
 * item's internal type and item key. It then fills the field from the data entry named by the item
 * key, and after that writes every edit back into the same JsonObject and to an optional
 * DialogListener. When the field loses focus, the stored value is checked as a phone number,
 * digits-only number or mail address, and a localized long toast is shown if the check fails.
 * Tapping anywhere on the row focuses the field and asks for the soft keyboard.
 */
package com.selrovel.blappsta.utils.customViews;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blappsta.ahebert.R;
import com.google.gson.JsonObject;
import com.selrovel.androidutils.ColorUtils;
import com.selrovel.androidutils.Crashlytics;
import com.selrovel.androidutils.InputCheckUtils;
import com.selrovel.androidutils.MessageUtils;
import com.selrovel.androidutils.StringUtils;
import com.selrovel.blappsta.models.enums.ItemKeyType;
import com.selrovel.blappsta.utils.AlphaNumericInputFilter;
import com.selrovel.blappsta.utils.AlphaNumericWhitespaceInputFilter;
import com.selrovel.blappsta_backend_sdk.data.models.Language;
import com.selrovel.blappsta_backend_sdk.data.models.Settings;
import com.selrovel.blappsta_backend_sdk.data.models.sequences.SectionItemBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class FormularCellTextInput extends ConstraintLayout {
    public static final int NONE = 0;
    public final Context context;
    public final SectionItemBase sectionItem;
    public final JsonObject data;
    public final View container;
    public final EditText inputField;
    public final View separator;
    public final TextView titleView;
    /**
     * Optional receiver of every text change. It may stay null, and it can be attached at any time
     * through setDialogListener.
     */
    public DialogListener dialogListener;

    public FormularCellTextInput(final Context context,  Settings settings, final SectionItemBase sectionItem, final JsonObject data, final Language language) {
        super(context);
        this.context = context;
        this.sectionItem = sectionItem;
        this.data = data;
        container = inflate(context, R.layout.formular_input_data, this);
        separator = container.findViewById(R.id.seperator);
        titleView = container.findViewById(R.id.textView);
        inputField = container.findViewById(R.id.editText);
        // Filters and input type are applied before the initial text is set, so the stored value
        // already passes through the length, character and caps filters.
        setInputFilter(sectionItem);
        setInputText(sectionItem);

        titleView.setText(sectionItem.getLabel());
        inputField.setHint(sectionItem.getPlaceholder());
        // If data is null or has no entry for the key, get returns null and throws
        // NullPointerException. A JsonNull or object value makes getAsString throw
        // UnsupportedOperationException. Either case is logged and the field keeps its empty hint.
        try {
            inputField.setText(data.get(sectionItem.getItemKey()).getAsString());
        } catch (NullPointerException | UnsupportedOperationException e) {
            Crashlytics.logException(e);
        }

        setColor(settings);

        // The watcher is attached only after the initial fill, so loading the stored value neither
        // rewrites data nor notifies the listener.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (data != null) {
                    // Stores the whole current text under the item key on every keystroke,
                    // replacing the previous value.
                    data.addProperty(sectionItem.getItemKey(), s.toString());
                }
                if (dialogListener != null) {
                    dialogListener.onItemSaved(sectionItem.getInternalItemType(), sectionItem.getItemKey(), s.toString(), null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    boolean correctInput = true;
                    // Validation runs only for a present, non-null, non-empty stored value. A
                    // blank or missing field keeps correctInput true, so clearing the field never
                    // shows a toast.
                    if (data != null && data.get(sectionItem.getItemKey()) != null && !data.get(sectionItem.getItemKey()).isJsonNull() && !StringUtils.isEmpty(data.get(sectionItem.getItemKey()).getAsString())) {
                        String input;
                        switch (sectionItem.getInternalItemType()) {
                            case PHONE:
                                correctInput = InputCheckUtils.isValidPhoneNumber(data.get(sectionItem.getItemKey()).getAsString());
                                break;
                            case NUMBER:
                                input = data.get(sectionItem.getItemKey()).getAsString();
                                // Only ASCII digits pass: for example "123" is accepted, while
                                // "12a", "-5" and "1.5" fail.
                                correctInput = !StringUtils.isEmpty(input) && Pattern.matches("[0-9]+", input);
                                break;
                            case MAIL:
                                correctInput = InputCheckUtils.isValidEmail(data.get(sectionItem.getItemKey()).getAsString());
                                break;
                            default:
                                break;
                        }
                    }
                    // The message is chosen by the same type switch. TEXT and other types never
                    // set correctInput to false, so they reach only the empty default branch.
                    if (!correctInput) {
                        switch (sectionItem.getInternalItemType()) {
                            case PHONE:
                                MessageUtils.showLongToast(context, language.getPhoneNumberNotCorrect());
                                break;
                            case NUMBER:
                                MessageUtils.showLongToast(context, language.getOnlyNumbersAllowed());
                                break;
                            case MAIL:
                                MessageUtils.showLongToast(context, language.getMailAddressNotCorrect());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        // The tap handler is defined as a field further down. The field initializer has already
        // run before the constructor body, so the listener is non-null here.
        container.setOnClickListener(showKeyboardListener);
    }


    private void setColor(Settings settings) {
        container.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemBackground()));
        separator.setBackgroundColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListDivider()));
        titleView.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemTitle()));
        inputField.setTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputText()));
        inputField.setHintTextColor(ColorUtils.parseColor(settings.getColors().getColorsProfile().getColorListitemInputHint()));
    }

    public void setInputFilter(SectionItemBase sectionItem) {
        // Starts from the EditText's current filters and appends to them, so each call adds
        // filters on top of those already present instead of replacing them.
        ArrayList<InputFilter> inputFilters = new ArrayList<>(Arrays.asList(inputField.getFilters()));

        // A maxlength of -1 means no length limit from the section item.
        if (sectionItem.getMaxlength() != -1) {
            inputFilters.add(new InputFilter.LengthFilter(sectionItem.getMaxlength()));
        }

        if (!StringUtils.isEmpty(sectionItem.getItemKey())) {
            if (ItemKeyType.fromKey(sectionItem.getItemKey()) == ItemKeyType.LICENSEPLATE) {
                // This cap is added alongside any maxlength filter and both apply, so the smaller
                // limit wins. For example, maxlength 20 gives an effective limit of 11, while
                // maxlength 8 stays at 8.
                inputFilters.add(new InputFilter.LengthFilter(11));
                inputFilters.add(new AlphaNumericWhitespaceInputFilter());
                inputFilters.add(new InputFilter.AllCaps());
            }
            // Chassis numbers get no fixed length, only alphanumeric characters forced to upper
            // case.
            if (ItemKeyType.fromKey(sectionItem.getItemKey()) == ItemKeyType.CHASSISNUMBER) {
                inputFilters.add(new AlphaNumericInputFilter());
                inputFilters.add(new InputFilter.AllCaps());
            }
        }

        InputFilter[] fArray = new InputFilter[inputFilters.size()];
        fArray = inputFilters.toArray(fArray);

        inputField.setFilters(fArray);
    }

    public void setInputText(SectionItemBase sectionItem) {
        // Only picks the soft-keyboard type. Character restrictions come from setInputFilter, and
        // phone, number and mail values are checked again on focus loss.
        switch (sectionItem.getInternalItemType()) {
            case TEXT:
                if (!StringUtils.isEmpty(sectionItem.getItemKey())) {
                    // These keys get a keyboard that capitalizes every character, matching the
                    // AllCaps filter added for them in setInputFilter.
                    if (ItemKeyType.fromKey(sectionItem.getItemKey()) == ItemKeyType.LICENSEPLATE || ItemKeyType.fromKey(sectionItem.getItemKey()) == ItemKeyType.CHASSISNUMBER) {
                        //auto caps characters
                        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    } else {
                        //auto caps sentences
                        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }
                } else {
                    //auto caps sentences
                    inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                }
                break;
            case PHONE:
                inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case NUMBER:
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case MAIL:
                inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            // Other item types keep whatever input type the layout declares.
            default:
                break;
        }
    }

    /**
     * Setting the EditText text also fires the TextWatcher, so the listener is notified and data
     * updated there as well. The explicit addProperty stores the same text.
     */
    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        inputField.setText(text);
        if (data != null) {
            data.addProperty(sectionItem.getItemKey(), text);
        }
    }

    public SectionItemBase getSectionItem() {
        return sectionItem;
    }

    /**
     * Focus is requested first because the input method shows the keyboard for the focused view.
     * The null check covers a context that returns no input method service.
     */
    public final OnClickListener showKeyboardListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            final Context context = FormularCellTextInput.this.context;
            EditText editText = inputField;
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    };

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
