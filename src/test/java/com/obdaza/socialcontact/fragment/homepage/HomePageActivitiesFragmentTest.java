package com.obdaza.socialcontact.fragment.homepage;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obdaza.server.BackendServer;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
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
		host.getSupportFragmentManager().executePendingTransactions();
		waitFor(() -> f.datas.size() > 0);
		return f;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void feedPagesTenAtATime() throws Exception {
		// four older copies of a news item on the server, so that the feed has 12 items
		Field st = BackendServer.class.getDeclaredField("st"), items = st.getType().getDeclaredField("items");
		st.setAccessible(true);
		items.setAccessible(true);
		List<JsonObject> l = (List<JsonObject>) items.get(st.get(server));
		for (int i = 0; i < 4; i++) {
			JsonObject copy = l.get(0).deepCopy();
			copy.addProperty("id", 110 + i);
			copy.addProperty("date", "2014-01-0" + (i + 1));
			l.add(copy);
		}
		HomePageActivitiesFragment f = show();
		ListView list = (ListView) f.getView().findViewById(R.id.listview);
		assertEquals(10, f.datas.size());
		View party = list.getAdapter().getView(1, null, list), news = list.getAdapter().getView(2, null, list);
		assertEquals("星海科技开放日", ((TextView) party.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("参加 ( 2 )", ((TextView) party.findViewById(R.id.tv_join)).getText().toString());
		assertEquals("看好 ( 8 )", ((TextView) news.findViewById(R.id.tv_prasie)).getText().toString());
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		waitFor(() -> f.datas.size() == 12);
		assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void filterAsksForTheChosenSubType() throws Exception {
		HomePageActivitiesFragment f = show();
		assertEquals(8, f.datas.size());
		f.getView().findViewById(R.id.ib_filter).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ExpandableListView elist = (ExpandableListView) dialog.findViewById(R.id.elist);
		shadowOf(Looper.getMainLooper()).idle();
		View row = elist.getChildAt(3);
		assertEquals("供求信息", ((TextView) row.findViewById(R.id.tv_child)).getText().toString());
		row.findViewById(R.id.cb_child).performClick();
		dialog.findViewById(R.id.btn_sure).performClick();
		waitFor(() -> f.datas.size() == 2);
		assertEquals("诚招华南区渠道合作伙伴", f.datas.get(0).getName());
		assertEquals("商会会员企业采购需求汇总", f.datas.get(1).getName());
	}
}
