// Stand-in for the maker's UI library miuix: its AlertDialog under the renamed name miuix.appcompat.app.k_2 (not served by any registry).
package miuix.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

/** {@link AlertDialog} as the renamed callers name it, with their member names. */
public class k_2 extends AlertDialog {

    protected k_2(Context context, int theme) {
        super(context, theme);
    }

    /** {@link #getMessageView()}. */
    public TextView r() {
        return getMessageView();
    }

    /** {@link AlertDialog.Builder} under its renamed member names; builds a {@link k_2}. */
    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context, int theme) {
            super(context, theme);
        }

        @Override
        protected AlertDialog newDialog(Context context, int theme) {
            return new k_2(context, theme);
        }

        public k_2 a() {
            return (k_2) create();
        }

        public a_2 b(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            setAdapter(adapter, listener);
            return this;
        }

        public a_2 c(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        public a_2 d(View customTitle) {
            setCustomTitle(customTitle);
            return this;
        }

        public a_2 e(boolean hapticFeedbackEnabled) {
            setHapticFeedbackEnabled(hapticFeedbackEnabled);
            return this;
        }

        public a_2 g(CharSequence[] items, DialogInterface.OnClickListener listener) {
            setItems(items, listener);
            return this;
        }

        public a_2 h(int messageId) {
            setMessage(messageId);
            return this;
        }

        public a_2 i(CharSequence message) {
            setMessage(message);
            return this;
        }

        public a_2 j(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
            setMultiChoiceItems(items, checkedItems, listener);
            return this;
        }

        public a_2 k(int textId, DialogInterface.OnClickListener listener) {
            setNeutralButton(textId, listener);
            return this;
        }

        public a_2 l(CharSequence text, DialogInterface.OnClickListener listener) {
            setNeutralButton(text, listener);
            return this;
        }

        public a_2 m(int textId, DialogInterface.OnClickListener listener) {
            setNegativeButton(textId, listener);
            return this;
        }

        public a_2 n(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public a_2 q(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }

        public a_2 r(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public a_2 s(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }

        public a_2 t(int titleId) {
            setTitle(titleId);
            return this;
        }

        public a_2 u(CharSequence title) {
            setTitle(title);
            return this;
        }

        public a_2 v(View view) {
            setView(view);
            return this;
        }
    }
}
