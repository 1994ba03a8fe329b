package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.res.R;

/**
 * Views of the card shown while an assessment has no risk items (layout progress_card, merged into
 * the view that hosts it).
 */
public final class ProgressCardBinding {
    @NonNull
    public final ViewGroup root;

    private ProgressCardBinding(ViewGroup root) {
        this.root = root;
    }

    @NonNull
    public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        inflater.inflate(R.layout.progress_card, parent, attachToParent);
        return new ProgressCardBinding(parent);
    }
}
