/*
 * Checks that CompositeOnClickListener calls its listeners in the order they were added, and that
 * a listener removing itself during a click leaves later ones to run then and is skipped on the
 * next click.
 */
package ru.renvenia.battleassistant;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompositeOnClickListenerTest {

	@Test
	public void eachClickReachesEveryListenerInOrderEvenWhenOneRemovesItself() {
		CompositeOnClickListener composite = new CompositeOnClickListener();
		StringBuilder calls = new StringBuilder();
		composite.addOnClickListener(v -> calls.append('a'));
		composite.addOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calls.append('b');
				composite.delOnClickListener(this);
			}
		});
		composite.addOnClickListener(v -> calls.append('c'));
		View view = new View(RuntimeEnvironment.getApplication());
		composite.onClick(view);
		composite.onClick(view);
		// The first click gives "abc"; the second, with b gone, gives "ac".
		assertEquals("abcac", calls.toString());
	}
}
