/*
 * Full-screen pager that shows one status item per page, starting at the position passed in the
 * intent. Callers fill the static list with addStatusList before starting the screen. The adapter
 * then builds a detail fragment for each entry and passes it the "from" extra. When a page becomes
 * current, that page's fragment is told it is visible, both for the first page after layout and
 * for each later selection. Videos are released on every selection and on pause, and saved
 * progress is cleared on destroy.
 */
package com.example.amir.gbversion;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayer;

import java.util.ArrayList;
import java.util.ListIterator;

public class StatusSaverDetailsActivity extends AppCompatActivity {

    public ViewPager pagerStatusSaverDetails;
    public int from;
    private int position;
    public static final String EXTRA_POSITION = "position";
    /**
     * Shared across instances; the adapter reads it directly for its page count and its items.
     */
    public static ArrayList<ModelWhatsAppStatus> list = new ArrayList<>();
    MyPagerAdapter myPagerAdapter;

    /**
     * Replaces the list with a copy of mList that keeps only entries whose viewType is 1; given
     * types 1, 2, 1, the list ends with the two type-1 entries.
     */
    public static void addStatusList(ArrayList<ModelWhatsAppStatus> mList) {
        list.clear();
        list.addAll(mList);
        ListIterator<ModelWhatsAppStatus> iterator = list.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().viewType != 1) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_status_saver_details);

        // Without this extra the pager starts at the first page.
        this.position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        this.from = getIntent().getIntExtra("from", -1);

        // The screen closes at once when there is nothing to show or when the caller passed no
        // "from" value.
        if (list.isEmpty()) {
            finish();
        } else if (from == -1) {
            finish();
        } else {
            setContentView(R.layout.activity_status_saver_details);
            pagerStatusSaverDetails = findViewById(R.id.pagerStatusSaverDetails);
            try {
                TransformerItem mTransformerItem = new TransformerItem(RotateDownTransformer.class);
                // Creates the transformer by reflection from its class; if that fails, the error
                // is logged and the pager runs without one.
                pagerStatusSaverDetails.setPageTransformer(true, mTransformerItem.clazz.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
            init();
        }

    }

    private void init() {
        myPagerAdapter = new MyPagerAdapter();
        pagerStatusSaverDetails.setAdapter(myPagerAdapter);
        pagerStatusSaverDetails.setCurrentItem(position);
        // The page listener below is added after setCurrentItem, so the starting page is announced
        // here. Posting the call makes it run after the pager has laid out its first fragments.
        pagerStatusSaverDetails.post(new Runnable() {
            @Override
            public void run() {
                BaseFragment baseFragment = (BaseFragment) myPagerAdapter
                        .instantiateItem(pagerStatusSaverDetails, pagerStatusSaverDetails.getCurrentItem());
                if (baseFragment != null) {
                    baseFragment.fragmentBecameVisible();
                }
            }
        });
        pagerStatusSaverDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops every video before the new page is told it is visible, so only the new
                // page can start playback.
                JZVideoPlayer.releaseAllVideos();
                BaseFragment baseFragment = (BaseFragment) myPagerAdapter.instantiateItem(pagerStatusSaverDetails, position);
                if (baseFragment != null) {
                    baseFragment.fragmentBecameVisible();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter() {
            // Uses the activity's fragment manager, which keeps each page fragment once getItem
            // has built it.
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentStatusSaverDetails.newInstance(list.get(position), from);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }


    @Override
    public void onBackPressed() {
        // Falls back to the normal back action only when the video player does not handle the
        // press itself.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.clearSavedProgress(StatusSaverDetailsActivity.this, null);
    }

    private static final class TransformerItem {
        /**
         * Class that is instantiated for the pager; title holds its simple name, which toString
         * returns.
         */
        final Class<? extends ViewPager.PageTransformer> clazz;
        final String title;

        public TransformerItem(Class<? extends ViewPager.PageTransformer> clazz) {
            this.clazz = clazz;
            title = clazz.getSimpleName();
        }

        @Override
        public String toString() {
            return title;
        }
    }

}
