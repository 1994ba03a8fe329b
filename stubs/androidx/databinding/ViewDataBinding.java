// Stand-in for the data binding runtime's ViewDataBinding (not served by any registry).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated binding classes: holds the root view, the observed local fields and the
 * rebind state; a subclass writes its views in executeBindings.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Map<View, ViewDataBinding> sRootBindings = Collections.synchronizedMap(new WeakHashMap<>());
    private static final String LAYOUT_TAG = "layout";
    private static final String BINDING_TAG = "binding_";

    private static final int REBIND = 1;
    private static final int HALTED = 2;
    private static final int REBOUND = 3;

    private static final CallbackRegistry.NotifierCallback<OnRebindCallback, ViewDataBinding, Void> REBIND_NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnRebindCallback, ViewDataBinding, Void>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onNotifyCallback(OnRebindCallback callback, ViewDataBinding sender, int mode, Void unused) {
                    if (mode == REBIND) {
                        if (!callback.onPreBind(sender)) {
                            sender.mRebindHalted = true;
                        }
                    } else if (mode == HALTED) {
                        callback.onCanceled(sender);
                    } else {
                        callback.onBound(sender);
                    }
                }
            };

    private final View mRoot;
    private final FieldListener[] mLocalFields;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mRebindHalted;
    private boolean mInLiveDataRegisterObserver;
    private ViewDataBinding mContainingBinding;
    private CallbackRegistry<OnRebindCallback, ViewDataBinding, Void> mRebindCallbacks;
    private LifecycleOwner mLifecycleOwner;
    private StartListener mStartListener;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFields = new FieldListener[localFieldCount];
    }

    // ---- hooks of the generated subclass (a layout with no variables keeps these) ----

    /** Writes the changed values into the views. */
    protected void executeBindings() {
    }

    /** Whether some value changed since the last executeBindings. */
    public boolean hasPendingBindings() {
        return false;
    }

    /** Marks every value changed and asks for a rebind. */
    public void invalidateAll() {
    }

    /** Sets the layout variable of the given BR id; false when the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** An observed local field changed; returns true when that needs a rebind. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // ---- public API ----

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Sets the owner whose LiveData values the layout observes. While the owner is not started,
     * rebinds wait and run when it starts.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mStartListener == null) {
                mStartListener = new StartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mStartListener);
        }
        for (FieldListener listener : mLocalFields) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public void addOnRebindCallback(OnRebindCallback listener) {
        if (mRebindCallbacks == null) {
            mRebindCallbacks = new CallbackRegistry<>(REBIND_NOTIFIER);
        }
        mRebindCallbacks.add(listener);
    }

    /** Runs the pending bindings now, on the UI thread. */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    /** Stops observing the local fields. */
    public void unbind() {
        for (FieldListener listener : mLocalFields) {
            if (listener != null) {
                listener.unregister();
            }
        }
    }

    // ---- helpers of the generated subclass ----

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        mRebindHalted = false;
        if (mRebindCallbacks != null) {
            mRebindCallbacks.notifyCallbacks(this, REBIND, null);
            if (mRebindHalted) {
                mRebindCallbacks.notifyCallbacks(this, HALTED, null);
            }
        }
        if (!mRebindHalted) {
            executeBindings();
            if (mRebindCallbacks != null) {
                mRebindCallbacks.notifyCallbacks(this, REBOUND, null);
            }
        }
        mIsExecutingPendingBindings = false;
    }

    /** Runs the pending bindings of an included binding from its container's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Asks for executePendingBindings on the next UI loop pass, once; an included binding asks its
     * container.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mMainHandler.post(mRebindRunnable);
    }

    /** Makes binding an included binding of this one: its rebinds go through this binding. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    /** Records this binding as the binding of its root view. */
    protected void setRootTag(View view) {
        sRootBindings.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : sRootBindings.get(view);
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    // ---- observed local fields ----

    /** Observes observable as local field localFieldId, in place of what that field observed before. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, PropertyListener::new);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList<?> observable) {
        return updateRegistration(localFieldId, observable, ListListener::new);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        mInLiveDataRegisterObserver = true;
        try {
            return updateRegistration(localFieldId, observable, LiveDataListener::new);
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    private boolean updateRegistration(int localFieldId, Object observable, ListenerFactory factory) {
        FieldListener listener = mLocalFields[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        if (listener != null) {
            listener.unregister();
            mLocalFields[localFieldId] = null;
        }
        if (observable == null) {
            return listener != null;
        }
        listener = factory.create(this, localFieldId);
        mLocalFields[localFieldId] = listener;
        listener.setLifecycleOwner(mLifecycleOwner);
        listener.register(observable);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            // LiveData hands its current value to a new observer; the binding reads it anyway.
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    private interface ListenerFactory {
        FieldListener create(ViewDataBinding binding, int localFieldId);
    }

    /** Watches one observed object for one binding, which it holds weakly. */
    private abstract static class FieldListener {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        Object target;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        void register(Object observable) {
            target = observable;
            addListener(observable);
        }

        void unregister() {
            if (target != null) {
                removeListener(target);
                target = null;
            }
        }

        void setLifecycleOwner(LifecycleOwner owner) {
        }

        void changed(Object sender, int fieldId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
            } else if (sender == target) {
                binding.handleFieldChange(mLocalFieldId, sender, fieldId);
            }
        }

        abstract void addListener(Object observable);

        abstract void removeListener(Object observable);
    }

    private static class PropertyListener extends FieldListener {
        private final Observable.OnPropertyChangedCallback mCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(sender, propertyId);
            }
        };

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void addListener(Object observable) {
            ((Observable) observable).addOnPropertyChangedCallback(mCallback);
        }

        @Override
        void removeListener(Object observable) {
            ((Observable) observable).removeOnPropertyChangedCallback(mCallback);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class ListListener extends FieldListener {
        private final ObservableList.OnListChangedCallback mCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                changed(sender, 0);
            }
        };

        ListListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void addListener(Object observable) {
            ((ObservableList) observable).addOnListChangedCallback(mCallback);
        }

        @Override
        void removeListener(Object observable) {
            ((ObservableList) observable).removeOnListChangedCallback(mCallback);
        }
    }

    /** Observes a LiveData with the binding's lifecycle owner; without an owner it waits for one. */
    private static class LiveDataListener extends FieldListener implements Observer<Object> {
        private LifecycleOwner mOwner;

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner owner) {
            LiveData<?> liveData = (LiveData<?>) target;
            if (liveData != null && mOwner != null) {
                liveData.removeObserver(this);
            }
            mOwner = owner;
            if (liveData != null && owner != null) {
                liveData.observe(owner, this);
            }
        }

        @Override
        void addListener(Object observable) {
            if (mOwner != null) {
                ((LiveData<?>) observable).observe(mOwner, this);
            }
        }

        @Override
        void removeListener(Object observable) {
            ((LiveData<?>) observable).removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            changed(target, 0);
        }
    }

    /** Runs the rebinds that waited for the lifecycle owner to start. */
    private static class StartListener implements DefaultLifecycleObserver {
        private final WeakReference<ViewDataBinding> mBinding;

        StartListener(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            ViewDataBinding binding = mBinding.get();
            if (binding != null) {
                binding.executePendingBindings();
            }
        }
    }

    // ---- finding the views of a layout ----

    /**
     * Returns the bound views of the layout under root, by slot: the root (tag "layout/name_N"),
     * the views tagged "binding_N", the views whose ids viewsWithIds gives a slot, and the bindings of
     * the included layouts that includes names.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings((DataBindingComponent) bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // The root of a layout bound on its own already.
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith(LAYOUT_TAG)) {
            index = trailingNumber(tagText, tagText.lastIndexOf('_') + 1);
        } else if (tagText != null && tagText.startsWith(BINDING_TAG)) {
            index = trailingNumber(tagText, BINDING_TAG.length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index < 0 || includes == null || !bindInclude(component, child, bindings, includes, index)) {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Binds child when it is the root of a layout that includes places into the view of slot parentIndex. */
    private static boolean bindInclude(DataBindingComponent component, View child, Object[] bindings,
            IncludedLayouts includes, int parentIndex) {
        Object tag = child.getTag();
        String[] layouts = includes.layouts[parentIndex];
        if (!(tag instanceof String) || layouts == null) {
            return false;
        }
        String tagText = (String) tag;
        if (!tagText.startsWith(LAYOUT_TAG + "/") || !tagText.endsWith("_0")) {
            return false;
        }
        String name = tagText.substring(LAYOUT_TAG.length() + 1, tagText.length() - 2);
        for (int k = 0; k < layouts.length; k++) {
            if (name.equals(layouts[k])) {
                int slot = includes.indexes[parentIndex][k];
                if (bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(component, child, includes.layoutIds[parentIndex][k]);
                }
                return true;
            }
        }
        return false;
    }

    private static int trailingNumber(String text, int start) {
        if (start <= 0 || start >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** Inflates layoutId and binds it (the static inflate methods of the binding classes). */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /** The layouts included in a layout, by the slot of the view that holds them. */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** The view of slot index holds the layouts named layouts, bound into slots indexes. */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
