/*
 * Base for pager pages; the visibility hook does nothing unless a subclass overrides it.
 */
package com.example.amir.gbversion;

import androidx.fragment.app.Fragment;

/**
 * Fragment that its pager tells when it has become the page on screen.
 */
public class BaseFragment extends Fragment {

    public void fragmentBecameVisible() {
    }
}
