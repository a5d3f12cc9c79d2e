/*
 * Final FragmentTagBase subclass that forwards the fragment and key unchanged.
 */
package app.fragment.tags;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public final class FragmentTagTwo extends FragmentTagBase {
	public FragmentTagTwo(Fragment fm, String key) {
		super(fm, key);
	}
}
