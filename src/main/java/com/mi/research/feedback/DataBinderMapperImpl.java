/*
 * Maps the feedback module's five bound layouts to their generated binding classes and names its
 * four binding variables. A caller can pass a root view's tag to getLayoutId to get the layout id,
 * then pass that id to getDataBinder. getDataBinder turns the id into a case number through
 * layoutIds and builds the matching binding only if the tag agrees. For example, tag
 * "layout/feedback_item_img_0" gives FEEDBACK_ITEM_IMG, layoutIds turns that into 4, and a view
 * with that tag gets an ImageBindingImpl.
 */
package com.mi.research.feedback;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import feedback.FeedbackLayoutIds;

import app.feedback.databinding.FeedbackFragmentBinding;
import app.feedback.databinding.FeedbackQuestionBindingImpl;
import app.feedback.databinding.ImageBindingImpl;
import app.feedback.databinding.TagInfoBindingImpl;
import app.feedback.databinding.TextBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Values run from 1 to 5 and are never 0, the default SparseIntArray.get returns for an
     * unlisted id, so a result of 0 can only mean a layout this module does not bind.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(5);
    static {
        layoutIds.put(FeedbackLayoutIds.FEEDBACK_ACTIVITY, 1);
        layoutIds.put(FeedbackLayoutIds.FEEDBACK_ACTIVITY_QUESTION, 2);
        layoutIds.put(FeedbackLayoutIds.FEEDBACK_ITEM_APP_QUESTION, 3);
        layoutIds.put(FeedbackLayoutIds.FEEDBACK_ITEM_IMG, 4);
        layoutIds.put(FeedbackLayoutIds.FEEDBACK_LAYOUT_ITEM_BOTTOM, 5);
    }

    /**
     * Layout ids by view tag.
     */
    public static class LayoutTags {
        /**
         * Each tag string here is also the one getDataBinder compares against for the same layout,
         * so changing one means changing both.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);
        static {
            tagToLayoutId.put("layout/feedback_activity_0", FeedbackLayoutIds.FEEDBACK_ACTIVITY);
            tagToLayoutId.put("layout/feedback_activity_question_0", FeedbackLayoutIds.FEEDBACK_ACTIVITY_QUESTION);
            tagToLayoutId.put("layout/feedback_item_app_question_0", FeedbackLayoutIds.FEEDBACK_ITEM_APP_QUESTION);
            tagToLayoutId.put("layout/feedback_item_img_0", FeedbackLayoutIds.FEEDBACK_ITEM_IMG);
            tagToLayoutId.put("layout/feedback_layout_item_bottom_0", FeedbackLayoutIds.FEEDBACK_LAYOUT_ITEM_BOTTOM);
        }
    }

    /**
     * Binding variable names by id.
     */
    public static class VariableNames {
        /**
         * Ids 1 to 3 name the img, info and viewModel variables, and convertBrIdToString returns
         * null for any id outside 0 to 3.
         */
        public static final SparseArray<String> variableNames = new SparseArray<String>(4);
        static {
            variableNames.put(0, "_all");
            variableNames.put(1, "img");
            variableNames.put(2, "info");
            variableNames.put(3, "viewModel");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 12 equals the number of mappers added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.mi.research.device.manager.DataBinderMapperImpl());
        result.add(new com.mi.research.feedback.export.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.common.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.component.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.crypt.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.database.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.net.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.resource.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.ui.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.webview.DataBinderMapperImpl());
        result.add(new com.xiaomi.fitness.widget.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Holds the case number for this layout, or 0 when layoutId is not in the table, in which
        // case the method skips the switch and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with the one string expected for its layout. On a
            // mismatch it throws IllegalArgumentException naming the layout and the received tag,
            // so a view whose tag belongs to another layout, or any tag that is not a String, is
            // rejected instead of bound.
            switch(localizedLayoutId) {
                case  1: {
                if ("layout/feedback_activity_0".equals(tag)) {
                    return new FeedbackFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
            }
                case  2: {
                if ("layout/feedback_activity_question_0".equals(tag)) {
                    return new FeedbackQuestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_activity_question is invalid. Received: " + tag);
            }
                case  3: {
                if ("layout/feedback_item_app_question_0".equals(tag)) {
                    // The binding class names do not follow the layout names:
                    // feedback_item_app_question gets TagInfoBindingImpl and
                    // feedback_layout_item_bottom gets TextBindingImpl, so this switch is the
                    // place to see which class a layout gets.
                    return new TagInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_item_app_question is invalid. Received: " + tag);
            }
                case  4: {
                if ("layout/feedback_item_img_0".equals(tag)) {
                    return new ImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_item_img is invalid. Received: " + tag);
            }
                case  5: {
                if ("layout/feedback_layout_item_bottom_0".equals(tag)) {
                    return new TextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_layout_item_bottom is invalid. Received: " + tag);
            }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Views of known layouts must carry a tag.
        if (views != null && views.length != 0) {
            // Only the first root's tag is checked, and no case builds a binding from several
            // roots, so a known layout with a tagged first view still returns null.
            if (layoutIds.get(layoutId) > 0) {
                final Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = VariableNames.variableNames.get(localId);
        return tmpVal;
    }
}
