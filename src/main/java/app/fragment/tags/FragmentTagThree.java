package app.fragment.tags;

import androidx.fragment.app.i0_2;

/**
 * Goes through FragmentTagBase rather than FragmentTagRoot and adds nothing.
 */
public final class FragmentTagThree extends FragmentTagBase {
	public FragmentTagThree(i0_2 fm, String key) {
		super(fm, key);
	}
}
