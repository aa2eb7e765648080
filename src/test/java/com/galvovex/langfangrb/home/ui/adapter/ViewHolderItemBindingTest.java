/*
 * Checks how ButterKnife binds HomePoliticalAdapter$ViewHolderItem to views inflated from
 * item_home_political under Robolectric. One test binds two holders to two separate inflations and
 * checks that each field points at its own view's list_political_articles_container. It then
 * checks that unbinding clears the field and that a second unbind fails. The other test checks
 * that binding to a view without that container throws.
 */
package com.galvovex.langfangrb.home.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvovex.langfangrb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHolderItemBindingTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bindsEachItemsContainerAndUnbindsOnce() {
		View firstView = LayoutInflater.from(app).inflate(R.layout.item_home_political, null);
		View secondView = LayoutInflater.from(app).inflate(R.layout.item_home_political, null);
		HomePoliticalAdapter$ViewHolderItem first = new HomePoliticalAdapter$ViewHolderItem();
		HomePoliticalAdapter$ViewHolderItem second = new HomePoliticalAdapter$ViewHolderItem();

		Unbinder unbinder = ButterKnife.bind(first, firstView);
		ButterKnife.bind(second, secondView);
		// assertSame compares identity, so the field must be the very view found in that
		// inflation, not merely an equal one.
		assertSame(firstView.findViewById(R.id.list_political_articles_container), first.listPoliticalArticlesContainer);
		assertSame(secondView.findViewById(R.id.list_political_articles_container), second.listPoliticalArticlesContainer);
		assertNotSame(first.listPoliticalArticlesContainer, second.listPoliticalArticlesContainer);

		unbinder.unbind();
		assertNull(first.listPoliticalArticlesContainer);
		// An Unbinder works only once; the second call throws with this exact message.
		IllegalStateException again = assertThrows(IllegalStateException.class, unbinder::unbind);
		assertEquals("Bindings already cleared.", again.getMessage());
	}

	@Test
	public void aViewWithoutTheContainerIsRefused() {
		// An empty FrameLayout has no list_political_articles_container, so the required binding
		// fails and the error message names the field.
		IllegalStateException error = assertThrows(IllegalStateException.class,
				() -> ButterKnife.bind(new HomePoliticalAdapter$ViewHolderItem(), new FrameLayout(app)));
		assertTrue(error.getMessage(), error.getMessage().contains("field 'listPoliticalArticlesContainer'"));
	}
}
