// Renamed ViewPager class: stands for androidx.viewpager.widget.PagerAdapter (d getCount, h instantiateItem, a destroyItem, i isViewFromObject).
package a2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class b_2 extends PagerAdapter {
    public abstract int d();

    public abstract Object h(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean i(View view, Object object);

    @Override
    public int getCount() {
        return d();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return h(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return i(view, object);
    }
}
