/*
 * Supplies pager pages whose count and titles both come from the title array, so the array length
 * fixes the number of tabs; every page is a new instance of one fragment class made through its
 * no-argument constructor.
 */
package welratec.trakzee.widget;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class TabFragmentAdapter<T extends Fragment> extends RegisteredFragmentPagerAdapter<T> {
    private final Class<T> fragmentClass;
    private final String[] tabTitles;

    @Override
    public int getCount() {
        return this.tabTitles.length;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public TabFragmentAdapter(FragmentManager fm, String[] tabTitle, Class<T> fragment) {
        super(fm);
        this.tabTitles = tabTitle;
        this.fragmentClass = fragment;
    }

    @Override
    public Fragment getItem(int i) {
        // The position is ignored, so each tab gets the same fragment type; if construction fails,
        // a blank Fragment is shown instead.
        try {
            T newInstance = this.fragmentClass.newInstance();
            return newInstance;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return new Fragment();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
            return new Fragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // The index must lie within the title array.
        return this.tabTitles[i];
    }
}
