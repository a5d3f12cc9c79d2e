package app.fragment.tags;

import androidx.fragment.app.i0_2;

/**
 * Direct subclass of FragmentTagRoot that adds nothing to it.
 */
public final class FragmentTagOne extends FragmentTagRoot {
	public FragmentTagOne(i0_2 fm, String key) {
		super(fm, key);
	}
}
