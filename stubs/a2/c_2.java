// Renamed ViewPager class: stands for androidx.viewpager.widget.ViewPager (c addOnPageChangeListener; j_2 its OnPageChangeListener).
package a2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class c_2 extends ViewPager {
    public c_2(Context context) {
        super(context);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void c(j_2 listener) {
        addOnPageChangeListener(listener);
    }

    /** Stands for ViewPager.OnPageChangeListener: a onPageScrolled, b onPageScrollStateChanged, c onPageSelected. */
    public interface j_2 extends ViewPager.OnPageChangeListener {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        void c(int position);

        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            a(position, positionOffset, positionOffsetPixels);
        }

        @Override
        default void onPageScrollStateChanged(int state) {
            b(state);
        }

        @Override
        default void onPageSelected(int position) {
            c(position);
        }
    }
}
