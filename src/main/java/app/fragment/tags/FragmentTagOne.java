/*
 * Final Violation built from a fragment and key; it extends Violation directly, not
 * FragmentTagBase.
 */
package app.fragment.tags;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public final class FragmentTagOne extends Violation {
	public FragmentTagOne(Fragment fm, String key) {
		super(fm, key);
	}
}
