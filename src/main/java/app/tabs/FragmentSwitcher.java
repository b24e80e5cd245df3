/*
 * Attaches a fixed list of fragments to one container once, then switches between them by hiding
 * and showing instead of replacing, so each fragment stays added while off screen. The constructor
 * adds every fragment hidden and shows index 0.
 */
package app.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitcher {
    private FragmentManager fragmentManager;
    private int containerId;
    private List<Fragment> fragments;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, List<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;

        addAllFragments();
    }

    private void addAllFragments() {
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commitAllowingStateLoss();
        }
        showFragment(0);
    }

    /**
     * Shows the fragment at index and hides every other, committing one transaction per fragment;
     * an index outside the list hides them all, and an empty list does nothing.
     */
    public void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);

            if (i == index) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }

            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
