/*
 * Abstract fragment strict-mode Violation that passes the fragment and key straight to Violation.
 */
package app.fragment.tags;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public abstract class FragmentTagBase extends Violation {
	public FragmentTagBase(Fragment fm, String key) {
		super(fm, key);
	}
}
