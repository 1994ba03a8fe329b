/*
 * Dialog fragment that turns DialogParams into a dialog, forwards its events to registered
 * DialogCallbacks and, on dismissal, returns a result code and bundle to a ResultListener. Button
 * clicks are recorded in clickedButton; onDismiss turns that into a pending result through
 * onButtonClick, then posts deliverResult when a request code was set. DialogListener holds the
 * fragment weakly and fans show, cancel, dismiss, key and click events out to the callbacks list.
 * Params and requestCode are saved to the instance state and restored in onCreate, so setParams
 * must be called before the fragment is shown.
 */
package timepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import res.DialogStyles;

import task.exec.TaskExecutor;

/**
 * Base dialog fragment that builds its dialog from {@link DialogParams}.
 */
public class BaseDialogFragment<PARAM extends DialogParams> extends DialogFragment {

    /**
     * Required before onCreateDialog; createBuilder, show and every DialogListener handler
     * dereference it.
     */
    public PARAM params;

    /**
     * -1 means no result is delivered on dismissal (see hasRequestCode).
     */
    public int requestCode = -1;

    public Context context;

    public Dialog dialog;

    /**
     * pendingResultCode, clickedButton and pendingBundle are read and written under
     * synchronized(this) in setPendingResult and deliverResult, and all three are cleared after
     * each delivery.
     */
    public Integer pendingResultCode;

    public Integer clickedButton;

    public Bundle pendingBundle;

    /**
     * Created in onCreateDialog, so it stays null until the dialog exists; every use checks for
     * null.
     */
    public DialogListener listener;

    /**
     * A copy-on-write list lets a callback be added while the listener is iterating, without a
     * ConcurrentModificationException.
     */
    public final List<DialogCallback> callbacks = new CopyOnWriteArrayList<>();

    public View headerView;

    public View contentView;

    /**
     * Only the three button constants (-1, -2, -3) update clickedButton; list item indexes such as
     * 0 or 1 leave it unchanged but are still forwarded to the callbacks.
     */
    public final DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    clickedButton = DialogInterface.BUTTON_POSITIVE;
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    clickedButton = DialogInterface.BUTTON_NEGATIVE;
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    clickedButton = DialogInterface.BUTTON_NEUTRAL;
                    break;
            }
            if (listener != null) {
                listener.onClick(getDialog(), which);
            }
        }
    };

    public final DialogInterface.OnMultiChoiceClickListener multiChoiceListener =
            new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    if (listener != null) {
                        listener.onClick(getDialog(), which, isChecked);
                    }
                }
            };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before createBuilder because the title and message fallbacks format their text with
        // this context.
        context = requireActivity();

        // create dialog
        miuix.appcompat.app.k_2.a_2 builder = createBuilder();
        // The built dialog is kept in the field, and getDialog is overridden to return it.
        dialog = builder.a();

        // Follows params.showTitle, the field that setCanceledOnTouchOutside2 writes.
        dialog.setCanceledOnTouchOutside(params.showTitle);

        listener = new DialogListener(this);

        dialog.setOnShowListener(listener);
        dialog.setOnKeyListener(listener);
        // Dismissing the dialog itself also dismisses the fragment, so the fragment does not stay
        // attached without a dialog.
        dialog.setOnDismissListener(this::handleDismiss);
        dialog.setOnShowListener(listener);
        return dialog;
    }

    private void handleDismiss(DialogInterface dialog) {
        dismiss();
    }

    /**
     * Called from onDismiss to find where deliverResult sends the result.
     */
    public final ResultListener findCallback() {
        ResultListener callback = null;
        // The fragment from getParentFragment() is preferred over getActivity(). When neither is a ResultListener, this
        // logs a warning and returns null.
        Fragment target = getParentFragment();
        if (target instanceof ResultListener) {
            callback = (ResultListener) target;
        } else if (getActivity() instanceof ResultListener) {
            callback = (ResultListener) getActivity();
        } else {
            AppLogger.INSTANCE.logWarn("CommonDialog", "parentFragment is null");
        }
        return callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores from the keys written in onSaveInstanceState; requireNonNull throws if the
        // saved bundle has no params.
        if (savedInstanceState != null) {
            params = Objects.requireNonNull(savedInstanceState.getParcelable("dialog_param"));
            requestCode = savedInstanceState.getInt("request_code", -1);
        }
    }

    /**
     * False before onCreateDialog, because the overridden getDialog returns the field, which is
     * still null then.
     */
    public boolean isShowing2() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    public final miuix.appcompat.app.k_2.a_2 createBuilder() {
        // A non-zero params.selection replaces the default theme.
        int theme = DialogStyles.defaultTheme;
        if (params.selection != 0) theme = params.selection;
        miuix.appcompat.app.k_2.a_2 builder = new miuix.appcompat.app.k_2.a_2(requireContext(), theme);
        builder.e(false);
        builder.c(params.cancelable);

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // button
        if (params.iconId != 0) {
            builder.q(params.iconId, buttonListener);
        }
        if (!TextUtils.isEmpty(params.positiveLabel)) {
            builder.r(params.positiveLabel, buttonListener);
        }
        if (params.width != 0) {
            builder.m(params.width, buttonListener);
        }
        if (!TextUtils.isEmpty(params.negativeLabel)) {
            builder.n(params.negativeLabel, buttonListener);
        }
        if (params.height != 0) {
            builder.k(params.height, buttonListener);
        }
        if (!TextUtils.isEmpty(params.neutralLabel)) {
            builder.l(params.neutralLabel, buttonListener);
        }

        // header
        if (params.theme != 0) {
            View header = inflater.inflate(params.theme, null);
            builder.d(header);
            setHeaderView(header);
        }

        // title
        if (null != params.title && !TextUtils.isEmpty(params.title.getText())) {
            builder.u(params.title.getText());
        } else if (params.marginTop != 0) {
            builder.t(params.marginTop);
        } else if (params.title != null && !TextUtils.isEmpty(params.title.format(context))) {
            builder.u(params.title.format(context));
        }

        // message
        if (null != params.message && !TextUtils.isEmpty(params.message.getText())) {
            builder.i(params.message.getText());
        } else if (params.gravity != 0) {
            builder.h(params.gravity);
        } else if (params.message != null && !TextUtils.isEmpty(params.message.format(context))) {
            builder.i(params.message.format(context));
        }

        // items
        if (params.items != null && params.items.length > 0) {
            // Exactly one list form is used: checkedItem >= 0 wins; otherwise a non-empty
            // checkedItems array goes with multiChoiceListener. With checkedItem -1 and
            // checkedItems {true, false}, the multi-choice branch runs.
            if (params.checkedItem >= 0) {
                builder.s(params.items, params.checkedItem, buttonListener);
            } else if (params.checkedItems != null && params.checkedItems.length > 0) {
                builder.j(params.items, params.checkedItems, multiChoiceListener);
            } else {
                builder.g(params.items, buttonListener);
            }
        }

        // adapter
        if (params.adapter != null) {
            builder.b(params.adapter, buttonListener);
        }

        // content
        if (params.style != 0) {
            View layout = inflater.inflate(params.style, null);
            setContentView(layout);
            builder.v(layout);
        }

        if (params.customView != null) {
            setContentView(params.customView);
            builder.v(params.customView);
        }
        return builder;
    }

    /**
     * Target of the runnable posted in onDismiss.
     */
    private void deliverResultLater(ResultListener callback) {
        deliverResult(callback);
    }

    /**
     * The base version reports RESULT_OK with the fragment arguments only for the positive button;
     * subclasses override this to attach their own bundle.
     */
    public void onButtonClick(int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Bundle result = getArguments();
            setPendingResult(Activity.RESULT_OK, result);
        }
    }

    /**
     * An explicit pending result wins over the raw button. A negative click with nothing pending
     * delivers BUTTON_NEGATIVE (-2) with Bundle.EMPTY; if neither is set, nothing is sent. The
     * finally block clears the state, so a later dismissal cannot deliver it again.
     */
    public final void deliverResult(ResultListener callback) {
        synchronized (this) {
            try {
                Integer resultCode = pendingResultCode != null ?
                        pendingResultCode : clickedButton;
                if (resultCode != null) {
                    callback.onResult(requestCode, resultCode,
                            pendingBundle != null ? pendingBundle : Bundle.EMPTY);
                }
            } finally {
                pendingResultCode = null;
                pendingBundle = null;
                clickedButton = null;
            }
        }
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Removes the header and content views from their parents, because a view that still has a
     * parent cannot be added to a rebuilt dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (headerView != null && headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }

        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    /**
     * Synchronized on the same monitor as deliverResult, so the code and bundle always change
     * together.
     */
    public void setPendingResult(Integer resultCode, Bundle result) {
        synchronized (this) {
            pendingResultCode = resultCode;
            pendingBundle = result;
        }
    }

    /**
     * Does nothing while already showing or without a FragmentManager. Removing and then adding in
     * one transaction re-adds the fragment under params.tag, and commitAllowingStateLoss lets this
     * run even after state has been saved.
     */
    public void show(FragmentManager fm) {
        if (!isShowing2() && fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(this);
            ft.add(this, params.tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Rejects null callbacks and returns this, cast to the caller's type, for chaining; the cast
     * is unchecked.
     */
    public <T extends BaseDialogFragment> T addCallback(DialogCallback callback) {
        callbacks.add(Objects.requireNonNull(callback));
        return (T) this;
    }

    public PARAM getParams() {
        return params;
    }

    /**
     * Holds the fragment through a WeakReference so the dialog's listener does not keep it alive;
     * every handler returns early once the fragment has been collected. Lifecycle event codes are
     * 1 for show, 2 for cancel and 3 for dismiss.
     */
    public static class DialogListener implements DialogInterface.OnCancelListener,
            DialogInterface.OnDismissListener,
            DialogInterface.OnShowListener,
            DialogInterface.OnKeyListener,
            DialogInterface.OnClickListener,
            DialogInterface.OnMultiChoiceClickListener {
        public WeakReference<BaseDialogFragment> ownerRef;

        public DialogListener(BaseDialogFragment owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            final BaseDialogFragment owner = ownerRef.get();
            if (owner == null) return;

            for (DialogCallback c : (List<DialogCallback>) owner.callbacks) {
                c.onLifecycleEvent(owner.params.tag, dialog, 2);
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            final BaseDialogFragment owner = ownerRef.get();
            if (owner == null) return;

            for (DialogCallback c : (List<DialogCallback>) owner.callbacks) {
                c.onLifecycleEvent(owner.params.tag, dialog, 3);
            }
        }

        /**
         * The first callback that returns true consumes the key and stops the loop. Otherwise,
         * when params.enabled is false, the first back press (repeat count 0) is consumed,
         * blocking back dismissal; a repeat count of 1 is not consumed.
         */
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            final BaseDialogFragment owner = ownerRef.get();
            if (owner == null) return false;

            for (DialogCallback c : (List<DialogCallback>) owner.callbacks) {
                if (c.onKeyEvent(owner.params.tag, dialog, keyCode, event)) {
                    return true;
                }
            }
            return !owner.params.enabled && (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            final BaseDialogFragment owner = ownerRef.get();
            if (owner == null) return;

            for (DialogCallback c : (List<DialogCallback>) owner.callbacks) {
                c.onLifecycleEvent(owner.params.tag, dialog, 1);
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            final BaseDialogFragment owner = ownerRef.get();
            if (owner == null) return;

            for (DialogCallback c : (List<DialogCallback>) owner.callbacks) {
                c.onButtonClick(owner.params.tag, dialog, which);
            }
        }

        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            final BaseDialogFragment owner = ownerRef.get();
            if (owner == null) return;

            for (DialogCallback c : (List<DialogCallback>) owner.callbacks) {
                c.onMultiChoiceClick(owner.params.tag, which, isChecked);
            }
        }
    }

    /**
     * Creates a plain BaseDialogFragment; the String constructor builds DialogParams from the tag.
     */
    public static class Builder extends DialogBuilder<Builder, DialogParams, BaseDialogFragment> {

        public Builder(String tag) {
            this(new DialogParams(tag));
        }

        public Builder(DialogParams params) {
            super(params);
        }

        @Override
        public BaseDialogFragment createDialog() {
            return new BaseDialogFragment<>();
        }

        @Override
        public Builder self() {
            return this;
        }
    }

    /**
     * Called from onStart, after the dialog exists; subclasses can override it to change view
     * setup.
     */
    public void setupDialogView() {
        enableMessageLinks();
    }

    /**
     * When the dialog's message view is present, it gets email, phone, map and web auto-links,
     * clickable link movement and a transparent highlight.
     */
    public final void enableMessageLinks() {
        TextView messageView = ((miuix.appcompat.app.k_2) dialog).r();
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            int linkFlags = Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS |
                    Linkify.MAP_ADDRESSES | Linkify.WEB_URLS;
            messageView.setAutoLinkMask(linkFlags);
            Linkify.addLinks(messageView, linkFlags);
            messageView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Callbacks get the cancel event after the superclass has handled it, and only once listener
     * exists.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    /**
     * Order matters: callbacks get the dismiss event, onButtonClick turns clickedButton into a
     * pending result (0 matches no button, so the base adds nothing), and only then is delivery
     * posted through TaskExecutor. Delivery happens only when a ResultListener exists and a
     * request code was set.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onDismiss(dialog);
        }

        onButtonClick(clickedButton != null ? clickedButton : 0);

        ResultListener callback = findCallback();
        if (callback != null && this.hasRequestCode()) {
            TaskExecutor.INSTANCE.postToMain(() -> deliverResultLater(callback));
        }
    }

    public final boolean hasRequestCode() {
        return requestCode != -1;
    }

    /**
     * Saves the keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("dialog_param", params);
        outState.putInt("request_code", requestCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        setupDialogView();
    }

    @Override
    public void onStop() {
        // dismissAllowingStateLoss() runs only when a dialog exists but is not showing, and before super.onStop().
        if(getDialog() != null && !getDialog().isShowing()){
            dismissAllowingStateLoss();
        }
        super.onStop();
    }

    /**
     * Throws with a message instead of returning null when params were never set.
     */
    public PARAM requireParams() {
        return Objects.requireNonNull(params, "param is null");
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Used by DialogBuilder.create; rejects null so later dereferences of params do not fail.
     */
    public void setParams(PARAM params) {
        this.params = Objects.requireNonNull(params, "params can't be null");
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
