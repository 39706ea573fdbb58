/*
 * Tests the screen of the user's enterprise bindings. It lists two bindings, a row's toggle
 * cancels one on the server, and refresh reloads the list with that binding's state changed. A
 * second test checks that back finishes this screen but not the MyselfActivity beneath it.
 */
package com.obdaza.socialcontact.activity.user;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.MyselfActivity;
import com.obdaza.socialcontact.model.EnterpriseInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserBindingActivityTest extends ServerTestBase {

	@Test
	public void listsTheBindingsAndATogglesCancelsOne() throws Exception {
		signIn("13800000001", "123456");
		UserBindingActivity binding = launch(UserBindingActivity.class, null);
		ListView list = binding.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		ListAdapter rows = list.getAdapter();
		assertEquals(2, rows.getCount());
		View row = rows.getView(0, null, list);
		assertEquals("星海科技有限公司-员工", ((TextView) row.findViewById(R.id.tv_identify)).getText().toString());
		row.findViewById(R.id.toggle).performClick();
		waitFor(() -> "取消员工成功".equals(ShadowToast.getTextOfLatestToast()));
		// refresh installs a new adapter, so waiting for one other than rows ensures the states
		// read next come from the reloaded data.
		binding.refresh(list);
		waitFor(() -> list.getAdapter() != rows);
		// The cancelled first binding now has state 0; the untouched second keeps state 1.
		assertEquals(0, ((EnterpriseInfo) list.getAdapter().getItem(0)).getState());
		assertEquals(1, ((EnterpriseInfo) list.getAdapter().getItem(1)).getState());
	}

	@Test
	public void backClosesOnlyThisScreen() throws Exception {
		signIn("13800000004", "123456");
		MyselfActivity myself = launch(MyselfActivity.class, null);
		UserBindingActivity binding = launch(UserBindingActivity.class, null);
		// Back is sent as a key-up event, the event the screen handles.
		binding.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(binding.isFinishing());
		assertFalse(myself.isFinishing());
	}
}
