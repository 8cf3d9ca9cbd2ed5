// Stand-in for the data binding runtime's ViewDataBinding (com.android.databinding:library 3.x), written from the generated bindings' calls.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {

    /**
     * Binding of each bound root view (the real runtime keeps it in a view tag). Both sides are
     * weak; the root keeps its binding alive through a {@link BindingHolder}.
     */
    private static final Map<View, WeakReference<ViewDataBinding>> sBindingsByRoot = new WeakHashMap<>();

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Records this binding as the one belonging to its root view. */
    protected void setRootTag(View view) {
        synchronized (sBindingsByRoot) {
            sBindingsByRoot.put(view, new WeakReference<>(this));
        }
        view.addOnAttachStateChangeListener(new BindingHolder(this));
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (sBindingsByRoot) {
            WeakReference<ViewDataBinding> binding = sBindingsByRoot.get(view);
            return binding != null ? binding.get() : null;
        }
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Makes {@code included} part of this binding: its rebinds run in this binding's pass. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Schedules a rebind on the main thread; it never runs inside this call. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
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

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Walks the tree under {@code root} and returns the views (and included bindings) for slots
     * 0..numBindings-1: the root by its "layout/name_N" tag, any view by its "binding_N" tag, the
     * remaining views by their ids in {@code viewsWithIds}.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // Already bound by another binding: neither it nor its children belong to this one.
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int slot = -1;
        if (tag != null) {
            if (isRoot && tag.startsWith("layout")) {
                slot = trailingNumber(tag);
            } else if (tag.startsWith(BINDING_TAG_PREFIX)) {
                slot = parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            }
        }
        boolean tagged = slot >= 0;
        if (tagged) {
            if (slot < bindings.length && bindings[slot] == null) {
                bindings[slot] = view;
            }
        } else {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int idSlot = viewsWithIds.get(id, -1);
                if (idSlot >= 0 && idSlot < bindings.length && bindings[idSlot] == null) {
                    bindings[idSlot] = view;
                }
            }
        }

        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includeNames = null;
        int[] includeSlots = null;
        int[] includeLayoutIds = null;
        if (tagged && includes != null && slot < includes.layouts.length && includes.layouts[slot] != null) {
            includeNames = includes.layouts[slot];
            includeSlots = includes.indexes[slot];
            includeLayoutIds = includes.layoutIds[slot];
        }
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includeNames != null) {
                String includeName = includedLayoutName(child.getTag());
                if (includeName != null) {
                    int match = -1;
                    for (int j = nextInclude; j < includeNames.length; j++) {
                        if (includeName.equals(includeNames[j])) {
                            match = j;
                            break;
                        }
                    }
                    if (match >= 0) {
                        nextInclude = match + 1;
                        int includeSlot = includeSlots[match];
                        if (bindings[includeSlot] == null) {
                            bindings[includeSlot] = DataBindingUtil.bind(bindingComponent, child, includeLayoutIds[match]);
                        }
                        continue;
                    }
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** "layout/credentials_0" gives "credentials"; anything else gives null. */
    private static String includedLayoutName(Object tagObject) {
        if (!(tagObject instanceof String)) {
            return null;
        }
        String tag = (String) tagObject;
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) {
            return null;
        }
        return tag.substring(slash + 1, tag.length() - 2);
    }

    /** The digits after the last '_' of a tag, or -1 when there are none. */
    private static int trailingNumber(String tag) {
        int underscore = tag.lastIndexOf('_');
        if (underscore < 0) {
            return -1;
        }
        return parseInt(tag.substring(underscore + 1));
    }

    private static int parseInt(String digits) {
        if (digits.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return -1;
            }
        }
        return Integer.parseInt(digits);
    }

    /** Registered on a root view only so that the view holds its binding as long as it lives. */
    private static final class BindingHolder implements View.OnAttachStateChangeListener {
        private final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    }

    /** Which layouts are included under which tagged view, and the slots their bindings take. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
