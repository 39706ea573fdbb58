/*
 * Hosts the activity feed fragment in a plain MyBaseActivity and checks paging by ten, row binding
 * and the sub-type filter dialog. show() signs in, adds the fragment to the content view, and
 * waits for both server answers the feed depends on. Tests then page with loadMore and read datas,
 * the list the adapter binds. copyFeedItem and serverList change the server's data before show(),
 * so the first load already sees the change.
 */
package com.obdaza.socialcontact.fragment.homepage;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The feed hosted in a plain MyBaseActivity (the home screen's pager is not needed). */
public class HomePageActivitiesFragmentTest extends ServerTestBase {

	private HomePageActivitiesFragment show() throws Exception {
		signIn("13800000002", "123456");
		MyBaseActivity host = launch(MyBaseActivity.class, null);
		HomePageActivitiesFragment f = HomePageActivitiesFragment.getInstance();
		f.setUserVisibleHint(true);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		// Runs the add now instead of on a later looper pass, so getView is ready for the tests
		// once show returns.
		host.getSupportFragmentManager().executePendingTransactions();
		// the feed and the filter's groups (the sub-types) come in two answers, in either order
		waitFor(() -> f.datas.size() > 0 && !ReflectionHelpers.<List<?>>getField(f, "groupList").isEmpty());
		return f;
	}

	@Test
	public void feedPagesTenAtATime() throws Exception {
		// four older copies of a news item on the server, so that the feed has 12 items
		copyFeedItem(0, 4);
		HomePageActivitiesFragment f = show();
		ListView list = (ListView) f.getView().findViewById(R.id.listview);
		// The server holds 12 items, but only the first page of 10 arrives.
		assertEquals(10, f.datas.size());
		// A null convertView builds fresh rows; positions 1 and 2 are a party item and a news item
		// in the fixture feed.
		View party = list.getAdapter().getView(1, null, list), news = list.getAdapter().getView(2, null, list);
		assertEquals("星海科技开放日", ((TextView) party.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("参加 ( 2 )", ((TextView) party.findViewById(R.id.tv_join)).getText().toString());
		assertEquals("看好 ( 8 )", ((TextView) news.findViewById(R.id.tv_prasie)).getText().toString());
		// a news item without content, bound to the row of the one above as a scrolled list recycles it
		f.datas.get(2).setContent("");
		// Passing the news row as convertView mimics recycling: the emptied item's content must
		// overwrite the text left in that row, not keep it.
		assertEquals("", ((TextView) list.getAdapter().getView(3, news, list).findViewById(R.id.tv_content)).getText().toString());
		loadMore(list);
		waitFor(() -> f.datas.size() == 12);
		// The second page brings only 2 items, fewer than 10, so the fragment reports that this is
		// the last page.
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFilterReplacesTheListAndPagesWithTheChosenSubType() throws Exception {
		// ten older copies of a 供求信息 news item: 18 items in the feed, 12 of them 供求信息
		copyFeedItem(1, 10);
		HomePageActivitiesFragment f = show();
		ListView list = (ListView) f.getView().findViewById(R.id.listview);
		loadMore(list);
		// 8 fixture items plus 10 copies make 18, which takes one page of 10 and a second of 8.
		waitFor(() -> f.datas.size() == 18);
		f.getView().findViewById(R.id.ib_filter).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ExpandableListView elist = (ExpandableListView) dialog.findViewById(R.id.elist);
		// Idling lets the ExpandableListView lay out its rows before getChildAt reads them.
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts group and child rows together in view order, so index 3 is the fourth
		// visible row.
		View row = elist.getChildAt(3);
		assertEquals("供求信息", ((TextView) row.findViewById(R.id.tv_child)).getText().toString());
		row.findViewById(R.id.cb_child).performClick();
		dialog.findViewById(R.id.btn_sure).performClick();
		// The filter replaces the list rather than appending to it: 12 matching items give a first
		// page of 10, and loadMore adds 2.
		waitFor(() -> f.datas.size() == 10);
		assertEquals("诚招华南区渠道合作伙伴", f.datas.get(0).getName());
		assertEquals("商会会员企业采购需求汇总", f.datas.get(1).getName());
		loadMore(list);
		waitFor(() -> f.datas.size() == 12);
		// The copies share the original's name, so the last item on the second page repeats the
		// first one's name.
		assertEquals("诚招华南区渠道合作伙伴", f.datas.get(11).getName());
	}

	@Test
	public void aFourthSubTypeFiltersAloneAndUncheckingItClearsItsGroup() throws Exception {
		JsonObject fourth = new JsonObject();
		fourth.addProperty("id", 4);
		fourth.addProperty("displayName", "招商加盟");
		// Appended to the server's sub-types before show(), so the dialog lists it as the sixth
		// visible row, index 5.
		serverList("subTypes").add(fourth);
		HomePageActivitiesFragment f = show();
		f.getView().findViewById(R.id.ib_filter).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ExpandableListView elist = (ExpandableListView) dialog.findViewById(R.id.elist);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("招商加盟", ((TextView) elist.getChildAt(5).findViewById(R.id.tv_child)).getText().toString());
		// checked, unchecked, checked again: the 商讯 group is checked while its one checked sub-type is
		for (int i = 0; i < 3; i++) {
			elist.getChildAt(5).findViewById(R.id.cb_child).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// The group checkbox at index 1 follows its only checked child: checked after clicks
			// one and three (i is 0 and 2), and unchecked after click two.
			assertEquals(i != 1, ((CheckBox) elist.getChildAt(1).findViewById(R.id.cb_group)).isChecked());
		}
		// no news of that sub-type: the list empties
		dialog.findViewById(R.id.btn_sure).performClick();
		ListView list = (ListView) f.getView().findViewById(R.id.listview);
		// An empty feed still leaves 2 adapter rows, so emptiness is checked on datas rather than
		// on a zero count.
		waitFor(() -> f.datas.isEmpty() && list.getAdapter().getCount() == 2);
	}
}
