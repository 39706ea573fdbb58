/*
 * Tests that a news item collected on BusinessDetailActivity appears in MyCollectionActivity. It
 * also checks that uncollecting it from the list's detail screen updates the row through the
 * activity result. toggleCollect opens the detail, waits for the collect count to show, clicks
 * collect and waits until the count reads the expected text.
 */
package com.obdaza.socialcontact.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.enterprise.BusinessDetailActivity;
import com.obdaza.socialcontact.model.ActivityInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectionActivityTest extends ServerTestBase {

	/** Opens the news detail, waits for it and clicks collect until the count reads the given text. */
	private BusinessDetailActivity toggleCollect(Intent intent, String count) throws Exception {
		BusinessDetailActivity detail = launch(BusinessDetailActivity.class, intent);
		TextView collet = (TextView) detail.findViewById(R.id.tv_collet);
		waitFor(() -> collet.getText().length() > 0);
		detail.findViewById(R.id.ll_img_collet).performClick();
		waitFor(() -> count.equals(collet.getText().toString()));
		return detail;
	}

	@Test
	public void aCollectedNewsIsListedAndItsDetailUpdatesTheRow() throws Exception {
		signIn("13800000002", "123456");
		ActivityInfo info = new ActivityInfo();
		info.setId(102);
		info.setType(1);
		// Collecting item 102 brings its count to 3.
		toggleCollect(new Intent(RuntimeEnvironment.getApplication(), BusinessDetailActivity.class).putExtra("activityInfo", info), "(3)");
		MyCollectionActivity collection = launch(MyCollectionActivity.class, null);
		ListView list = (ListView) collection.findViewById(R.id.listview);
		// datas is read directly because the adapter's count includes two rows that are not
		// collected items.
		waitFor(() -> collection.datas.size() == 1);
		assertEquals("收藏 ( 3 )", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_collet)).getText().toString());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent open = nextStarted();
		assertEquals(BusinessDetailActivity.class.getName(), open.getComponent().getClassName());
		// Because of this round trip, the row's new count below can only come from the result
		// intent.
		Parcel parcel = Parcel.obtain();
		open.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// the detail gets its own copy of the row, as when the intent passes through the system
		BusinessDetailActivity detail = toggleCollect(Intent.CREATOR.createFromParcel(parcel), "(2)");
		detail.findViewById(R.id.btn_back).performClick();
		// The result is delivered against the intent the list started, so the list matches it to
		// its own request.
		shadowOf(collection).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		assertEquals("收藏 ( 2 )", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_collet)).getText().toString());
		// it was uncollected on the detail: a pull empties the list
		pull(list);
		// Two rows remain once nothing is collected.
		waitFor(() -> list.getCount() == 2);
	}
}
