/*
 * Shared steps for the fortune tests, built on AppTestSupport's launching and idling.
 * openFortuneRow reaches a screen from the Fortune tab, and listIn finds the list inside it.
 * idleUntilRows waits for a page, while row and rowView read a row or reach its views.
 * openSortedList and sortBy drive the sortable lists.
 */
package cn.elrazo.ipartner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.elrazo.ipartner.widget.TabIndicatorListView;

import java.util.List;


/** Steps shared by the fortune area's tests: open a row of the Fortune tab, read and drive its lists. */
public abstract class FortuneTestSupport extends AppTestSupport {

	/** Logs in, opens the Fortune tab, taps the row and launches the screen it starts. */
	public static Activity openFortuneRow(int rowId) {
		Activity home = openHomeTab(2);
		home.findViewById(rowId).performClick();
		return follow(home);
	}

	/** The first list under the view (the one inside a TabIndicatorListView or pull-to-refresh list). */
	public static ListView listIn(View view) {
		// Searches depth first, children in order, and returns the first ListView it meets, or
		// null when the tree has none.
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView list = listIn(((ViewGroup) view).getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	/** Waits until the list shows {@code count} rows. */
	public static void idleUntilRows(ListView list, int count) {
		// Waits for an exact count, so it waits for a given page and not merely for some rows.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}

	/** The texts of the row at the position, as the list's adapter draws it. */
	public static List<String> row(ListView list, int position) {
		// Draws the row afresh from the adapter with no recycled view, so rows off screen can be
		// read too; these views are not the list's own, so use rowView to act on a row.
		return texts(list.getAdapter().getView(position, null, list));
	}

	/** The view of the row at the position, scrolled into sight. */
	public static View rowView(ListView list, int position) {
		list.setSelection(position);
		idle();
		// The list's children are only its visible rows, so the position is offset by the first
		// visible one: position 5 with row 3 first visible is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}



	/** Opens the Fortune row's sorted list and waits for its first page, which begins with the row. */
	public static TabIndicatorListView openSortedList(int rowId, String... firstRow) {
		TabIndicatorListView tabs = (TabIndicatorListView) openFortuneRow(rowId).findViewById(R.id.tilv);
		// A first page holds 10 rows.
		idleUntilRows(listIn(tabs), 10);
		assertEquals(asList(firstRow), row(listIn(tabs), 0));
		return tabs;
	}

	/**
	 * Taps a sort tab (another tab sorts by it, descending; the current one flips the order) and waits for
	 * the list to begin with the row.
	 */
	public static void sortBy(TabIndicatorListView tabs, int tab, String... firstRow) {
		((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
		// Waits on the top row rather than on the count, since a new sort shows the same number of
		// rows.
		idleUntil(() -> row(listIn(tabs), 0).equals(asList(firstRow)));
	}
}
