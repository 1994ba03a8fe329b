/*
 * Binding variable ids of the feedback layouts; tagItem is another name for tagInfo.
 */
package feedback;

public final class FeedbackBindingIds {
    public static final int all = 0;
    public static final int imageInfo = 1;
    public static final int tagInfo = 2;
    public static final int tagItem = tagInfo;
    public static final int viewModel = 3;
}
