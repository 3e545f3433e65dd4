/*
 * Declares an empty fragment with no views or behavior of its own.
 */
package dq.hdwallpapers.love.Fragments;

import androidx.fragment.app.Fragment;

public class FragmentMore extends Fragment {
}
