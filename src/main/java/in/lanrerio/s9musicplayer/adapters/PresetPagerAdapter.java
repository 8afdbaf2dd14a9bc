package in.lanrerio.s9musicplayer.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import in.lanrerio.s9musicplayer.R;

/**
 * The equalizer's three pages (bands, virtualizer and bass boost, volumes), which already exist in
 * the pager's layout, as EqualizerActivity looks up their views before the pager shows them;
 * nothing is inflated or removed.
 */
public class PresetPagerAdapter extends PagerAdapter {

    private static final int[] PAGE_IDS = {R.id.page_bands, R.id.page_effects, R.id.page_volumes};

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return container.findViewById(PAGE_IDS[position]);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are fixed views of the container, so nothing is removed.
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return PAGE_IDS.length;
    }
}
