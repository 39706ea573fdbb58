/*
 * Tests the list of enterprises the user follows. follow changes a follow directly on the server
 * (action 1 follows and action 2 unfollows, as these tests use it), then pull or loadMore makes
 * MyAttentionActivity fetch again. The counts the tests wait for include rows that are not
 * enterprises, since two rows remain when nothing is followed.
 */
package com.obdaza.socialcontact.activity.user;

import android.content.Intent;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.enterprise.EnterpriseIndexActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.view.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;

public class MyAttentionActivityTest extends ServerTestBase {

	@Test
	public void followedEnterprisesListRefreshAndARowOpensTheHomePage() throws Exception {
		User user = signIn("13800000002", "123456");
		MyAttentionActivity screen = launch(MyAttentionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAttentionActivity.class));
		XListView list = screen.findViewById(R.id.listview);
		waitFor(() -> list.getCount() == 4);
		assertEquals("青禾茶艺俱乐部", name(list, 1));
		assertEquals("东岳商会", name(list, 2));
		// followed elsewhere meanwhile; the pull-to-refresh gesture brings it in
		follow(user, 1, 1);
		pull(list);
		waitFor(() -> list.getCount() == 5);
		assertEquals("星海科技有限公司", name(list, 1));
		list.performItemClick(null, 3, 0);
		Intent next = nextStarted();
		assertEquals(EnterpriseIndexActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("id", 0));
		// all unfollowed: the list empties, and a later pull still refreshes it
		for (int id = 1; id <= 3; id++)
			follow(user, id, 2);
		pull(list);
		// With every enterprise unfollowed the count is still 2. The pull after that shows an
		// emptied list can still refresh.
		waitFor(() -> list.getCount() == 2);
		follow(user, 2, 1);
		pull(list);
		waitFor(() -> list.getCount() == 3);
		assertEquals("青禾茶艺俱乐部", name(list, 1));
	}

	@Test
	public void aLoadMoreThatFoundNothingAsksForTheSamePageAgain() throws Exception {
		User user = signIn("13800000002", "123456");
		// Ids 1 to 10 are followed and 11 to 13 unfollowed, so ten enterprises fill the first
		// page, which shows as 12 rows.
		for (int id = 1; id <= 13; id++)
			follow(user, id, id <= 10 ? 1 : 2);
		MyAttentionActivity screen = launch(MyAttentionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAttentionActivity.class));
		XListView list = screen.findViewById(R.id.listview);
		waitFor(() -> list.getCount() == 12);
		// The second page is empty at this point, and the toast reports it.
		loadMore(list);
		waitFor(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast()));
		// one more followed meanwhile: it is the second page
		follow(user, 11, 1);
		// This call must ask for the second page again rather than a third, so the one newly
		// followed enterprise arrives and the count goes from 12 to 13.
		loadMore(list);
		waitFor(() -> list.getCount() == 13);
	}

	private static void follow(User user, int id, int action) throws Exception {
		try (InputStream in = new URL("http://www.app-server.example/api.php?ac=serviceApp_companyMemberManage&type=3&action=" + action
				+ "&id=" + id + "&token=" + user.getToken()).openStream()) {
			in.readAllBytes();
		}
	}

	static String name(XListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
	}
}
