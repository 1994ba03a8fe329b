/*
 * Eighteen view ids, each field named exactly like the R.id entry whose value it holds, listed
 * alphabetically. The class declares no constructor, so Java supplies a public default one, though
 * every member is static and an instance carries nothing.
 */
package ids;

import com.mi.healthresearch.R;

public final class ViewIds {
    public static final int badgeImage = R.id.badgeImage;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int cardImage = R.id.cardImage;
    public static final int cardText = R.id.cardText;
    public static final int containerLayout = R.id.containerLayout;
    public static final int contentFrame = R.id.contentFrame;
    public static final int detailImage = R.id.detailImage;
    public static final int detailLayout = R.id.detailLayout;
    public static final int extraText = R.id.extraText;
    public static final int footerLayout = R.id.footerLayout;
    public static final int headerImage = R.id.headerImage;
    public static final int headerLayout = R.id.headerLayout;
    public static final int iconImage = R.id.iconImage;
    public static final int infoLayout = R.id.infoLayout;
    public static final int labelText = R.id.labelText;
    public static final int mediaFrame = R.id.mediaFrame;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
}
