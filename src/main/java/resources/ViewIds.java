/*
 * Gathers view ids for chart, form, item, list, settings, calendar and footer views in one class.
 * Each field copies the R.id constant of the same name, so renaming an id in a layout means
 * renaming it here too, or the build fails. The private constructor keeps the class a holder of
 * constants only.
 */
package resources;

import com.mi.healthresearch.R;

public final class ViewIds {
    /**
     * findViewById returns null for an id that is absent from the view tree it searches, so each
     * id here must exist in the layout the caller inflated.
     */
    public static final int barChartView = R.id.barChartView;
    public static final int bottomText = R.id.bottomText;
    public static final int buttonsIcon = R.id.buttonsIcon;
    public static final int buttonsTitleText = R.id.buttonsTitleText;
    /**
     * cancelButton, confirmButton and submitButton are separate ids, so a lookup by one never
     * finds a view declared with another.
     */
    public static final int cancelButton = R.id.cancelButton;
    public static final int chartContainer = R.id.chartContainer;
    public static final int chartRecycler = R.id.chartRecycler;
    public static final int chartTitle = R.id.chartTitle;
    public static final int colorBarView = R.id.colorBarView;
    public static final int confirmButton = R.id.confirmButton;
    public static final int dataTitleView = R.id.dataTitleView;
    public static final int dayView = R.id.dayView;
    public static final int detailLayout = R.id.detailLayout;
    public static final int divider = R.id.divider;
    public static final int footerIcon = R.id.footerIcon;
    public static final int footerText = R.id.footerText;
    /**
     * The form, item and list groups share suffixes only: formTitleText, itemTitleText and
     * titleText are three distinct R.id values, each found only in a layout that declares it.
     */
    public static final int formHintText = R.id.formHintText;
    public static final int formIcon = R.id.formIcon;
    public static final int formSubtitleText = R.id.formSubtitleText;
    public static final int formTitleText = R.id.formTitleText;
    public static final int iconImage = R.id.iconImage;
    public static final int inputContainer = R.id.inputContainer;
    public static final int inputOne = R.id.inputOne;
    public static final int inputTwo = R.id.inputTwo;
    public static final int itemActionButton = R.id.itemActionButton;
    public static final int itemIcon = R.id.itemIcon;
    public static final int itemTitleText = R.id.itemTitleText;
    public static final int itemValueText = R.id.itemValueText;
    public static final int leftTitleView = R.id.leftTitleView;
    public static final int lineChartView = R.id.lineChartView;
    public static final int listContentLayout = R.id.listContentLayout;
    public static final int listEmptyText = R.id.listEmptyText;
    public static final int listFooterText = R.id.listFooterText;
    public static final int listRecordList = R.id.listRecordList;
    public static final int listSummaryText = R.id.listSummaryText;
    public static final int middleText = R.id.middleText;
    public static final int monthView = R.id.monthView;
    public static final int recordsRecyclerView = R.id.recordsRecyclerView;
    public static final int reportRecyclerView = R.id.reportRecyclerView;
    public static final int rightTitleView = R.id.rightTitleView;
    /**
     * Each settings card set and the feature switch has its own id, so code reaches each one by
     * name rather than by position.
     */
    public static final int settingsFeatureSwitch = R.id.settingsFeatureSwitch;
    public static final int settingsFirstCardSet = R.id.settingsFirstCardSet;
    public static final int settingsSecondCardSet = R.id.settingsSecondCardSet;
    public static final int settingsThirdCardSet = R.id.settingsThirdCardSet;
    public static final int submitButton = R.id.submitButton;
    public static final int subtitleText = R.id.subtitleText;
    public static final int summaryLayout = R.id.summaryLayout;
    public static final int tipIcon = R.id.tipIcon;
    public static final int tipText = R.id.tipText;
    public static final int titleText = R.id.titleText;
    public static final int topText = R.id.topText;
    public static final int weekView = R.id.weekView;

    private ViewIds() {
    }
}
