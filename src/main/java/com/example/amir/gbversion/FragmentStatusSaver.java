/*
 * Shows a two-page ViewPager of status grids under a BottomBar and keeps the two in step both
 * ways. Page 0 is a grid built with 1012 and page 1 a grid built with 1013. Tapping a tab moves
 * the pager, and swiping the pager selects the matching tab and records it in currentTabId. After
 * each page change, the page fragment is fetched back from the adapter and told it became visible.
 * init reads both view fields, so it must run after onCreateView has found them.
 */
package com.example.amir.gbversion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

public class FragmentStatusSaver extends BaseFragment {

    public ViewPager pagerStatusDownloader;
    public BottomBar bottomBarStatusDownloader;
    /**
     * Id of the tab last shown. It starts at 0 until init sets it, and the tab listener compares
     * against it so that reporting the current tab again does not move the pager.
     */
    public int currentTabId = 0;
    /**
     * Created in init. The page listener also uses it to look up the fragment for the page just
     * selected.
     */
    public MyPagerAdapter myPagerAdapter = null;

    @Override
    public void fragmentBecameVisible() {
        super.fragmentBecameVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_status_saver, container, false);

        bottomBarStatusDownloader = view.findViewById(R.id.bottomBarStatusDownloader);
        pagerStatusDownloader = view.findViewById(R.id.pagerStatusDownloader);

        init();

        return view;
    }

    private void init() {

        myPagerAdapter = new MyPagerAdapter();
        pagerStatusDownloader.setAdapter(myPagerAdapter);

        bottomBarStatusDownloader.selectTabWithId(R.id.tab_whatsapp_status);
        // Records the starting tab before the listener is attached, so a listener call for this
        // already-selected tab is ignored by the id check below.
        currentTabId = R.id.tab_whatsapp_status;

        bottomBarStatusDownloader.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {

                // Swiping updates currentTabId before selecting the tab, so the tab change caused
                // by a swipe fails this check and does not set the pager item a second time.
                if (currentTabId != tabId) {

                    if (tabId == R.id.tab_whatsapp_status) {

                        pagerStatusDownloader.setCurrentItem(0);

                    } else if (tabId == R.id.tab_status_saved) {

                        pagerStatusDownloader.setCurrentItem(1);
                    }
                }
            }
        });

        pagerStatusDownloader.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    currentTabId = R.id.tab_whatsapp_status;
                    bottomBarStatusDownloader.selectTabAtPosition(0, true);

                } else if (position == 1) {
                    currentTabId = R.id.tab_status_saved;
                    bottomBarStatusDownloader.selectTabAtPosition(1, true);

                }

                // FragmentPagerAdapter.instantiateItem returns the fragment already attached for
                // this position when there is one, so this reaches the visible grid rather than a
                // new copy.
                BaseFragment fragment = (BaseFragment) myPagerAdapter.instantiateItem(pagerStatusDownloader, position);
                if (fragment != null)
                    fragment.fragmentBecameVisible();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter() {
            // Uses the child fragment manager, so the page fragments belong to this fragment
            // rather than to the activity.
            super(FragmentStatusSaver.this.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {

            // 1012: WhatsApp statuses, 1013: already saved statuses
            if (position == 0) {
                return FragmentStatusSaverGrid.newInstance(1012);

            } else if (position == 1) {

                return FragmentStatusSaverGrid.newInstance(1013);
            }
            // Only reached for positions other than 0 and 1, which the pager never requests
            // because getCount is 2.
            return new BaseFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
