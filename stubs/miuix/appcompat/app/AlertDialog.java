// Stand-in for the maker's UI library miuix: miuix.appcompat.app.AlertDialog (not served by any registry).
package miuix.appcompat.app;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** The library's alert dialog, built on the AndroidX one. */
public class AlertDialog extends androidx.appcompat.app.AlertDialog {

    protected AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    /** The message text view, once the dialog is created. */
    public TextView getMessageView() {
        return findViewById(android.R.id.message);
    }

    public static class Builder {
        private final Context mContext;
        private final int mTheme;
        private CharSequence mTitle;
        private View mCustomTitle;
        private CharSequence mMessage;
        private View mView;
        private final CharSequence[] mButtonTexts = new CharSequence[3];
        private final OnClickListener[] mButtonListeners = new OnClickListener[3];
        private boolean mCancelable = true;
        private boolean mHapticFeedbackEnabled = true;
        private OnDismissListener mOnDismissListener;
        private ListAdapter mAdapter;
        private int mChoiceMode = ListView.CHOICE_MODE_NONE;
        private int mCheckedItem = -1;
        private boolean[] mCheckedItems;
        private OnClickListener mItemListener;
        private OnMultiChoiceClickListener mMultiChoiceListener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int theme) {
            mContext = context;
            mTheme = theme;
        }

        public Context getContext() {
            return mContext;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(mContext.getText(titleId));
        }

        public Builder setCustomTitle(View view) {
            mCustomTitle = view;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(mContext.getText(messageId));
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            return setButton(0, text, listener);
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            return setButton(0, mContext.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            return setButton(1, text, listener);
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            return setButton(1, mContext.getText(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            return setButton(2, text, listener);
        }

        public Builder setNeutralButton(int textId, OnClickListener listener) {
            return setButton(2, mContext.getText(textId), listener);
        }

        private Builder setButton(int index, CharSequence text, OnClickListener listener) {
            mButtonTexts[index] = text;
            mButtonListeners[index] = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /** Whether the buttons give haptic feedback when pressed. */
        public Builder setHapticFeedbackEnabled(boolean enabled) {
            mHapticFeedbackEnabled = enabled;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        /** A plain list; a click reports the item's index and dismisses the dialog. */
        public Builder setItems(CharSequence[] items, OnClickListener listener) {
            return setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, items), listener);
        }

        public Builder setAdapter(ListAdapter adapter, OnClickListener listener) {
            mAdapter = adapter;
            mItemListener = listener;
            mChoiceMode = ListView.CHOICE_MODE_NONE;
            return this;
        }

        /** A single-choice list; a click checks the item and reports its index, and the dialog stays. */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, OnClickListener listener) {
            mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, items);
            mItemListener = listener;
            mChoiceMode = ListView.CHOICE_MODE_SINGLE;
            mCheckedItem = checkedItem;
            return this;
        }

        public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                OnMultiChoiceClickListener listener) {
            mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, items);
            mMultiChoiceListener = listener;
            mChoiceMode = ListView.CHOICE_MODE_MULTIPLE;
            mCheckedItems = checkedItems;
            return this;
        }

        /** Makes the dialog this builder creates. */
        protected AlertDialog newDialog(Context context, int theme) {
            return new AlertDialog(context, theme);
        }

        public AlertDialog create() {
            AlertDialog dialog = newDialog(mContext, mTheme);
            if (mCustomTitle != null) {
                dialog.setCustomTitle(mCustomTitle);
            } else {
                dialog.setTitle(mTitle);
            }
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            if (mAdapter != null) {
                dialog.setView(createList(dialog));
            } else if (mView != null) {
                dialog.setView(mView);
            }
            int[] which = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
            for (int i = 0; i < which.length; i++) {
                if (mButtonTexts[i] != null) {
                    dialog.setButton(which[i], mButtonTexts[i], mButtonListeners[i]);
                }
            }
            dialog.setCancelable(mCancelable);
            dialog.setOnDismissListener(mOnDismissListener);
            if (!mHapticFeedbackEnabled) {
                dialog.setOnShowListener(d -> {
                    for (int button : which) {
                        View view = dialog.getButton(button);
                        if (view != null) {
                            view.setHapticFeedbackEnabled(false);
                        }
                    }
                });
            }
            return dialog;
        }

        private ListView createList(AlertDialog dialog) {
            ListView list = new ListView(mContext);
            list.setAdapter(mAdapter);
            list.setChoiceMode(mChoiceMode);
            if (mChoiceMode == ListView.CHOICE_MODE_SINGLE && mCheckedItem >= 0) {
                list.setItemChecked(mCheckedItem, true);
            } else if (mChoiceMode == ListView.CHOICE_MODE_MULTIPLE && mCheckedItems != null) {
                for (int i = 0; i < mCheckedItems.length; i++) {
                    list.setItemChecked(i, mCheckedItems[i]);
                }
            }
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (mChoiceMode == ListView.CHOICE_MODE_MULTIPLE) {
                    boolean checked = list.isItemChecked(position);
                    if (mCheckedItems != null && position < mCheckedItems.length) {
                        mCheckedItems[position] = checked;
                    }
                    if (mMultiChoiceListener != null) {
                        mMultiChoiceListener.onClick(dialog, position, checked);
                    }
                    return;
                }
                if (mItemListener != null) {
                    mItemListener.onClick(dialog, position);
                }
                if (mChoiceMode == ListView.CHOICE_MODE_NONE) {
                    dialog.dismiss();
                }
            });
            return list;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
