/*
 * Serves exactly two pages that already exist inside the ViewPager's layout. The pages are looked
 * up by id instead of created, so none are ever added or removed.
 */
package in.lanrerio.s9musicplayer.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.R;

public class PageAdapter extends PagerAdapter {

    private boolean pagerEnabled = true;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions 0 and 1 map to page_one and page_two; getCount limits positions to these two.
        int resId = 0;
        switch (position) {
            case 0:
                resId = R.id.page_one;
                break;
            case 1:
                resId = R.id.page_two;
                break;
        }
        return container.findViewById(resId);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are fixed views of the container, so nothing is removed.
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only the exact view instance that instantiateItem returned.
        return view == ((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
