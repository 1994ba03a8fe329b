/*
 * Progress dialog whose content layout supplies a message view, a progress bar and a percent text
 * view, found when the layout is set as content. The message is applied after the base class
 * builds the dialog, progress updates are ignored unless the dialog is showing, and the positive
 * button result carries a "sel_val" entry.
 */
package timepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import res.DialogTheme;
import res.PickerViewIds;

public class ProgressDialogFragment extends BaseDialogFragment<DialogParams> {

    /**
     * True from onCreateDialog until onDestroyView.
     */
    public boolean attached;

    public String message;

    public int progress = 0;

    public int selectedValue = -1;

    public TextView messageView;

    public ProgressBar progressBar;

    public TextView progressTextView;

    public int maxProgress = 100;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base createBuilder calls setContentView, so the views are found before updateMessage
        // runs.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        updateMessage();
        attached = true;
        return dialog;
    }

    @Override
    public void setContentView(View layout) {
        super.setContentView(layout);
        // findViewById returns null for any id the layout lacks, and later uses check only
        // messageView.
        messageView = layout.findViewById(PickerViewIds.message);
        progressBar = layout.findViewById(PickerViewIds.progress);
        progressTextView = layout.findViewById(PickerViewIds.progressText);
    }

    /**
     * Replaces the base bundle of fragment arguments with one holding "sel_val", still under
     * BUTTON_POSITIVE (-1).
     */
    @Override
    public void onButtonClick(int which) {
        super.onButtonClick(which);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Bundle result = new Bundle();
            result.putInt("sel_val", getSelectedValue());
            setPendingResult(DialogInterface.BUTTON_POSITIVE, result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        attached = false;
    }

    /**
     * Returns 0 whenever a message view was found; otherwise returns selectedValue, which defaults
     * to -1.
     */
    public int getSelectedValue() {
        return messageView != null ? 0 : selectedValue;
    }

    public static class ProgressDialogBuilder extends DialogBuilder<ProgressDialogBuilder, DialogParams, ProgressDialogFragment> {

        public ProgressDialogBuilder(String message) {
            this(new DialogParams(message));
        }

        /**
         * Touch-outside cancellation is turned off by default; callers can turn it back on after
         * construction.
         */
        public ProgressDialogBuilder(DialogParams params) {
            super(params);
            setCanceledOnTouchOutside2(false);
        }

        @Override
        public ProgressDialogBuilder self() {
            return this;
        }

        @Override
        public ProgressDialogFragment createDialog() {
            return new ProgressDialogFragment();
        }
    }

    /**
     * Does nothing before the content views are found; setMessage alone does not refresh a dialog
     * that is already built.
     */
    public final void updateMessage() {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void updateProgress(int mProgress) {
        if (isShowing2()) {
            // Scales to a percentage and caps it at 100; there is no lower bound. With
            // maxProgress 200, an input of 50 gives 25. With maxProgress 100, an input of 150
            // gives 150, which is then capped to 100.
            int percent = Math.min(100, (int) (mProgress * 100f / maxProgress));
            progressTextView.setText(getString(DialogTheme.progressPercent, percent));
            progressBar.setProgress(percent);
            // Stores the raw input, not the capped percentage.
            progress = mProgress;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes 0, since getSelectedIndex is constant.
        outState.putInt("sel_idx", getSelectedIndex());
    }

    public final int getSelectedIndex() {
        return 0;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
