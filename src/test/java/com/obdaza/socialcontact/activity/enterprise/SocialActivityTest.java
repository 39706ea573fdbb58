/*
 * Tests the category lists reached from the social-circle tab. open hosts HomePageSocialFragment
 * in a plain FragmentActivity and clicks a category row. It then launches SocialActivity with the
 * intent that click started and waits for the adapter. name renders a row through the adapter to
 * read its name text.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.fragment.homepage.HomePageSocialFragment;
import com.obdaza.socialcontact.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class SocialActivityTest extends ServerTestBase {

	/** The list of a category opened from the social-circle tab (the fragment is hosted bare). */
	private XListView open(int row) throws Exception {
		signIn("13800000002", "123456");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomePageSocialFragment()).commit();
		// executePendingTransactions runs the commit immediately, so the fragment's views exist
		// before the row is looked up by id.
		host.getSupportFragmentManager().executePendingTransactions();
		host.findViewById(row).performClick();
		XListView list = launch(SocialActivity.class, nextStarted()).findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static String name(XListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
	}

	@Test
	public void theChamberRowListsChambersAndARowOpensTheHomePage() throws Exception {
		XListView list = open(R.id.ll_mass_organization);
		assertEquals(4, list.getCount());
		assertEquals("星海科技有限公司", name(list, 1));
		assertEquals("东岳商会", name(list, 2));
		// Position 2 is the row read just above. Its enterprise id, 3, must arrive as the id
		// extra.
		list.performItemClick(null, 2, 0);
		Intent next = nextStarted();
		assertEquals(EnterpriseIndexActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("id", 0));
	}

	@Test
	public void loadingMoreClubsEndsOnTheLastPage() throws Exception {
		XListView list = open(R.id.ll_club);
		assertEquals(12, list.getCount());
		assertEquals("青禾茶艺俱乐部", name(list, 1));
		// Clicking the view rendered at the last position, 11, asks for the next page. Only one
		// row comes back, so the count reaches 13 and the end-of-pages toast shows.
		list.getAdapter().getView(11, null, list).performClick();
		waitFor(() -> list.getCount() == 13);
		assertEquals("车友俱乐部", name(list, 11));
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
		// The view at position 12 is checked through its first child, whose height is zero once no
		// pages remain.
		assertEquals(0, ((ViewGroup) list.getAdapter().getView(12, null, list)).getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void aPullThatFindsTheClubsGoneEndsItsRefresh() throws Exception {
		XListView list = open(R.id.ll_club);
		// The server's list is changed in place, so the pull that follows finds no category 3
		// enterprises.
		serverList("enterprises").removeIf(e -> e.get("category").getAsInt() == 3);
		pull(list);
		waitFor(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0).getLayoutParams().height);
	}
}
