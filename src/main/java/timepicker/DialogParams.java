/*
 * Holds a dialog's settings and carries them through a Parcel. writeToParcel and
 * DialogParams(Parcel) must handle fields in the same order. customView and adapter are never
 * written, so they come back null after a round trip. FormattedText holds a piece of text either
 * as a string resource with format arguments, optionally plural, or as literal text, and is
 * parceled nested inside message.
 */
package timepicker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListAdapter;

public class DialogParams implements Parcelable {
    public String tag;
    public boolean multiChoice;
    public int iconId, gravity;
    public boolean cancelable;
    public boolean showTitle;
    public boolean enabled;
    public int width, height, marginTop, paddingLeft;
    public View customView;
    public int style;
    public int theme;
    public FormattedText title, message;
    public String negativeLabel, positiveLabel, neutralLabel;
    public ListAdapter adapter;
    public String[] items;
    public int checkedItem = -1;
    public boolean[] checkedItems;
    public int selection;

    /**
     * Only cancelable and enabled start true; the other flags are false, the numbers are 0 except
     * checkedItem, and the references are null.
     */
    public DialogParams(String tag) {
        this.cancelable = true;
        this.enabled = true;
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeByte((byte) (multiChoice ? 1 : 0));
        dest.writeInt(iconId);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(marginTop);
        dest.writeInt(gravity);
        dest.writeInt(paddingLeft);
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeByte((byte) (showTitle ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(style);
        dest.writeInt(theme);
        // A nested Parcelable is read back with FormattedText's class loader, and a null message
        // is written and read back as null.
        dest.writeParcelable(message, flags);

        // Both array writers record null and length, so a null items or checkedItems array comes
        // back null through the create readers.
        dest.writeStringArray(items);
        dest.writeInt(checkedItem);
        dest.writeBooleanArray(checkedItems);
        dest.writeString(positiveLabel);
        dest.writeString(negativeLabel);
        dest.writeString(neutralLabel);

    }
    public DialogParams(Parcel in) {
        this.cancelable = true;
        this.enabled = true;
        this.tag = in.readString();
        this.multiChoice = in.readByte() != 0;
        this.iconId = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.marginTop = in.readInt();
        this.gravity = in.readInt();
        this.paddingLeft = in.readInt();
        this.cancelable = in.readByte() != 0;
        this.showTitle = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.style = in.readInt();
        this.theme = in.readInt();
        this.message = in.readParcelable(FormattedText.class.getClassLoader());

        this.items = in.createStringArray();
        this.checkedItem = in.readInt();
        this.checkedItems = in.createBooleanArray();
        this.positiveLabel = in.readString();
        this.negativeLabel = in.readString();
        this.neutralLabel = in.readString();
    }

    public static final Creator<DialogParams> CREATOR = new Creator<DialogParams>() {
        @Override
        public DialogParams createFromParcel(Parcel in) {
            return new DialogParams(in);
        }

        @Override
        public DialogParams[] newArray(int size) {
            return new DialogParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * format uses only resId and args, and getText uses only text, so the form a caller picked
     * decides which of the two gives a result.
     */
    public static class FormattedText implements Parcelable {
        public int resId;
        public Object[] args;
        public boolean plural = false;
        public CharSequence text;

        public FormattedText(int resId, Object... args) {
            this.resId = resId;
            this.args = args;
        }
        public FormattedText(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }

        /**
         * When plural is set, args[0] must be an Integer. It is both the quantity that picks the
         * plural form and the only format argument, so args {3} gives the quantity-3 form filled
         * with 3, and any later args are ignored.
         */
        public String format(Context context) {
            if (plural) {
                return context.getResources().getQuantityString(resId, (int) args[0], args[0]);
            }
            return context.getResources().getString(resId, args);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(resId);
            // writeArray accepts only the value types Parcel supports, and throws for other
            // objects in args.
            dest.writeArray(args);
            dest.writeInt(plural ? 1 : 0);
            // 始终写入，与读取时的 readString 保持对齐
            dest.writeString(text != null ? text.toString() : null);
        }

        public FormattedText(Parcel in) {
            resId = in.readInt();
            args = in.readArray(Object.class.getClassLoader());
            plural = in.readInt() == 1;
            // The text comes back as a plain String, so styling spans on the original CharSequence
            // are lost.
            text = in.readString();
        }

        public static final Creator<FormattedText> CREATOR = new Creator<FormattedText>() {
            @Override
            public FormattedText createFromParcel(Parcel in) {
                return new FormattedText(in);
            }

            @Override
            public FormattedText[] newArray(int size) {
                return new FormattedText[size];
            }
        };
    }
}
