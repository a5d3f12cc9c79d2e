package app.fragment.tags;

import androidx.fragment.app.i0_2;

/**
 * Shared abstract parent for FragmentTagTwo and FragmentTagThree, passing arguments straight up.
 */
public abstract class FragmentTagBase extends FragmentTagRoot {
	public FragmentTagBase(i0_2 fm, String key) {
		super(fm, key);
	}
}
