/*
 * Gson fills these fields by name from the page script's JSON, the getters hand them to the host,
 * and index is the one value set only by code.
 */
package webview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a page asks for in the title bar, as sent by the page script.
 */
public class OptionButton {
    public List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String type;
        private String title;
        private boolean hidden;
        private boolean thirdParty;
        private boolean fromShare;
        private float startValue;
        /**
         * Stays 100 when the JSON has no endValue, because Gson builds Item through its default
         * constructor, which runs this initializer.
         */
        private float endValue = 100f;
        /**
         * Being transient, Gson neither reads nor writes it; it stays 0 until setIndex is called.
         */
        private transient int index;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public boolean isHidden() {
            return hidden;
        }

        public boolean isThirdParty() {
            return thirdParty;
        }

        public boolean isFromShare() {
            return fromShare;
        }

        public float getStartValue() {
            return startValue;
        }

        public float getEndValue() {
            return endValue;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
